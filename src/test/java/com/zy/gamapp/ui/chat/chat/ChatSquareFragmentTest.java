/*
 * End-to-end Robolectric tests for ChatSquareActivity and its ChatSquareFragment, with the app's
 * HTTP traffic going to StandInServer, whose store tables each test seeds beforehand and reads
 * back afterwards. The IM manager, GroupChatManagerKit, UserInfo and CallConfig are process-wide
 * singletons, so setUp and tearDown reset them, and one test also resets HomeActivity's static
 * tab. Server answers and IM callbacks arrive asynchronously, so the tests poll with await, which
 * idles the main looper between short sleeps. open builds the activity from a ChatInfo intent and
 * waits for its chat provider; shown reads the group kit's message list, and clickText presses a
 * visible view by its text.
 */
package com.zy.gamapp.ui.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.content.Intent;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.OnStartActivityListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.zy.gamapp.family.FamilyGiftFragment;
import com.zy.gamapp.family.FamilyMemberListItem;
import com.zy.gamapp.model.responseBean.CpInviteDetailsResponse;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.redpackage.MultipleSelectMemberActivity;
import com.zy.gamapp.redpackage.SendGroupRedPackageActivity;
import com.zy.gamapp.ui.chat.conversation.NewConversationFragment;
import com.zy.gamapp.ui.chat.conversationfragment.ConversationFragment;
import com.zy.gamapp.ui.home.HomeActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The chat square (ChatSquareFragment in ChatSquareActivity) against the IM and server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ChatSquareFragmentTest {
    private static final String GROUP = "@TGS#1001";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ChatSquareActivity> controller;

    @Before
    public void setUp() {
        // start comes before reset so the server is up and its tables are empty before each test
        // seeds them.
        StandInServer.start();
        StandInServer.reset();
        // Requests made through http.HttpClient share HttpManager's OkHttpClient, so they go the
        // same way as the app's other calls.
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        // The server gets the app's device id as its encryption key before any screen opens and
        // sends its first request.
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(app);
        // Starting logged out means opening the square must perform the IM login itself, which one
        // test checks.
        V2TIMManager.getInstance().logout(null);
        // User 501 is the default app user; invites addressed to 501 and the users/501 diamond
        // rows depend on it.
        UserInfo.getInstance().setUserId("501");
        UserInfo.getInstance().setUserSig("sig501");
        CallConfig.reSet();
    }

    @After
    public void tearDown() {
        // controller stays null when a test never opened the square.
        if (controller != null) controller.pause().stop().destroy();
        GroupChatManagerKit.getInstance().destroyChat();
        V2TIMManager.getInstance().logout(null);
        CallConfig.reSet();
        StandInServer.start();
    }

    /**
     * The condition is checked before every round, so a true condition returns at once; otherwise
     * up to 300 rounds of idling plus 20 ms of sleep (about 6 s) pass before the assertion fails.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turning the interrupt into an AssertionError fails the test instead of hiding
                // the interruption.
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    private ChatSquareFragment open() {
        return open(GROUP);
    }

    /** Opens the square of group (a group of its own where a test counts the group's messages: they are kept). */
    private ChatSquareFragment open(String group) {
        // The ChatInfo travels as the "ChatInfo" extra, which is what ChatSquareActivity is opened
        // with.
        ChatInfo info = new ChatInfo();
        info.setType(2);
        info.setId(group);
        info.setChatName("广场");
        return open(new Intent(app, ChatSquareActivity.class).putExtra("ChatInfo", info));
    }

    private ChatSquareFragment open(Intent square) {
        // Any previous square is torn down first, so only one ChatSquareActivity is live when a
        // test reopens, as the red packet test does.
        if (controller != null) controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(ChatSquareActivity.class, square).setup();
        // The square's fragment is taken to be the first one in the activity's fragment manager.
        ChatSquareFragment fragment = (ChatSquareFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        // Until the adapter has a chat provider, shown() and the message rows have nothing to
        // read.
        await(() -> fragment.chatLayout.mAdapter.iChatProvider != null);
        return fragment;
    }

    /**
     * This reads through the kit singleton, so it follows whichever square was opened last.
     */
    private static List<MessageInfo> shown() {
        return GroupChatManagerKit.getInstance().getCurrentProvider().getDataSource();
    }

    /** The square joins its group, sends a text and an emoji, and shows another member's message. */
    @Test
    public void joinsTheGroupSendsTextAndEmojiAndShowsOthersMessages() throws Exception {
        // A fresh id each run keeps counts starting from 0; for instance nanoTime % 100000 = 12345
        // gives "@TGS#112345".
        String group = "@TGS#1" + System.nanoTime() % 100000;
        ChatSquareFragment fragment = open(group);
        assertEquals(group, GroupChatManagerKit.getInstance().getCurrentChatInfo().getId());
        // The 弹幕 switch is shown for this group chat.
        assertEquals(View.VISIBLE, fragment.chatLayout.getInputLayout().switchButton.getVisibility()); // 弹幕, for groups

        fragment.chatLayout.getInputLayout().getInputText().setText("大家好");
        // Pressing send_btn is the user's path; the text set above is what goes out.
        controller.get().findViewById(com.zy.gamapp.R.id.send_btn).performClick();
        await(() -> shown().size() == 1);
        assertEquals("大家好", shown().get(0).getTimMessage().getTextElem().getText());
        assertTrue(shown().get(0).isSelf());

        Emoji emoji = new Emoji();
        emoji.setId("e1");
        emoji.setImageUrl("https://img.example/e1.gif");
        // startActivityListener is private, so reflection fetches it and sendGifMessage is called
        // the way the emoji panel would call it.
        Field f = fragment.chatLayout.getInputLayout().getClass().getDeclaredField("startActivityListener");
        f.setAccessible(true);
        ((OnStartActivityListener) f.get(fragment.chatLayout.getInputLayout())).sendGifMessage(emoji);
        await(() -> shown().size() == 2);
        // The emoji goes out as a custom message whose data contains the emoji's image URL.
        assertTrue(new String(shown().get(1).getTimMessage().getCustomElem().getData()).contains("e1.gif"));

        // An incoming group text from 602 becomes the third row, after the two sent ones.
        V2TIMManager.getMessageManager().receiveGroupTextMessage(group, "602", "欢迎");
        await(() -> shown().size() == 3);
        assertEquals("602", shown().get(2).getFromUser());
        assertEquals(3, fragment.chatLayout.mAdapter.getItemCount());
    }

    /** With IM logged out, the app's user is logged in to IM when the square opens; the app's logout leaves IM again. */
    @Test
    public void logsInToImForTheUserAndLogoutResets() {
        open();
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().getLoginStatus());
        // The IM user is the app's UserInfo id set in setUp.
        assertEquals("501", V2TIMManager.getInstance().getLoginUser());

        ActivityController<com.zy.gamapp.ui.mine.setting.AboutActivity> about =
                Robolectric.buildActivity(com.zy.gamapp.ui.mine.setting.AboutActivity.class).setup();
        // AboutActivity's logout should log out of IM and clear UserInfo's id, leaving an empty
        // string.
        com.zy.gamapp.ui.mine.setting.AboutActivity.logout(about.get());
        ShadowLooper.idleMainLooper();
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().getLoginStatus());
        assertEquals("", UserInfo.getInstance().getUserId());
        about.pause().stop().destroy();
    }

    private static int gifts() {
        return StandInServer.store().table("familyGifts").size();
    }

    /** The panel opens on the goodType's gifts; 赠送 first asks for a member, then sends to the chosen one; the same gift again counts on the combo; its tabs switch. */
    @Test
    public void theGiftPanelSendsToTheChosenMemberAndCombosCount() {
        // Gifts 7 and 8 have giftType 4 and gift 9 has giftType 5; the panel lists only the first
        // two, which is why openPanel waits for exactly 2 items.
        for (String id : new String[]{"7", "8", "9"}) {
            JsonObject gift = new JsonObject();
            gift.addProperty("id", Integer.parseInt(id));
            gift.addProperty("title", "礼物" + id);
            gift.addProperty("giftType", id.equals("9") ? 5 : 4);
            StandInServer.store().put("gifts", id, gift);
        }
        ChatSquareFragment fragment = open();
        FamilyGiftFragment page = openPanel(fragment);
        assertEquals("礼物7", page.adapter.getItem(0).getTitle());
        // With no receiver chosen, 赠送 shows a toast and starts MultipleSelectMemberActivity for a
        // result.
        page.binding.tvSendGift.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择赠礼对象", ShadowToast.getTextOfLatestToast());
        Intent select = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(MultipleSelectMemberActivity.class.getName(), select.getComponent().getClassName());
        ArrayList<FamilyMemberListItem> chosen = new ArrayList<>();
        chosen.add(GsonUtils.fromJson("{\"userId\":\"602\",\"userBase\":{\"nickName\":\"小蓝\"}}", FamilyMemberListItem.class));
        // Pausing and resuming around receiveResult delivers the chosen member as it would arrive
        // on return from the chooser.
        controller.pause(); // under the chooser
        shadowOf(controller.get()).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("result", chosen));
        controller.resume();
        ShadowLooper.idleMainLooper();
        assertEquals("送给：小蓝", page.receiverView.getText().toString());

        page.binding.tvSendGift.performClick();
        // The second 赠送, now with 小蓝 chosen, stores one familyGifts row with familyId 1001 from
        // GROUP, gift 7 and the receiver 602.
        await(() -> gifts() == 1);
        JsonObject sent = StandInServer.store().table("familyGifts").values().iterator().next();
        assertEquals(1001, sent.get("familyId").getAsInt());
        assertEquals(7, sent.get("giftId").getAsInt());
        assertEquals("[602]", sent.get("toUserIds").toString());
        // comboCount goes to 1 once the send is answered.
        await(() -> fragment.presenter.comboCount == 1);

        // A reopened panel keeps the chosen receiver, so sending gift 7 again stores a second row
        // and raises comboCount to 2.
        openPanel(fragment).binding.tvSendGift.performClick();
        await(() -> gifts() == 2 && fragment.presenter.comboCount == 2);

        page = openPanel(fragment);
        // The 背包 tab hides the gift page and shows the BackpackFragment inside the same dialog.
        assertTrue(clickText(fragment.giftDialogRef.get().getView(), "背包"));
        ShadowLooper.idleMainLooper();
        assertTrue(page.isHidden());
        androidx.fragment.app.Fragment backpack = fragment.giftDialogRef.get().getChildFragmentManager().findFragmentByTag("BackpackFragment");
        assertTrue(backpack.isAdded() && !backpack.isHidden());
    }

    /** The gift entry's panel, once its gifts (the "4" goodType's) are in. */
    private static FamilyGiftFragment openPanel(ChatSquareFragment fragment) {
        // The input bar's 礼物 entry opens the gift dialog that giftDialogRef points to.
        assertTrue(clickText(fragment.chatLayout.getInputLayout(), "礼物"));
        ShadowLooper.idleMainLooper();
        FamilyGiftFragment page = (FamilyGiftFragment) fragment.giftDialogRef.get().getChildFragmentManager().findFragmentByTag("FamilyGiftFragment");
        await(() -> page.adapter.getData().size() == 2);
        return page;
    }

    /** The CP invite dialog shown by the square answers the invite at the server: accept and refuse. */
    @Test
    public void theCpInviteDialogAcceptsOrRefusesAtTheServer() {
        // Both invites are addressed to 501, the app user; r1 is then accepted and r2 refused.
        for (String id : new String[]{"r1", "r2"}) {
            JsonObject invite = new JsonObject();
            invite.addProperty("toUserId", "501");
            StandInServer.store().put("cpInvites", id, invite);
        }
        ChatSquareFragment fragment = open();
        fragment.showCpInviteDialog(GsonUtils.fromJson("{\"relationRecord\":{\"id\":\"r1\"}}", CpInviteDetailsResponse.class));
        ShadowLooper.idleMainLooper();
        // 接受 makes the server store status 3 on r1; 拒绝 below stores status 2 on r2.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "接受"));
        await(() -> StandInServer.store().get("cpInvites", "r1").has("status"));
        assertEquals(3, StandInServer.store().get("cpInvites", "r1").get("status").getAsInt());

        fragment.showCpInviteDialog(GsonUtils.fromJson("{\"relationRecord\":{\"id\":\"r2\"}}", CpInviteDetailsResponse.class));
        ShadowLooper.idleMainLooper();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拒绝"));
        await(() -> StandInServer.store().get("cpInvites", "r2").has("status"));
        assertEquals(2, StandInServer.store().get("cpInvites", "r2").get("status").getAsInt());
    }

    /** A red packet message tapped in the square: its status is asked of the server and its detail opens with it. */
    @Test
    public void aTappedRedPacketIsCheckedAtTheServerAndOpensItsDetail() throws InterruptedException {
        JsonObject sender = new JsonObject();
        sender.addProperty("nickName", "小红");
        JsonObject packet = new JsonObject();
        packet.addProperty("id", "7");
        packet.addProperty("status", 2);
        packet.addProperty("userId", "602");
        packet.add("userBase", sender);
        StandInServer.store().put("redPackets", "7", packet);
        ChatSquareFragment fragment = open();
        MessageInfo message = new MessageInfo();
        // The message is typed 537 and carries redPacketId 7, matching the row stored above.
        message.setMsgType(537);
        message.setTimMessage(V2TIMManager.getMessageManager().createCustomMessage("{\"redPacketId\":7}".getBytes()));

        // The click listener is called directly at position 0, so no row has to be laid out.
        fragment.chatLayout.getMessageLayout().getOnItemClickListener().onMessageClick(fragment.chatLayout, 0, message);
        Intent detail = null;
        // getNextStartedActivity removes the intent it returns, so the loop keeps the one it gets
        // instead of polling through await.
        for (int i = 0; i < 300 && detail == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            detail = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(com.zy.gamapp.redpackage.RedPacketDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The redpacketinfo extra carries the server's id and status, plus redPacketCreatorName
        // taken from the sender's userBase nickName.
        JsonObject info = GsonUtils.fromJson(detail.getStringExtra("redpacketinfo"), JsonObject.class);
        assertEquals(7, info.get("id").getAsInt());
        assertEquals(2, info.get("status").getAsInt());
        assertEquals("小红", info.get("redPacketCreatorName").getAsString());
    }

    /**
     * The square's red packet entry opens the send screen for its group; the packet takes the sender's diamonds. Another member
     * of the family, from their message tab, finds it in the group's square, and its 開 takes a share into their diamonds.
     */
    @Test
    public void aRedPacketSentFromTheSquareIsTakenByAnotherMember() throws Exception {
        String group = "@TGS#2" + System.nanoTime() % 100000;
        for (String member : new String[]{"5501", "6602"}) {
            JsonObject row = new JsonObject();
            // substring(5) drops "@TGS#", so "@TGS#212345" gives familyId 212345 for both members'
            // rows.
            row.addProperty("familyId", Integer.parseInt(group.substring(5)));
            row.addProperty("userId", member);
            StandInServer.store().put("familyMembers", member, row);
        }
        JsonObject wallet = new JsonObject();
        wallet.addProperty("diamond", 100);
        // The sender 5501 starts with 100 diamonds.
        StandInServer.store().put("users", "5501", wallet);
        UserInfo.getInstance().setUserId("5501");
        open(group);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the entry's double-click guard
        controller.get().findViewById(com.zy.gamapp.R.id.red_packet_btn).performClick();
        // The red packet entry starts the send screen with the group id as param_gid; the same
        // intent is reused for the second attempt.
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(group, start.getStringExtra("param_gid"));
        ActivityController<SendGroupRedPackageActivity> send = Robolectric.buildActivity(SendGroupRedPackageActivity.class, start).setup();
        ((TextView) send.get().findViewById(com.zy.gamapp.R.id.et_amount)).setText("12");
        ((TextView) send.get().findViewById(com.zy.gamapp.R.id.et_count)).setText("2");
        send.get().findViewById(com.zy.gamapp.R.id.btn_send).performClick();
        await(() -> shown().size() == 1);
        assertTrue(send.get().isFinishing());
        send.pause().stop().destroy();
        // deepCopy keeps the stored row intact while its generated id is dropped from the
        // comparison.
        JsonObject packet = StandInServer.store().table("redPackets").values().iterator().next().deepCopy();
        packet.remove("id");
        assertEquals("{\"groupId\":\"" + group + "\",\"amount\":12,\"message\":\"恭喜发财，大吉大利\",\"status\":1,\"userId\":\"5501\",\"userBase\":{},"
                + "\"totalCount\":2,\"remainingCount\":2,\"balance\":12,\"records\":[]}", packet.toString());
        // 100 - 12 = 88 diamonds remain after the 12-diamond packet.
        assertEquals(88, StandInServer.store().get("users", "5501").get("diamond").getAsInt());

        ((TextView) (send = Robolectric.buildActivity(SendGroupRedPackageActivity.class, start).setup()).get().findViewById(com.zy.gamapp.R.id.et_amount)).setText("89");
        ((TextView) send.get().findViewById(com.zy.gamapp.R.id.et_count)).setText("1");
        send.get().findViewById(com.zy.gamapp.R.id.btn_send).performClick();
        // The test waits until the server has logged a request with amount 89, then sleeps and
        // idles so the failed answer reaches the screen.
        await(() -> StandInServer.last(249).body.toString().contains("\"amount\":89"));
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        // The failed send adds no packet, takes no diamonds and leaves the screen open.
        assertEquals(1, StandInServer.store().table("redPackets").size());
        assertEquals(88, StandInServer.store().get("users", "5501").get("diamond").getAsInt());
        assertFalse(send.get().isFinishing());
        send.pause().stop().destroy();

        // The sender's chat and IM session end so that 6602 can act as the other family member.
        GroupChatManagerKit.getInstance().destroyChat();
        V2TIMManager.getInstance().logout(null);
        UserInfo.getInstance().setUserId("6602");
        // The square is reached the way a member would reach it: the message tab, then its first
        // list, whose top row is the group.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(app)).setup();
        home.get().findViewById(com.zy.gamapp.R.id.home_tab_message).performClick();
        ShadowLooper.idleMainLooper();
        NewConversationFragment rows = (NewConversationFragment) ((ConversationFragment) home.get().currentFragment).fragments.get(0);
        assertEquals(group, rows.adapter.getItem(0).getId());
        ((RecyclerView) rows.getView()).getChildAt(0).performClick();
        // Clicking the row starts the square with its own intent, which open(Intent) then builds.
        Intent square = shadowOf(home.get()).getNextStartedActivity();
        home.pause().stop().destroy();
        // selectedTab is static and the message tab set it, so it is put back to 0 for later
        // tests.
        HomeActivity.selectedTab = 0;
        ChatSquareFragment fragment = open(square);
        await(() -> shown().size() == 1);
        assertEquals(272, shown().get(0).getMsgType());
        // Measuring and laying out the list makes it create the row views that are clicked.
        fragment.chatLayout.getMessageLayout().measure(0, 0);
        fragment.chatLayout.getMessageLayout().layout(0, 0, 1000, 2000);
        fragment.chatLayout.getMessageLayout().getChildAt(0).performClick();
        // Opening the packet waits for a dialog that has the open button.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(com.zy.gamapp.R.id.mRedPackeOpenIV) != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("恭喜发财，大吉大利", ((TextView) dialog.findViewById(com.zy.gamapp.R.id.mRedPackeRemarkTV)).getText().toString());
        dialog.findViewById(com.zy.gamapp.R.id.mRedPackeOpenIV).performClick();
        await(() -> StandInServer.store().get("users", "6602") != null);
        // 6602 had no users row before taking a share; the share adds 6 of the 12 diamonds and the
        // packet's remainingCount falls from 2 to 1.
        assertEquals(6, StandInServer.store().get("users", "6602").get("diamond").getAsInt());
        assertEquals(1, StandInServer.store().get("redPackets", String.valueOf(((com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody) shown().get(0).body).id)).get("remainingCount").getAsInt());
    }

    /** Entering the square shows the group's earlier messages, another member's among them. */
    @Test
    public void theSquareOpensWithTheGroupsHistory() {
        String group = "@TGS#3" + System.nanoTime() % 100000;
        JsonObject sender = new JsonObject();
        sender.addProperty("nickName", "小蓝");
        StandInServer.store().put("users", "602", sender);
        // 602 logs in only to post the earlier message and logs out again, so the square later
        // logs in as 501 and the message is not its own.
        V2TIMManager.getInstance().login("602", "sig", null);
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("早上好"), null, group, null);
        V2TIMManager.getInstance().logout(null);
        open(group);
        await(() -> shown().size() == 1);
        assertEquals("早上好", shown().get(0).getTimMessage().getText());
        assertEquals("602", shown().get(0).getFromUser());
        // The sender's group name card comes from the nickName in users/602.
        assertEquals("小蓝", shown().get(0).getGroupNameCard());
        assertFalse(shown().get(0).isSelf());
    }

    /** Opens the square of group and turns 弹幕 on, confirming its 2-diamond notice. */
    private ChatSquareFragment openWithDanmuOn(String group) {
        // The preference file is keyed by the user id plus "_config"; clearing it makes the
        // 2-diamond notice appear again.
        com.blankj.utilcode.util.SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_config").clear(); // another test in this JVM may have confirmed the notice
        ChatSquareFragment fragment = open(group);
        // Turning 弹幕 on shows the notice dialog, whose 确认 is pressed below.
        fragment.chatLayout.getInputLayout().switchButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        return fragment;
    }

    /** With 弹幕 on (its 2-diamond notice confirmed), one's own text and then another member's danmu run as lines with the sender's face, name and text. */
    @Test
    public void danmuTextsRunWithTheSendersFaceNameAndText() throws Exception {
        // An 8x8 PNG in the cache dir serves as the avatar path for both users, so loading the
        // face has a real file to decode.
        java.io.File face = new java.io.File(app.getCacheDir(), "face.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(face)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        JsonObject sender = new JsonObject();
        sender.addProperty("nickName", "小蓝");
        sender.addProperty("headImgUrl", face.getPath());
        StandInServer.store().put("users", "602", sender);
        UserInfo.getInstance().setName("小红");
        UserInfo.getInstance().setAvatar(face.getPath());
        String group = "@TGS#5" + System.nanoTime() % 100000;
        // 501 has exactly 2 diamonds, enough for the single own 弹幕 sent here.
        StandInServer.store().put("users", "501", com.google.gson.JsonParser.parseString("{diamond:2}").getAsJsonObject());
        ChatSquareFragment fragment = openWithDanmuOn(group);
        fragment.chatLayout.getInputLayout().getInputText().setText("看弹幕");
        controller.get().findViewById(com.zy.gamapp.R.id.send_btn).performClick();
        // danmuBinding exists once the first 弹幕 line is shown.
        await(() -> fragment.danmuBinding != null);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("小红 看弹幕", fragment.danmuBinding.nickName.getText() + " " + fragment.danmuBinding.content.getText());
        await(() -> fragment.danmuBinding.headImg.getDrawable() != null);

        com.tencent.imsdk.v2.V2TIMMessage danmu = V2TIMManager.getMessageManager().createTextMessage("我也来");
        // The isDanmu flag in cloudCustomData makes the incoming text run as a 弹幕 line.
        danmu.setCloudCustomData("{\"isDanmu\":true}");
        V2TIMManager.getMessageManager().receiveGroupMessage(group, "602", danmu);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the own line's turn ends
        assertEquals("小蓝 我也来", fragment.danmuBinding.nickName.getText() + " " + fragment.danmuBinding.content.getText());
        await(() -> fragment.danmuBinding.headImg.getDrawable() != null && fragment.danmuBinding.animatorLayout.isShown());
    }

    /** A 弹幕 takes 2 diamonds; with 1 left the next is not sent and the app's 钻石不足 and recharge (for 2) show; a plain text stays free. */
    @Test
    public void aDanmuCostsTwoDiamondsAndTooFewBringTheRecharge() {
        // With 3 diamonds, the first 弹幕 leaves 1; the second needs 2, so it is refused and the
        // recharge screen asks for 2.
        StandInServer.store().put("users", "501", com.google.gson.JsonParser.parseString("{diamond:3}").getAsJsonObject());
        ChatSquareFragment fragment = openWithDanmuOn("@TGS#6" + System.nanoTime() % 100000);
        // Clearing earlier started activities makes the next one read the recharge screen.
        shadowOf(app).clearNextStartedActivities();
        for (String text : new String[]{"一条", "两条"}) {
            fragment.chatLayout.getInputLayout().getInputText().setText(text);
            controller.get().findViewById(com.zy.gamapp.R.id.send_btn).performClick();
            ShadowLooper.idleMainLooper();
        }
        await(() -> shown().size() == 1);
        assertEquals(1, StandInServer.store().get("users", "501").get("diamond").getAsInt());
        assertEquals("钻石不足", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shadowOf(app).getNextStartedActivity().getIntExtra("requireDiamond", 0));
        // Switching 弹幕 off makes the next text a plain message, which leaves the balance at 1.
        fragment.chatLayout.getInputLayout().switchButton.performClick();
        fragment.chatLayout.getInputLayout().getInputText().setText("不是弹幕");
        controller.get().findViewById(com.zy.gamapp.R.id.send_btn).performClick();
        await(() -> shown().size() == 2);
        assertEquals(1, StandInServer.store().get("users", "501").get("diamond").getAsInt());
    }

    /** Opening the square reports its entry (ac 245); the answer's task entries show in the input bar. */
    @Test
    public void theSquaresEntryReportBringsItsTasks() {
        JsonObject task = new JsonObject();
        // The task's scene family_square_button is what the square's entry report returns it for.
        task.addProperty("scene", "family_square_button");
        task.addProperty("taskId", "family_rank");
        task.addProperty("jumpType", 1);
        task.addProperty("jumpUrl", "http://127.0.0.1/family/rank");
        StandInServer.store().put("sceneTasks", "1", task);
        ChatSquareFragment fragment = open();
        await(() -> fragment.chatLayout.getInputLayout().getFamilyTaskView().getVisibility() == View.VISIBLE);
        // The entry report stores a sceneEvents row with eventType "show".
        assertEquals("show", StandInServer.store().table("sceneEvents").values().iterator().next().get("eventType").getAsString());
        shadowOf(app).clearNextStartedActivities();
        // The task entry's text is "任务 " followed by the taskId.
        assertTrue(clickText(fragment.chatLayout.getInputLayout(), "任务 family_rank"));
        android.os.Bundle page = shadowOf(app).getNextStartedActivity().getExtras();
        // The started page carries the jumpUrl with a query appended, so some extra starts with
        // the URL plus "?".
        assertTrue(page.keySet().stream().anyMatch(k -> String.valueOf(page.get(k)).startsWith("http://127.0.0.1/family/rank?")));
    }

    /** A long-pressed message opens its menu, whose 复制 puts its text on the clipboard; a long-pressed sender's name is mentioned in the input. */
    @Test
    public void aLongPressedMessagesMenuCopiesItsTextAndItsSenderIsMentioned() {
        String group = "@TGS#4" + System.nanoTime() % 100000;
        ChatSquareFragment fragment = open(group);
        V2TIMManager.getMessageManager().receiveGroupTextMessage(group, "602", "抄下这句");
        await(() -> shown().size() == 1);
        RecyclerView rows = fragment.chatLayout.getMessageLayout();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Long-pressing the laid-out first row opens the message menu dialog.
        rows.getChildAt(0).performLongClick();
        ShadowLooper.idleMainLooper();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制"));
        assertEquals("抄下这句", com.blankj.utilcode.util.ClipboardUtils.getText().toString());
        ((ViewGroup) rows.getChildAt(0)).getChildAt(0).performLongClick(); // the sender's name
        // The mention goes into the input text starting with "@".
        assertTrue(fragment.chatLayout.getInputLayout().getInputText().getText().toString().startsWith("@"));
    }

    /**
     * The search is depth-first: the first shown TextView whose whole text equals text is clicked
     * and performClick's result returned; it returns false when no view matches.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}

package com.zy.gamapp.ui.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.chat.conversation.NewConversationFragment;
import com.zy.gamapp.ui.chat.conversationfragment.ConversationFragment;
import com.zy.gamapp.ui.home.HomeActivity;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The one-to-one chat: A writes to B from a 私信 start, B finds it unread in the message tab, taps the row, reads, is answered and calls. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * The application on which ChatActivity.start records its intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The chat currently open; open replaces it and tearDown destroys whatever is left.
     */
    private ActivityController<ChatActivity> chat;
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        // The key is the device id from the app's module config, where the red packet tests use
        // AppConfig2.safeKey.
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(app);
        // Grants camera and audio, which a video call uses, so the call step runs without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Each test starts with no IM user logged in.
        V2TIMManager.getInstance().logout(null);
        CallConfig.reSet();
    }

    @After
    public void tearDown() {
        if (chat != null) chat.pause().stop().destroy();
        if (home != null) home.pause().stop().destroy();
        // selectedTab is static, so a tab chosen in one test would otherwise carry into the next
        // HomeActivity.
        HomeActivity.selectedTab = 0;
        GroupChatManagerKit.getInstance().destroyChat();
        V2TIMManager.getInstance().logout(null);
        CallConfig.reSet();
    }

    /**
     * Up to 300 rounds of idling the main looper and sleeping 10 ms, about three seconds; fails
     * with "no answer in time" when the condition never holds.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    private ChatSquareFragment open(Intent intent) {
        // Only one chat is kept: the previous one is torn down before the new intent is built.
        if (chat != null) chat.pause().stop().destroy();
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        // The activity's first fragment is taken to be the ChatSquareFragment; the cast fails
        // otherwise.
        ChatSquareFragment fragment = (ChatSquareFragment) chat.get().getSupportFragmentManager().getFragments().get(0);
        // Messages can only show once the adapter has its provider, so callers may read shown
        // right after open.
        await(() -> fragment.chatLayout.mAdapter.iChatProvider != null);
        return fragment;
    }

    /**
     * The messages held by the chat's current provider.
     */
    private static List<MessageInfo> shown(ChatSquareFragment fragment) {
        return fragment.chatLayout.getChatManager().getCurrentProvider().getDataSource();
    }

    @Test
    public void sendsReachesThePeersListOpensFromTheRowReceivesAndCalls() {
        // Both ids are the clock modulo 100000 behind different prefixes, e.g. 7112345 and
        // 7212345, so the two users never share an id and ids change from run to run.
        String a = "71" + System.nanoTime() % 100000, b = "72" + System.nanoTime() % 100000;
        UserInfo.getInstance().setUserId(a);
        UserInfo.getInstance().setUserSig("sig");
        // start only records the intent on the application; open builds the activity from it.
        ChatActivity.start(app, 1, b, "B");
        ChatSquareFragment toB = open(shadowOf(app).getNextStartedActivity());
        assertEquals(a, V2TIMManager.getInstance().getLoginUser());
        toB.chatLayout.getInputLayout().getInputText().setText("你好B");
        chat.get().findViewById(R.id.send_btn).performClick();
        // The sent message shows once, as the user's own.
        await(() -> shown(toB).size() == 1);
        assertTrue(shown(toB).get(0).isSelf());

        // Switches the session to b: both the local user record and the IM login change.
        V2TIMManager.getInstance().logout(null);
        UserInfo.getInstance().setUserId(b);
        V2TIMManager.getInstance().login(b, "sig", null);
        UserInfo.getInstance().setGender("man");
        // b opens the home screen and its message tab, where a's conversation is first with one
        // unread message.
        home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(app)).setup();
        home.get().findViewById(R.id.home_tab_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // currentFragment is the tab shown, and its first inner fragment is the conversation list.
        NewConversationFragment list = (NewConversationFragment) ((ConversationFragment) home.get().currentFragment).fragments.get(0);
        assertEquals(a, list.adapter.getItem(0).getId());
        assertEquals(1, list.adapter.getItem(0).getUnRead());
        RecyclerView rows = (RecyclerView) list.getView();
        // Tapping the row starts a chat whose id extra is a.
        rows.getChildAt(0).performClick();
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(a, started.getStringExtra("id"));

        // From b's side the one message is a's, not b's own.
        ChatSquareFragment toA = open(started);
        assertEquals(started.getStringExtra("chatName"), ((android.widget.TextView) chat.get().findViewById(R.id.toolbar_title)).getText().toString()); // the top bar names the peer
        assertEquals(1, shown(toA).size());
        assertEquals("你好B", shown(toA).get(0).getTimMessage().getText());
        assertFalse(shown(toA).get(0).isSelf());
        // A message that arrives while the chat is open is shown and leaves nothing unread.
        V2TIMManager.getMessageManager().receiveC2CTextMessage(a, "在吗");
        await(() -> shown(toA).size() == 2);
        assertEquals(0, com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit.getInstance().getUnreadTotal());

        JsonObject free = new JsonObject();
        free.addProperty("callPrice", 0);
        // The callee a is stored with callPrice 0 before b's video button dials.
        StandInServer.store().put("users", a, free);
        chat.get().findViewById(R.id.video_btn).performClick();
        // The store was reset, so the first dial is stored under id "1".
        await(() -> StandInServer.store().table("dials").size() == 1);
        assertEquals(a, StandInServer.store().get("dials", "1").get("toUserId").getAsString());
        await(() -> com.zy.gamapp.helper.TRTCCallHelper.getInstance().loadingDialog == null); // the dial's answer is back

        // Back finishes the chat; after it is destroyed, a new message from a counts as unread
        // again, giving 1.
        chat.get().findViewById(R.id.toolbar_back_all).performClick();
        assertTrue(chat.get().isFinishing());
        chat.pause().stop().destroy();
        // Cleared so tearDown does not run the lifecycle a second time.
        chat = null;
        V2TIMManager.getMessageManager().receiveC2CTextMessage(a, "人呢");
        assertEquals(1, com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit.getInstance().getUnreadTotal());
    }

    /** A chat with a peer the user blocks: sending offers to unblock instead, and the answer unblocks at the server; the daily sign-in link opens the love tasks. */
    @Test
    public void aBlockedPeersChatOffersToUnblockInsteadOfSending() {
        String a = "74" + System.nanoTime() % 100000, b = "75" + System.nanoTime() % 100000;
        UserInfo.getInstance().setUserId(a);
        UserInfo.getInstance().setUserSig("sig");
        // A blacklist row keyed "a:b" is in place before the chat opens.
        StandInServer.store().put("blacklist", a + ":" + b, new JsonObject());
        ChatActivity.start(app, 1, b, "B");
        ChatSquareFragment toB = open(shadowOf(app).getNextStartedActivity());
        // Waits until the fragment reports the chat active before the send.
        await(() -> toB.chatActive);
        toB.chatLayout.getInputLayout().getInputText().setText("在吗");
        chat.get().findViewById(R.id.send_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The message is not sent: nothing shows in the chat.
        assertTrue(shown(toB).isEmpty());
        com.zy.gamlib.base.view.DeleteDialog ask = null;
        // Looks through every shown dialog for a DeleteDialog view that is showing; when several
        // match, the last wins, and if none does, ask stays null and the next line throws.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            com.zy.gamlib.base.view.DeleteDialog found = find(d.getWindow().getDecorView());
            if (found != null && found.isShow()) ask = found;
        }
        assertEquals("您已将对方拉入黑名单，是否将对方移出黑名单", ask.contentText.getText().toString());
        // Confirming removes the "a:b" row at the server.
        ask.sureBtn.performClick();
        await(() -> StandInServer.store().get("blacklist", a + ":" + b) == null);

        // the chat's daily sign-in link opens the pair's love tasks, where the day is clocked in
        toB.handleLinkClick(toB.chatLayout, 0, "daily_sign_in", null);
        assertTrue(toB.loveTaskDialog.isShow());
    }

    /**
     * findViewsWithText matches any view whose text contains word, ignoring case; the first match
     * is clicked, and an empty result throws IndexOutOfBoundsException.
     */
    private static void tap(android.view.View root, String word) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, word, android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** At a phone's width the bar's text box has its row beside 发送 and the entries wrap below it; 送会员 offers the chat's user VIP. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void atAPhonesWidthTheTextBoxHasItsRowAndGiveVipOffersVip() {
        String a = "78" + System.nanoTime() % 100000, b = "79" + System.nanoTime() % 100000;
        UserInfo.getInstance().setUserId(a);
        UserInfo.getInstance().setUserSig("sig");
        ChatActivity.start(app, 1, b, "B");
        ChatSquareFragment toB = open(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        // More than half the chat layout's width is the check that the text box has its own row.
        assertTrue(toB.chatLayout.getInputLayout().getInputText().getWidth() > toB.chatLayout.getWidth() / 2);
        assertFalse(toB.chatLayout.getInputLayout().switchButton.isShown()); // 弹幕 is for group chats
        tap(toB.chatLayout.getInputLayout(), "送会员");
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<android.view.View> offer = new java.util.ArrayList<>();
        // The dialog that 送会员 opens must offer 开通会员.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(offer, "开通会员", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertFalse(offer.isEmpty());
    }

    /** A long-pressed message offers only what acts (no 撤回, no 收藏); 回复 quotes it, and once the reply is sent the hint no longer says so. */
    @Test
    public void theMessageMenuOffersWhatActsAndASentReplyLeavesNoReplyHint() {
        String a = "82" + System.nanoTime() % 100000, b = "83" + System.nanoTime() % 100000;
        UserInfo.getInstance().setUserId(a);
        UserInfo.getInstance().setUserSig("sig");
        ChatActivity.start(app, 1, b, "B");
        ChatSquareFragment toB = open(shadowOf(app).getNextStartedActivity());
        toB.chatLayout.getInputLayout().getInputText().setText("你好B");
        chat.get().findViewById(R.id.send_btn).performClick();
        // Waits for the message both in the data source and as a child view, since the long press
        // needs the view.
        await(() -> shown(toB).size() == 1 && toB.chatLayout.getMessageLayout().getChildCount() == 1);
        toB.chatLayout.getMessageLayout().getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The long press shows its menu as the latest dialog.
        android.view.View menu = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.ArrayList<android.view.View> useless = new java.util.ArrayList<>();
        menu.findViewsWithText(useless, "撤回", android.view.View.FIND_VIEWS_WITH_TEXT);
        menu.findViewsWithText(useless, "收藏", android.view.View.FIND_VIEWS_WITH_TEXT);
        // Neither 撤回 nor 收藏 appears anywhere in the menu.
        assertTrue(useless.isEmpty());
        tap(menu, "回复");
        // Replying puts a hint starting with 回复 in the text box.
        assertTrue(toB.chatLayout.getInputLayout().getInputText().getHint().toString().startsWith("回复"));
        toB.chatLayout.getInputLayout().getInputText().setText("好的");
        chat.get().findViewById(R.id.send_btn).performClick();
        await(() -> shown(toB).size() == 2);
        // Once the reply is sent, the hint is cleared to null.
        assertEquals(null, toB.chatLayout.getInputLayout().getInputText().getHint());
    }

    /** The input bar's 打招呼 opens the greeting picker; the picked word greets the chat's user at the server. */
    @Test
    public void theQuickGreetingGreetsTheChatsUserWithThePickedWord() {
        String a = "76" + System.nanoTime() % 100000, b = "77" + System.nanoTime() % 100000;
        UserInfo.getInstance().setUserId(a);
        UserInfo.getInstance().setUserSig("sig");
        UserInfo.getInstance().setGender("man");
        // Preset 42, with status 1, is the only word the picker should list.
        JsonObject word = new JsonObject();
        word.addProperty("id", "42");
        word.addProperty("messageType", 2);
        word.addProperty("messageContent", "很高兴认识你");
        word.addProperty("status", 1);
        StandInServer.store().put("greetPresets", "42", word);
        ChatActivity.start(app, 1, b, "B");
        ChatSquareFragment toB = open(shadowOf(app).getNextStartedActivity());
        tap(toB.chatLayout.getInputLayout(), "打招呼");
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a child fragment of the chat fragment, found by its TAG.
        com.zy.gamapp.ui.chat.greet.ChatGreetWomenDialog greet = (com.zy.gamapp.ui.chat.greet.ChatGreetWomenDialog)
                toB.getChildFragmentManager().findFragmentByTag(com.zy.gamapp.ui.chat.greet.ChatGreetWomenDialog.TAG);
        // The word list fills in after opening, so the wait ends when it holds the one preset.
        await(() -> greet.wordAdapter != null && greet.wordAdapter.getData().size() == 1);
        RecyclerView words = greet.wordRecyclerView;
        // The list is shown and laid out by hand; measure(0, 0) measures without limits and layout
        // gives it 480 by 2000 pixels, so the first row has a view holder to click.
        words.setVisibility(android.view.View.VISIBLE);
        words.measure(0, 0);
        words.layout(0, 0, 480, 2000);
        words.findViewHolderForAdapterPosition(0).itemView.performClick();
        greet.sayHelloButton.performClick();
        // The picked word's id goes to the server as the only entry of userSendVoiceIds, addressed
        // to b.
        await(() -> StandInServer.store().table("greetings").size() == 1);
        JsonObject sent = StandInServer.store().table("greetings").values().iterator().next();
        assertEquals(b, sent.get("toUserId").getAsString());
        assertEquals(42, sent.getAsJsonArray("userSendVoiceIds").get(0).getAsInt());
    }

    /** The chat's gift panel tells the chat of a send only once the server took it: 玫瑰 ×10 refused for too few diamonds shows no large-gift tip, the same taken does, with its banner, which slides out after 3 seconds. */
    @Test
    public void theGiftPanelTellsOfASendOnlyOnceTheServerTookItAndItsBannerLeaves() {
        String a = "80" + System.nanoTime() % 100000;
        UserInfo.getInstance().setUserId(a);
        UserInfo.getInstance().setUserSig("sig");
        // The rose costs 520 diamonds and offers one count choice, id 2, which the giftNumbers row
        // below maps to 10.
        JsonObject gift = com.google.gson.JsonParser.parseString("{id:7,title:'玫瑰',diamond:520,giftType:4,staticImgUrl:'https://img.example/rose.png',giftNumberIdList:[2]}").getAsJsonObject();
        ChatActivity.start(app, 1, "81", "B");
        ChatSquareFragment toB = open(shadowOf(app).getNextStartedActivity());
        BooleanSupplier tipShown = () -> {
            java.util.ArrayList<android.view.View> tip = new java.util.ArrayList<>();
            toB.chatLayout.getTopScrollTip().findViewsWithText(tip, "理性消费", android.view.View.FIND_VIEWS_WITH_TEXT);
            return !tip.isEmpty();
        };
        // First pass refused, second taken; each pass re-seeds the gift, its count and a's wallet:
        // 100 diamonds is short of 520 × 10 = 5200, and 5200 is exactly enough.
        for (boolean refused : new boolean[]{true, false}) {
            StandInServer.store().put("gifts", "7", gift);
            StandInServer.store().put("giftNumbers", "2", com.google.gson.JsonParser.parseString("{number:'10'}").getAsJsonObject());
            StandInServer.store().put("users", a, com.google.gson.JsonParser.parseString(refused ? "{diamond:100}" : "{diamond:5200}").getAsJsonObject());
            tap(toB.chatLayout.getInputLayout(), "礼物");
            shadowOf(Looper.getMainLooper()).idle();
            // 礼物 opens the gift dialog, whose FamilyGiftFragment is looked up among its child
            // fragments.
            com.zy.gamapp.family.FamilyGiftFragment page = (com.zy.gamapp.family.FamilyGiftFragment)
                    toB.giftDialogRef.get().getChildFragmentManager().findFragmentByTag("FamilyGiftFragment");
            // The gift list fills in before a gift is selected.
            await(() -> page.selectedGift != null);
            // The count button opens numberDialog; its list is laid out by hand and its first row,
            // the 10, is picked.
            page.binding.tvGiftNum.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView counts = page.numberDialog.findViewById(R.id.rvGiftNumber);
            counts.measure(0, 0);
            counts.layout(0, 0, 400, 400);
            counts.getChildAt(0).performClick();
            page.binding.tvSendGift.performClick();
            // A refusal shows the 钻石不足 toast and must not show the 理性消费 tip; a taken send must
            // show it.
            if (refused) {
                await(() -> "钻石不足".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
                assertFalse(tipShown.getAsBoolean());
            } else await(tipShown);
        }
        android.view.ViewGroup banner = (android.view.ViewGroup) toB.giftNumberView.getChildAt(0); // 你 玫瑰 x10, as the call's
        // Children 1 and 3 of the first banner hold the sender-and-gift text and the count.
        assertEquals("你 玫瑰", ((android.widget.TextView) banner.getChildAt(1)).getText().toString());
        assertEquals("x10", ((android.widget.TextView) banner.getChildAt(3)).getText().toString());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS); // the 3-second "giftRemove" timer and the slide out
        // Once the slide out has run, the whole banner container is hidden.
        assertEquals(android.view.View.GONE, toB.giftNumberView.getVisibility());
    }

    /**
     * Depth-first search for the first DeleteDialog view, checking v itself first; returns null
     * when none is found, and the instanceof test in the loop stops at leaves.
     */
    private static com.zy.gamlib.base.view.DeleteDialog find(android.view.View v) {
        if (v instanceof com.zy.gamlib.base.view.DeleteDialog) return (com.zy.gamlib.base.view.DeleteDialog) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            com.zy.gamlib.base.view.DeleteDialog d = find(((android.view.ViewGroup) v).getChildAt(i));
            if (d != null) return d;
        }
        return null;
    }
}

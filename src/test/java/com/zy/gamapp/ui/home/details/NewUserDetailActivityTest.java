/*
 * Opens NewUserDetailActivity for user 601 while signed in as 501. Against rows put into
 * StandInServer's store, it checks the profile, follow, fans, gift wall and intimacy display, the
 * message and call buttons, the moments tab and its video pages, the gift panel, and the more
 * menu's block, report and remark actions. setUp wires the app's HTTP client and device-id key,
 * sets the user as a man, resets CallConfig and the party floating flag, grants camera and
 * microphone, and stores 601's nickname 小雨. tearDown destroys every opened controller and undoes
 * the config, the IM friend and the real-name flag. open waits for that nickname to show, so each
 * test starts from a loaded page.
 */
package com.zy.gamapp.ui.home.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamlib.base.view.DeleteDialog;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.dialogs.RemarkNameDialog;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.chat.chat.ChatActivity;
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
import org.robolectric.shadows.ShadowSystemClock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** Another user's page (NewUserDetailActivity), opened through its intent, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewUserDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller opened; tearDown destroys each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(app);
        UserInfo.getInstance().setUserId("501");
        UserInfo.getInstance().setGender("man");
        CallConfig.reSet();
        LiveConstants.isPartyFloating = false;
        // Camera and microphone are granted up front, so code that checks them finds them held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        JsonObject base = new JsonObject();
        base.addProperty("nickName", "小雨");
        base.addProperty("gender", 2);
        StandInServer.store().put("users", "601", base); // as registration keeps it
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        CallConfig.reSet();
        // Removes 601 from the IM friend list, as the remark test can leave it there.
        com.tencent.imsdk.v2.V2TIMManager.getFriendshipManager().deleteFromFriendList(List.of("601"), 1, null);
        // Drops the real-name flag that blockNeedsRealNameForAWoman writes.
        com.blankj.utilcode.util.SPUtils.getInstance().remove("sp_is_real_name");
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    private NewUserDetailActivity open(int callSource) {
        Intent intent = new Intent(app, NewUserDetailActivity.class)
                .putExtra(NewUserDetailActivity.TARGET_USER_ID, 601L)
                .putExtra(NewUserDetailActivity.CALL_SOURCE, callSource);
        ActivityController<NewUserDetailActivity> c = Robolectric.buildActivity(NewUserDetailActivity.class, intent).setup();
        opened.add(c);
        NewUserDetailActivity activity = c.get();
        // The nickname from the users row reaching the name view is the sign that the profile
        // answer has been applied.
        await(() -> "小雨".equals(activity.binding.userDetailInfoView.getUserName()));
        return activity;
    }

    private Intent nextStarted() {
        Intent intent = null;
        // Idles up to 300 times and returns null if nothing was started. Each call consumes the
        // Intent it returns.
        for (int i = 0; i < 300 && intent == null; i++) {
            ShadowLooper.idleMainLooper();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    /** Each view shows on the screen, none over another. */
    public static void shownApart(View... views) {
        android.graphics.Rect[] rects = new android.graphics.Rect[views.length];
        for (int i = 0; i < views.length; i++) {
            rects[i] = new android.graphics.Rect();
            // Each view must have a visible rect on screen and overlap none of the earlier ones,
            // so four views give six pair checks.
            assertTrue("off the screen: " + i, views[i].getGlobalVisibleRect(rects[i]));
            // Rect.intersects needs an overlap with area, so views whose edges only touch still
            // pass.
            for (int j = 0; j < i; j++) assertTrue("on each other: " + j + ", " + i, !android.graphics.Rect.intersects(rects[i], rects[j]));
        }
    }

    /** The server's profile is shown with the bottom bar's buttons; follow and unfollow reach the server and the button shows each. */
    @Test
    public void showsTheProfileAndFollowsThenUnfollows() {
        for (String[] q : new String[][]{{"q1", "理想型是？", "温柔的人"}, {"q2", "周末做什么？", "看电影"}}) {
            // Each question is a row in interviewQuestions, and its answer goes into profile 601
            // under "interview:" plus the question id.
            StandInServer.store().put("interviewQuestions", q[0], row("{\"question\":\"" + q[1] + "\"}"));
            StandInServer.store().put("profiles", "601", row("{\"interview:" + q[0] + "\":\"" + q[2] + "\"}"));
        }
        NewUserDetailActivity activity = open(0);
        RecyclerView answers = activity.findViewById(com.zy.gamapp.R.id.interview_rcv);
        await(() -> answers.getAdapter() != null && answers.getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); // a frame lays the answers out
        assertEquals(2, answers.getChildCount()); // both answers show side by side
        assertEquals("关注", activity.binding.tvFollow.getText().toString());
        // The name and the follow, say-hi and message buttons must all be visible with no overlap.
        shownApart(activity.binding.userDetailInfoView.binding.userName, activity.binding.tvFollow, activity.binding.llSayHi, activity.binding.tvMessage);

        activity.binding.tvFollow.performClick();
        await(() -> "已关注".equals(activity.binding.tvFollow.getText().toString()));
        // Follows are keyed follower:followed.
        assertNotNull(StandInServer.store().get("follows", "501:601"));

        activity.binding.tvFollow.performClick();
        await(() -> "关注".equals(activity.binding.tvFollow.getText().toString()));
        assertNull(StandInServer.store().get("follows", "501:601"));
    }

    private static JsonObject row(String json) {
        // JsonParser.parseString parses leniently, which is why the gift rows below can use
        // unquoted keys and single quotes.
        return com.google.gson.JsonParser.parseString(json).getAsJsonObject();
    }

    /** The detail shows the user's fans, levels, gift wall and the pair's intimacy level as the server counts them. */
    @Test
    public void showsTheFansLevelsGiftWallAndIntimacyLevel() {
        StandInServer.store().put("follows", "502:601", row("{}"));
        // Two follows point at 601, but one has following false, and the expected "1粉丝" counts
        // only the other.
        StandInServer.store().put("follows", "503:601", row("{\"following\":false}"));
        for (String id : new String[]{"1", "2", "3"}) StandInServer.store().put("gifts", id, row("{}"));
        StandInServer.store().put("giftWall", "601:2", row("{\"lightNum\":2}"));
        // Three gifts exist. 601 has lit gift 2, and gift 3 was lit by user 700, so 601's wall
        // reads 1 of 3.
        StandInServer.store().put("giftWall", "700:3", row("{\"lightNum\":1}"));
        StandInServer.store().put("closeLevels", "1", row("{\"closeNum\":0,\"name\":\"相识\"}"));
        StandInServer.store().put("closeLevels", "2", row("{\"closeNum\":100,\"name\":\"相知\"}"));
        // Intimacy 150 is at least the 100 needed for level 2, so the pair shows Lv.2 相知.
        StandInServer.store().put("intimacy", "501:601", row("{\"closeNum\":150}"));
        StandInServer.store().put("users", "601", row("{\"richLevel\":3,\"charmLevel\":{\"level\":\"5\"}}"));
        com.zy.gamapp.databinding.LayoutUserDetailsInfoBinding info = open(0).binding.userDetailInfoView.binding;
        assertTrue(info.tvAddress.getText().toString(), info.tvAddress.getText().toString().endsWith("1粉丝"));
        assertEquals("1/3", info.giftWallTv.getText().toString());
        // The level number and its name are separated by a newline.
        assertEquals("Lv.2\n相知", info.coupleLevelTv.getText().toString());
        assertEquals("Lv.3", info.richLevelTv.getText().toString());
        assertEquals("Lv.5", info.charmLevelTv.getText().toString());
    }

    /** The message button opens the chat with this user. */
    @Test
    public void messageButtonOpensTheChat() {
        NewUserDetailActivity activity = open(0);
        // Drops earlier starts so nextStarted finds the message tap's Intent.
        shadowOf(app).clearNextStartedActivities();
        activity.binding.tvMessage.performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    /** Opened to call (source 1), the main button dials the user. */
    @Test
    public void openedToCallTheMainButtonDials() {
        JsonObject me = new JsonObject();
        me.addProperty("diamond", 0);
        // The caller has 0 diamonds.
        StandInServer.store().put("users", "501", me);
        JsonObject other = new JsonObject();
        other.addProperty("callPrice", 0);
        // 601's call price is 0, and with both at zero this test expects the dial to go through.
        StandInServer.store().put("users", "601", other);
        NewUserDetailActivity activity = open(1);
        shadowOf(app).clearNextStartedActivities();
        activity.binding.llSayHi.performClick();
        await(() -> StandInServer.store().table("dials").size() == 1);
        // The first dial stored gets id "1".
        assertEquals("601", StandInServer.store().get("dials", "1").get("toUserId").getAsString());
        await(() -> shadowOf(app).peekNextStartedActivity() != null); // the dial's answer has come back (the helper's loading window is gone with it)
        assertEquals(com.zy.gamapp.ui.chat.videocall.TCVideoCallActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The moments tab lists the user's moments from the server; a moment opens its detail. */
    @Test
    public void momentsTabListsTheUsersMoments() {
        JsonObject moment = new JsonObject();
        moment.addProperty("momentId", 7);
        moment.addProperty("userId", "601");
        moment.addProperty("momentType", "1");
        moment.addProperty("description", "海边");
        StandInServer.store().put("moments", "7", moment);
        NewUserDetailActivity activity = open(0);
        UserDetailsDynamicFragment moments = activity.binding.userDetailInfoView.dynamicFragment;
        activity.binding.userDetailInfoView.switchFragment(moments);
        await(() -> moments.dynamicAdapter != null && moments.dynamicAdapter.getData().size() == 1);
        assertEquals("海边", moments.dynamicAdapter.getData().get(0).getDescription());
    }

    private static void videoMoment(String id, String description) {
        JsonObject moment = new JsonObject();
        // A momentType "2" row with a videoUrl. userBase is a deep copy of 601's users row, so
        // later changes to that row do not reach the moment.
        moment.addProperty("momentId", Long.parseLong(id));
        moment.addProperty("userId", "601");
        moment.addProperty("momentType", "2");
        moment.addProperty("description", description);
        moment.addProperty("videoUrl", "http://127.0.0.1/" + id + ".mp4");
        moment.add("userBase", StandInServer.store().get("users", "601").deepCopy());
        StandInServer.store().put("moments", id, moment);
    }

    /** As await, with the clock moving on so frames lay the video pages out. */
    private static void awaitFrames(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            // Unlike await, this moves the clock 20 ms each round, so frames run and the pager
            // lays its pages out.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    private static View videoPage(com.zy.gamapp.ui.dynamic.dynamic.DynamicVideoDetailsActivity video, int position) {
        // ViewPager2's first child is its inner RecyclerView; the holder is null until that page
        // is bound.
        RecyclerView.ViewHolder holder = ((RecyclerView) video.binding.viewPager2.getChildAt(0)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** A video in the moments tab opens the user's videos one a page; a later video is liked, then unliked, on the server and on its page. */
    @Test
    public void aVideoMomentOpensTheUsersVideosToLikeAndUnlike() {
        videoMoment("7", "海边");
        videoMoment("9", "山顶");
        NewUserDetailActivity activity = open(0);
        UserDetailsDynamicFragment moments = activity.binding.userDetailInfoView.dynamicFragment;
        activity.binding.userDetailInfoView.switchFragment(moments);
        await(() -> moments.dynamicAdapter != null && moments.dynamicAdapter.getData().size() == 2);
        // The 2400-pixel height lays out both moments so each has a view holder.
        moments.dynamicRecycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        moments.dynamicRecycler.layout(0, 0, 720, 2400);
        shadowOf(app).clearNextStartedActivities();
        // Tapping moment 0 opens the video screen, which still lists both moments, with 山顶 at
        // index 1.
        moments.dynamicRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<com.zy.gamapp.ui.dynamic.dynamic.DynamicVideoDetailsActivity> c =
                Robolectric.buildActivity(com.zy.gamapp.ui.dynamic.dynamic.DynamicVideoDetailsActivity.class, nextStarted()).setup();
        opened.add(c);
        com.zy.gamapp.ui.dynamic.dynamic.DynamicVideoDetailsActivity video = c.get();
        awaitFrames(() -> video.adapter != null && video.adapter.getData().size() == 2);
        assertEquals("山顶", video.adapter.getData().get(1).getDescription());

        // Jumps to page 1 without a smooth scroll.
        video.binding.viewPager2.setCurrentItem(1, false);
        awaitFrames(() -> videoPage(video, 1) != null);
        View page = videoPage(video, 1);
        page.findViewById(com.zy.gamapp.R.id.ivLike).performClick();
        // Likes are keyed moment:user, here moment 9 and user 501.
        awaitFrames(() -> StandInServer.store().get("momentLikes", "9:501") != null);
        awaitFrames(() -> "1".equals(((TextView) page.findViewById(com.zy.gamapp.R.id.tvLikeNum)).getText().toString()));
        assertTrue(page.findViewById(com.zy.gamapp.R.id.ivLike).isSelected());

        // A second tap on the same like button undoes the like on the server and on the page.
        page.findViewById(com.zy.gamapp.R.id.ivLike).performClick();
        awaitFrames(() -> StandInServer.store().get("momentLikes", "9:501") == null);
        awaitFrames(() -> !page.findViewById(com.zy.gamapp.R.id.ivLike).isSelected());
        assertEquals("0", ((TextView) page.findViewById(com.zy.gamapp.R.id.tvLikeNum)).getText().toString());
    }

    /** The gift panel's 礼物 tab lists the one-to-one gifts with the balance and sends the picked one to this user; a large gift shows the spending tip. */
    @Test
    public void giftPanelSendsAGiftToThisUser() {
        StandInServer.store().put("gifts", "7", row("{id:7,title:'跑车',diamond:5200,giftType:5}"));
        // Two gifts with different giftType values. Only one may be listed, and sending the 5200
        // one with 9000 diamonds must show the 理性消费 tip.
        StandInServer.store().put("gifts", "8", row("{id:8,title:'家族礼物',diamond:1,giftType:4}"));
        StandInServer.store().put("users", "501", row("{diamond:9000}"));
        NewUserDetailActivity activity = open(0);
        activity.showGiftDialog();
        // Commits the panel, which showGiftDialog adds under the tag "gift".
        ShadowLooper.idleMainLooper();
        GiftAndBackpackDialog panel = (GiftAndBackpackDialog) activity.getSupportFragmentManager().findFragmentByTag("gift");
        com.zy.gamapp.family.FamilyGiftFragment page = (com.zy.gamapp.family.FamilyGiftFragment) panel.getChildFragmentManager().findFragmentByTag("GiftFragment");
        await(() -> page.adapter.getData().size() == 1);
        assertEquals("余额 9000", page.binding.tvBalance.getText().toString());
        page.binding.tvSendGift.performClick();
        await(() -> activity.binding.tipPage.tvTip.getText().toString().contains("理性消费"));
        // The stored send names 601 as its only receiver.
        assertEquals("[601]", StandInServer.store().table("familyGifts").values().iterator().next().get("toUserIds").toString());
    }

    /** The first view under root that is a T (and, with text, shows it). */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // Searches breadth first, and a null text matches any T. When nothing matches it throws an
        // AssertionError naming the type and text, so callers never get null.
        ArrayDeque<View> todo = new ArrayDeque<>(List.of(root));
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (type.isInstance(v) && (text == null || v instanceof TextView && text.contentEquals(((TextView) v).getText()))) return type.cast(v);
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("not shown: " + type.getSimpleName() + " " + text);
    }

    private static <T extends View> T shown(Class<T> type) {
        ShadowLooper.idleMainLooper();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the buttons' double-tap guard
        // Searches the decor view of the most recently shown dialog.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type, null);
    }

    /** Opens the page's more menu and taps its row showing item. */
    private static void tapMenu(NewUserDetailActivity activity, String item) {
        activity.binding.ivMore.performClick();
        // Finds the view of the popup's own class, then the TextView in it that shows item.
        View row = find(shown(activity.moreMenuPopup.getClass()), TextView.class, item);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
    }

    /** Block from the more menu (after its confirmation) reaches the server and the menu offers unblock, which undoes it. */
    @Test
    public void blockFromTheMenuThenUnblock() {
        NewUserDetailActivity activity = open(0);
        tapMenu(activity, "拉黑");
        shown(BaseXpopup.class).confirmButton.performClick();
        // After the server answers, the menu offers 取消拉黑 instead of 拉黑.
        await(() -> activity.menuItems.contains("取消拉黑"));
        assertNotNull(StandInServer.store().get("blacklist", "501:601"));

        tapMenu(activity, "取消拉黑");
        shown(BaseXpopup.class).confirmButton.performClick();
        await(() -> activity.menuItems.contains("拉黑"));
        assertNull(StandInServer.store().get("blacklist", "501:601"));
    }

    /** Report in the menu opens the report screen for this user. */
    @Test
    public void reportFromTheMenuOpensTheReportScreen() {
        NewUserDetailActivity activity = open(0);
        shadowOf(app).clearNextStartedActivities();
        tapMenu(activity, "举报");
        Intent report = nextStarted();
        assertEquals(com.zy.gamapp.ui.mine.report.ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets 601 as a String extra.
        assertEquals("601", report.getStringExtra("targetUserId"));
    }

    /** With intimacy the menu offers a remark: it is saved on the server, made the IM friend remark and shown as the name. */
    @Test
    public void remarkFromTheMenuIsSavedAndShown() {
        JsonObject close = new JsonObject();
        // An intimacy of 3 is enough for the menu to offer 修改备注.
        close.addProperty("closeNum", 3);
        StandInServer.store().put("intimacy", "501:601", close);
        NewUserDetailActivity activity = open(0);
        tapMenu(activity, "修改备注");
        RemarkNameDialog dialog = shown(RemarkNameDialog.class);
        ((TextView) dialog.findViewById(com.zy.gamapp.R.id.etRemark)).setText("小雨同学");
        dialog.findViewById(com.zy.gamapp.R.id.tvConfirm).performClick();
        await(() -> "备注成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        await(() -> "小雨同学".equals(activity.binding.userDetailInfoView.getUserName()));
        // The remark is stored under 501:601.
        assertEquals("小雨同学", StandInServer.store().get("remarks", "501:601").get("remarkName").getAsString());
    }

    /** A woman without real-name verification is asked for it instead of blocking. */
    @Test
    public void blockNeedsRealNameForAWoman() {
        UserInfo.getInstance().setGender("woman");
        // The flag is false, so the woman has not passed real-name verification.
        com.blankj.utilcode.util.SPUtils.getInstance().put("sp_is_real_name", false);
        NewUserDetailActivity activity = open(0);
        tapMenu(activity, "拉黑");
        assertEquals("根据相关规定，请先完成实名认证", shown(BaseXpopup.class).contentView.getText().toString());
        // No block reaches the server.
        assertNull(StandInServer.store().get("blacklist", "501:601"));
    }

    /** Messaging a blocked user first asks to unblock; yes takes them off the blacklist. */
    @Test
    public void messagingABlockedUserAsksToUnblock() {
        StandInServer.store().put("blacklist", "501:601", new JsonObject());
        NewUserDetailActivity activity = open(0);
        // Waits until the page has learned that 601 is blacklisted, before messaging.
        await(() -> activity.isBlackList);
        activity.binding.tvMessage.performClick();
        DeleteDialog ask = shown(DeleteDialog.class);
        // The dialog shown is the presenter's own removeDialog, compared by identity.
        assertTrue(ask == activity.presenter.removeDialog);
        find(ask, TextView.class, "是").performClick();
        await(() -> StandInServer.store().get("blacklist", "501:601") == null);
    }
}

/*
 * Runs fate matching end to end against StandInServer. FateMatchManager decides whether the top
 * screen may open FateMatchActivity, and that screen asks the server for a match using the app's
 * own HTTP client. Outcomes reach the test as EventBus MessageEvents of type 138, which are
 * collected in results. user() seeds the server's users table, open() records every screen so
 * tearDown can destroy it, and await() runs the main looper until a condition holds. Static flags
 * in LiveConstants, CallConfig and HomeActivity outlive a test, so they are reset around each one.
 */
package com.zy.gamapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.zy.gamapp.dialogs.RechargeBottomDialog;
import com.zy.gamapp.model.responseBean.FateMatchResponse;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.home.homefragment.FateMatchActivity;
import com.zy.gamlib.base.BaseApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** Fate matching opened through FateMatchManager, its screen asking the stand-in server for a match. */
@RunWith(RobolectricTestRunner.class)
public class FateMatchManagerTest {
    /**
     * Holds a FateMatchResponse when a match is found, and -2 or -1 in the short-of-diamonds and
     * no-waiting-user cases below; await conditions read it.
     */
    private final List<Object> results = new ArrayList<>();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Keeps only events of type 138 and ignores other events posted on the shared default bus.
        if (event.getType() == 138) results.add(event.getObjValue());
    }

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        // The server is given the same device id the client uses, so both sides agree on the key.
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("501");
        UserInfo.getInstance().setGender("man");
        CallConfig.reSet();
        LiveConstants.isInLive = false;
        LiveConstants.isPartyFloating = false;
        // The default bus is shared across tests, so this registration is paired with the
        // unregister call in tearDown.
        EventBus.getDefault().register(this);
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication()); // track this test's screens, so they leave the list when destroyed
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        LiveConstants.isPartyFloating = false;
        LiveConstants.isInLive = false;
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        com.zy.gamapp.ui.home.HomeActivity.selectedTab = 0;
    }

    /**
     * Writes one row to the users table. fateMatch is added only for a waiting user, so a user who
     * is not waiting has no such property at all.
     */
    private static void user(String id, int diamond, int callPrice, boolean waiting) {
        JsonObject row = new JsonObject();
        row.addProperty("diamond", diamond);
        row.addProperty("callPrice", callPrice);
        if (waiting) row.addProperty("fateMatch", true);
        StandInServer.store().put("users", id, row);
    }

    /**
     * Polls up to 500 times with a 10 ms sleep each time, about five seconds in all, running
     * queued main-looper work so that callbacks posted to the main thread are delivered. The final
     * assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the match screen the way the app does, from the screen on top. */
    private FateMatchActivity openMatchScreen() {
        // A plain FragmentActivity stands as the launching screen, and the intent it starts is
        // used to build the real match screen.
        FragmentActivity home = open(FragmentActivity.class, null);
        FateMatchManager.getInstance().startMatchIfAllowed(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FateMatchActivity.class.getName(), intent.getComponent().getClassName());
        return open(FateMatchActivity.class, intent);
    }

    /**
     * Searches the view tree depth-first and returns the first recharge dialog view, or null.
     */
    private static RechargeBottomDialog find(android.view.View v) {
        if (v instanceof RechargeBottomDialog) return (RechargeBottomDialog) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RechargeBottomDialog found = find(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void matchScreenFindsAWaitingUser() throws Exception {
        user("501", 50, 0, false);
        user("701", 0, 20, true);
        StandInServer.store().get("users", "701").addProperty("nickName", "小美");
        // The caller gets three free minutes, and with user 701's price of 20 this produces the
        // users text checked below.
        StandInServer.store().get("users", "501").addProperty("freeDuration", 3);
        FateMatchActivity screen = openMatchScreen();
        await(() -> !results.isEmpty());
        assertTrue(results.get(0) instanceof FateMatchResponse);
        assertTrue(((FateMatchResponse) results.get(0)).getVideo());
        assertTrue(StandInServer.last(60).body.get("ydAntiCheatToken").getAsString().startsWith("YDV2FK_"));
        assertFalse(screen.isFinishing());
        // the match leads on to the matched users, their free minutes and the price
        await(() -> screen.binding.fateMatchState.getText().toString().equals("匹配成功"));
        assertEquals("小美\n免费3分钟，20钻石/分钟", screen.binding.fateMatchUsers.getText().toString());
    }

    @Test
    public void shortOfDiamondsOffersRechargeAndNoMatchCloses() throws Exception {
        // Five diamonds is below the waiting user's price of 20, so the outcome is -2 with a
        // recharge offer rather than a match.
        user("501", 5, 0, false);
        user("701", 0, 20, true);
        FateMatchActivity screen = openMatchScreen();
        await(() -> results.contains(-2));
        assertEquals("钻石不足", ShadowToast.getTextOfLatestToast());
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView()).dismiss();
        // Dismissing the recharge offer leaves the match screen open, while the no-match case
        // below finishes it.
        assertFalse(screen.isFinishing());

        // With the only waiting user removed, the server has nobody to match, so the second screen
        // gets -1 and closes.
        StandInServer.store().table("users").remove("701");
        results.clear();
        FateMatchActivity second = openMatchScreen();
        await(() -> results.contains(-1));
        assertEquals("暂无匹配的用户", ShadowToast.getTextOfLatestToast());
        assertTrue(second.isFinishing());
    }

    @Test
    public void noMatchScreenDuringALiveOrWhileAPartyFloats() {
        FragmentActivity home = open(FragmentActivity.class, null);
        LiveConstants.isInLive = true;
        FateMatchManager.getInstance().startMatchIfAllowed(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在观看直播中，请稍后再尝试", ShadowToast.getTextOfLatestToast());
        LiveConstants.isInLive = false;
        LiveConstants.isPartyFloating = true;
        FateMatchManager.getInstance().startMatchIfAllowed(home);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Home's 缘分速配 card: the match opens the video match dialog; a greeting, the next user, a call through the call helper, close. */
    @Test
    public void theHomeFateCardsMatchOpensTheVideoMatchDialogWhoseControlsWork() throws Exception {
        user("501", 40, 0, false); // enough for the match's price, though not for every waiting user's own
        user("701", 0, 45, true);
        user("702", 0, 30, true);
        StandInServer.store().get("users", "702").addProperty("nickName", "小美");
        StandInServer.store().get("users", "701").addProperty("nickName", "小兰");
        // A homeTop row whose key is video_match makes the home screen show the fate card that
        // this test clicks.
        StandInServer.store().put("homeTop", "1", com.google.gson.JsonParser.parseString("{key:'video_match',name:'缘分速配'}").getAsJsonObject());
        // Camera and microphone are granted before the home screen opens, so the call path below
        // is not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        com.zy.gamapp.ui.home.HomeActivity home = open(com.zy.gamapp.ui.home.HomeActivity.class, com.zy.gamapp.ui.home.HomeActivity.createIntent(RuntimeEnvironment.getApplication()));
        await(() -> home.findViewById(com.zy.gamapp.R.id.fateView) != null && home.findViewById(com.zy.gamapp.R.id.fateView).isShown());
        while (shadowOf(home).getNextStartedActivity() != null) ; // what the home start itself opened
        home.findViewById(com.zy.gamapp.R.id.fateView).performClick();
        FateMatchActivity screen = open(FateMatchActivity.class, shadowOf(home).getNextStartedActivity());
        await(() -> screen.matchDialog != null && screen.matchDialog.binding != null);
        com.zy.gamapp.dialogs.VideoMatchDialog dialog = screen.matchDialog;
        assertEquals("30钻/分钟", dialog.binding.tvPrice1.getText().toString()); // the match's price, each user's own struck through
        // The order in which the two users are served is not fixed, so the expected original price
        // follows whichever user is current.
        assertEquals(("702".equals(dialog.currentUser.getUserId()) ? 30 : 45) + "钻/分钟", dialog.binding.tvOriginPrice1.getText().toString());
        String first = dialog.binding.tvName.getText().toString();
        String firstId = dialog.currentUser.getUserId();
        dialog.binding.llSayHi.performClick();
        // The greeting is stored under caller:callee, here 501 and the first user's id, and the
        // button text changes once the server has answered.
        await(() -> StandInServer.store().get("greets", "501:" + firstId) != null && "已搭讪".equals(dialog.binding.tvSayHi.getText().toString()));
        dialog.binding.llNext.performClick();
        // Next switches to the other user, so the shown name and the original price swap between
        // the 30 and 45 users.
        assertEquals(first.equals("小美") ? "小兰" : "小美", dialog.binding.tvName.getText().toString());
        assertEquals((first.equals("小美") ? 45 : 30) + "钻/分钟", dialog.binding.tvOriginPrice1.getText().toString());
        dialog.binding.btnNorCall.performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null); // the dial's answer opens the call screen
        assertEquals(com.zy.gamapp.ui.chat.videocall.TCVideoCallActivity.class.getName(), shadowOf(screen).peekNextStartedActivity().getComponent().getClassName());
        // The server's first dial row must name the user shown after Next, with the
        // recommend-video source and the matched price of 30 rather than that user's own price.
        assertEquals(dialog.currentUser.getUserId(), StandInServer.store().get("dials", "1").get("toUserId").getAsString());
        assertEquals(TRTCCallHelper.SOURCE_VIDEO_RECOMMEND, StandInServer.store().get("dials", "1").get("source").getAsInt());
        assertEquals(30, StandInServer.store().get("dials", "1").get("callPrice").getAsInt()); // the call costs what the dialog showed
        dialog.binding.ivClose.performClick();
        await(() -> !dialog.isShow());
    }
}

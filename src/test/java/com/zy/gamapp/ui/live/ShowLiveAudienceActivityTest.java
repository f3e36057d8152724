/*
 * Opens ShowLiveAudienceActivity from the intent that LiveRoomRouter.openRoom starts, after
 * seeding a lives row for room "900", and drives it against StandInServer as viewer 501. Most
 * tests first wait for entered, which means the room info has arrived. They then act through
 * views, the IMRoomManager listener or the message manager, and check both the screen's fields and
 * the rows the server wrote. hold delays one server action behind a latch, so a test can destroy
 * the screen while an answer is pending and show that it is dropped. tearDown finishes the screen
 * and cancels tagged requests so that no answer from one test reaches the next.
 */
package com.zy.gamapp.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import router.LiveRoomRouter;

/** The audience's live room, opened with the extras of the app's room router, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShowLiveAudienceActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until enter runs; tearDown only finishes and destroys a screen that exists and is not
     * yet destroyed.
     */
    private ActivityController<ShowLiveAudienceActivity> controller;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(app);
        UserInfo.getInstance().setUserId("501");
    }

    @After
    public void tearDown() {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.get().finish(); // as the screen leaves: clears the in-live flag that blocks calls
            controller.pause().stop().destroy();
        }
        com.zy.gamapp.network.NetUtils.cancelRequests("endLive"); // a leave's answer goes to no later test's room
        com.zy.gamapp.network.NetUtils.cancelRequests("getLiveRoomList"); // nor the room list's (its presenter is detached)
    }

    /**
     * Polls with a main-looper idle and a 20 ms sleep, at most 250 rounds or about 5 s, then fails
     * with "not in time".
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("not in time", done.getAsBoolean());
    }

    /**
     * Seeds the live row under the anchor id "900" with the given state, builds a matching
     * RoomInfo, and builds the screen from the intent the router started; the tests use state 1
     * for a running live and 4 for an ended one.
     */
    private ShowLiveAudienceActivity enter(int state) {
        JsonObject live = new JsonObject();
        live.addProperty("id", "live1");
        live.addProperty("liveName", "夜聊");
        live.addProperty("livePlayUrl", "rtmp://127.0.0.1/live/900");
        live.addProperty("state", state);
        // The row starts at 7 viewers; entering adds this viewer, which is where entered's "8"
        // comes from.
        live.addProperty("viewerNum", 7);
        live.addProperty("forbidMsg", 1); // the room lets its viewers write
        live.addProperty("nickName", "小美");
        StandInServer.store().put("lives", "900", live);
        RoomInfo room = new RoomInfo();
        room.roomId = "900";
        room.ownerId = "900";
        room.roomName = "夜聊";
        room.streamUrl = "rtmp://127.0.0.1/live/900";
        room.liveId = "live1";
        LiveRoomRouter.openRoom(app, room, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(ShowLiveAudienceActivity.class, intent).setup();
        return controller.get();
    }

    /** The room's info has come (its play URL is taken) and counts the viewer. */
    private static boolean entered(ShowLiveAudienceActivity a) {
        // Callers poll this with await, since the screen, the viewer count and the play URL can
        // each be filled at different times.
        return a.functionView != null && "8".equals(a.functionView.viewerNum) && !a.lastPlayUrl.isEmpty();
    }

    @Test
    public void enteringShowsTheRoomFromTheServerAndCountsTheViewer() {
        ShowLiveAudienceActivity a = enter(1);
        await(() -> entered(a));
        assertEquals("夜聊", a.functionView.liveName);
        assertEquals("900", a.currentRoomId);
        assertEquals("live1", a.liveId);
        // The server row itself moved from 7 to 8, not only the label.
        assertEquals(8, StandInServer.store().get("lives", "900").get("viewerNum").getAsInt());
        assertTrue(a.playerView.playing);
        android.view.ViewGroup messages = ShowLiveAudienceActivity.getBarrageDisplayView(a);
        assertEquals(2, messages.getChildCount()); // the platform notice and the seating rule open the message list
        assertEquals("每日礼物打赏前3名，可入座贵宾席。", ((android.widget.TextView) messages.getChildAt(1)).getText().toString());
    }

    /** The visible controls under root that show word. */
    private static java.util.ArrayList<android.view.View> shown(android.view.View root, String word) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // findViewsWithText matches views whose text contains word, ignoring case; found stays
        // empty when none does.
        root.findViewsWithText(found, word, android.view.View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private static void tap(android.view.View root, String word) {
        // Taps the first match; with no match get(0) throws, and the test fails at that point.
        shown(root, word).get(0).performClick();
    }

    @Test
    public void aViewerSaysSomethingInTheRoomAndSeesItInTheList() {
        ShowLiveAudienceActivity a = enter(1);
        await(() -> entered(a));
        // The input opens from the control that shows this hint.
        tap(a.playerView, "说点什么");
        com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageSendView input = ShowLiveAudienceActivity.getBarrageButton(a).getSendView();
        assertTrue(input.isShow());
        input.mEditText.setText("主播好");
        tap(input, "发送");
        android.view.ViewGroup messages = ShowLiveAudienceActivity.getBarrageDisplayView(a);
        // Polls the list's last row, because the sent text shows up only after the send has gone
        // through.
        await(() -> "主播好".equals(((android.widget.TextView) messages.getChildAt(messages.getChildCount() - 1)).getText().toString()));
        // Only one message has been sent, so the first liveMessages row is that message.
        assertEquals("主播好", StandInServer.store().table("liveMessages").values().iterator().next().get("content").getAsString());
        assertTrue(input.isDismiss());
    }

    @Test
    public void turningDanmuOnTheFirstTimeAsksToPayAndOnceConfirmedTheDanmuIsSent() {
        com.blankj.utilcode.util.SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_config").clear(); // another test in this JVM may have confirmed the notice
        ShowLiveAudienceActivity a = enter(1);
        await(() -> entered(a));
        tap(a.playerView, "说点什么");
        com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageSendView input = ShowLiveAudienceActivity.getBarrageButton(a).getSendView();
        ShadowLooper.idleMainLooper(); // the input is drawn
        input.switchDanButton.performClick(); // closes the input; the alert comes 200 ms later
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(200));
        ShadowLooper.idleMainLooper();
        android.view.View alert = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Exactly one view in the alert shows the payment notice.
        assertEquals(1, shown(alert, "每条弹幕消息需要您支付2钻石").size());
        tap(alert, "确认");
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)); // past the tap guard
        tap(a.playerView, "说点什么");
        input.mEditText.setText("弹幕来了");
        tap(input, "发送");
        // liveMessages is empty until this send, so any row at all means the danmu went out.
        await(() -> !StandInServer.store().table("liveMessages").isEmpty());
        assertEquals("弹幕来了", StandInServer.store().table("liveMessages").values().iterator().next().get("content").getAsString());
        // The danmu switch is still on after confirming and sending.
        assertTrue(input.switchDanButton.isChecked());
    }

    @Test
    public void aRoomWhoseInfoShowsItsPopularityRankListsTheRanks() {
        // showAnchorRank 1 turns the ranks on; hourRank and weekRank become the list's first and
        // second entries.
        row("lives", "900", "{rankInfo:{showAnchorRank:1,hourRank:'小时榜第3名',weekRank:'周榜第8名'}}");
        ShowLiveAudienceActivity a = enter(1);
        // The ranks may arrive after entered is already true, so both are waited for.
        await(() -> entered(a) && a.functionView.popularityRankList != null);
        assertEquals("小时榜第3名", a.functionView.popularityRankList.get(0).text);
        assertEquals("周榜第8名", a.functionView.popularityRankList.get(1).text);
    }

    @Test
    public void enteringShowsTheRoomsActionBanner() {
        row("liveBanners", "1", "{icon:'http://127.0.0.1/wheel.gif',h5url:'http://127.0.0.1/wheel',tips:'惊喜转盘'}");
        ShowLiveAudienceActivity a = enter(1);
        // One liveBanners row is seeded, so the screen should hold exactly one banner.
        await(() -> a.bannerItems.size() == 1);
        assertEquals("http://127.0.0.1/wheel", a.bannerItems.get(0).getRedirectUrl());
        // The seeded icon URL ends in .gif, and the item reports isGif.
        assertTrue(a.bannerItems.get(0).isGif());
    }

    @Test
    public void aMessageAnotherViewerSendsToTheRoomsGroupShowsInTheList() {
        ShowLiveAudienceActivity a = enter(1);
        await(() -> entered(a));
        android.view.ViewGroup messages = ShowLiveAudienceActivity.getBarrageDisplayView(a);
        com.tencent.imsdk.v2.V2TIMManager.getMessageManager().receiveGroupTextMessage("900", "777", "主播晚上好");
        // Group "901" is another room; the count of 3 shows its message did not join this list.
        com.tencent.imsdk.v2.V2TIMManager.getMessageManager().receiveGroupTextMessage("901", "778", "别的房间");
        android.widget.TextView last = (android.widget.TextView) messages.getChildAt(messages.getChildCount() - 1);
        assertEquals("主播晚上好", last.getText().toString());
        assertEquals(3, messages.getChildCount()); // after the platform notice and the seating rule
    }

    @Test
    public void aLiveTheAnchorEndedOpensTheLeavePageAndClosesTheRoom() {
        ShowLiveAudienceActivity a = enter(4);
        // The live's state is 4, and the screen finishes without any tap.
        await(a::isFinishing);
        Intent leave = shadowOf(app).getNextStartedActivity();
        assertEquals(AnchorLeaveActivity.class.getName(), leave.getComponent().getClassName());
        // The leave page gets the live id and the room id as extras.
        assertEquals("live1", leave.getStringExtra("liveId"));
        assertEquals("900", leave.getStringExtra("roomId"));
    }

    @Test
    public void aGiftFromTheRoomIsPaidAndOneBeyondTheBalanceOpensRecharge() {
        ShowLiveAudienceActivity a = enter(1);
        await(() -> entered(a));
        JsonObject price = new JsonObject();
        // Gift 7 costs 30 and allows a combo; viewer 501 starts with 40 diamonds.
        price.addProperty("diamond", 30);
        price.addProperty("enableCombo", true);
        StandInServer.store().put("gifts", "7", price);
        JsonObject balance = new JsonObject();
        balance.addProperty("diamond", 40);
        StandInServer.store().put("users", "501", balance);
        com.zy.gamapp.model.responseBean.GiftListBean gift = new com.zy.gamapp.model.responseBean.GiftListBean();
        gift.setId(7);
        gift.setDiamond(30);

        a.sendGift(gift, "900", a.currentRoomId, 1, false);
        await(() -> !shown(ShowLiveAudienceActivity.getGiftPlayView(a), "连击").isEmpty()); // the send's answer offers the combo
        // 40 − 30 leaves 10 after the first send.
        assertEquals(10, StandInServer.store().get("users", "501").get("diamond").getAsInt());
        tap(ShowLiveAudienceActivity.getGiftPlayView(a), "连击"); // the same gift again
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent recharge = shadowOf(app).getNextStartedActivity();
        assertEquals("com.zy.gamapp.ui.mine.recharge.RechargeActivity", recharge.getComponent().getClassName());
        // The repeat needs 30 with only 10 left, so recharge asks for 30 − 10 = 20, and the
        // balance stays 10 because nothing more was charged.
        assertEquals(20, recharge.getIntExtra("requireDiamond", 0));
        assertEquals(10, StandInServer.store().get("users", "501").get("diamond").getAsInt());
    }

    @Test
    public void theWatchGuideStepsThroughItsImagesOnceAndIsNotShownAgain() {
        // With the flag removed, the guide behaves as on a first visit.
        com.blankj.utilcode.util.SPUtils.getInstance().remove("sp_watch_live_like_guide");
        ShowLiveAudienceActivity a = enter(1);
        a.showWatchGuideDialog();
        ShadowLooper.idleMainLooper();
        com.zy.gamapp.ui.live.dialog.LiveWatchGuideDialog guide = a.watchGuideDialog;
        assertTrue(guide.isShow());
        android.view.View know = guide.findViewById(com.zy.gamapp.R.id.ivKnow);
        // Four taps on the container step the guide through its images.
        for (int i = 0; i < 4; i++) guide.findViewById(com.zy.gamapp.R.id.container).performClick();
        assertEquals(android.view.View.VISIBLE, know.getVisibility());
        assertEquals(4, guide.currentIndex); // taps past the third image wait for the button
        // Two taps on the button leave the guide open; the third closes it.
        for (int i = 0; i < 2; i++) know.performClick();
        assertTrue(guide.isShow());
        know.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(guide.isDismiss());
        // Closing stores the flag, so the next showWatchGuideDialog keeps the same dismissed guide
        // instead of showing it again.
        assertTrue(com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("sp_watch_live_like_guide"));
        a.showWatchGuideDialog();
        assertTrue(a.watchGuideDialog == guide && guide.isDismiss());
    }

    @Test
    public void thePlaybillListsTheAnchorsProgramsAndAGiftTapPicksOne() {
        // Programs 1 and 2 for anchor 900 get sort 1 and 0, so program 2 comes first in the list.
        for (int i = 1; i <= 2; i++) {
            JsonObject bill = new JsonObject();
            bill.addProperty("anchorUserId", "900");
            bill.addProperty("id", i);
            bill.addProperty("name", "歌" + i);
            bill.addProperty("sort", 2 - i);
            StandInServer.store().put("playbills", String.valueOf(i), bill);
        }
        ShowLiveAudienceActivity a = enter(1);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)); // past the tap guard
        // Calls the listener directly, in place of a tap on the overlay.
        a.functionView.listener.showPlayBillDialog();
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.Fragment bill = a.getSupportFragmentManager().findFragmentByTag("playbill");
        androidx.recyclerview.widget.RecyclerView rows = bill.requireView().findViewById(com.zy.gamapp.R.id.rcvPlay);
        // Rows arrive only after the server answers the playbill request.
        await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("节目单(2)", ((android.widget.TextView) bill.requireView().findViewById(com.zy.gamapp.R.id.tvTitle)).getText().toString());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).findViewById(com.zy.gamapp.R.id.ivGift).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(2), a.cachedPosition); // the first row is program 2 (sort 0)
        // Picking a gift from the playbill also closes the playbill.
        org.junit.Assert.assertFalse(bill.isAdded());
    }

    /**
     * Takes key, value pairs; an odd count throws at kv[i + 1]. It stores the map as room 900's
     * attributes before firing the listener, so reads of the attributes and the change event
     * agree.
     */
    private static void roomAttributes(String... kv) {
        java.util.Map<String, String> map = new java.util.HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        com.tencent.liteav.showlive.model.services.room.im.impl.IMRoomManager im = com.tencent.liteav.showlive.model.services.room.im.impl.IMRoomManager.getInstance();
        im.attributes.put("900", map);
        im.listener.onGroupAttributeChanged("900", map); // as the room's IM group tells of a change
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theRoomsGroupAttributesShowTheAudienceAndThePkStates() {
        ShowLiveAudienceActivity a = enter(1);
        await(() -> entered(a));
        // The viewer count becomes 12, and a PK record in state 1 starts with 300 s.
        roomAttributes("live_viewer_num", "12", "live_pk_record", "{id:'pk1',state:1,initDuration:300,userId:'900',pkUserId:'901'}");
        assertEquals("12", a.functionView.viewerNum);
        assertTrue(a.functionView.pkMode && a.playerView.pkMode);
        assertEquals("pk1", a.pendingMessage);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        ShadowLooper.idleMainLooper();
        // One second after the change the clock shows 300 − 1 = 299 s, which is 04:59.
        assertEquals("04:59", a.functionView.tvPkTime.getText().toString()); // the PK clock counts down
        assertEquals(android.graphics.Color.WHITE, a.functionView.tvPkTime.getCurrentTextColor()); // readable on the dark video, as the label
        assertEquals(android.graphics.Color.WHITE, a.functionView.tvPkPlay.getCurrentTextColor());

        roomAttributes("live_pk_record", "{id:'pk1',state:2,userId:'900',pkUserId:'901'}");
        // State 2 keeps the screen in PK mode and updates the stored PK info.
        assertEquals(2, a.functionView.pkInfo.getState());
        assertTrue(a.functionView.pkMode);

        // A record with state 0 ends the PK: both views leave PK mode and pendingMessage is
        // cleared.
        roomAttributes("live_pk_record", "{state:0}");
        assertTrue(!a.functionView.pkMode && !a.playerView.pkMode);
        assertEquals("", a.pendingMessage);
    }

    @Test
    public void aPksPlayStepShowsFromItsStartAndItsEndStateToAViewerWhoCameMidPk() {
        java.util.Map<String, String> group = new java.util.HashMap<>(); // the anchor's PK of 300 s, 200 s of it left
        group.put("live_pk_record", "{id:'pk2',state:1,initDuration:300,userId:'900',pkUserId:'901',playConfigList:"
                + "[{type:'assist_task',target:'anchor',triggerParam:'1',richName:'助力主播',content:'送礼',failBottomColor:'#666666',startTime:101,endTime:103}]}");
        com.tencent.liteav.showlive.model.services.room.im.impl.IMRoomManager.getInstance().attributes.put("900", group);
        // 200 s left of 300 puts the PK at second 100 when the viewer enters.
        row("lives", "900", "{pkDuration:200}");
        ShowLiveAudienceActivity a = enter(1);
        await(() -> entered(a));
        for (String want : new String[] {"助力主播", "助力主播", "未完成"}) { // seconds 101, 102 and 103 of the PK
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
            ShadowLooper.idleMainLooper();
            // At seconds 101 and 102 the step shows its richName; at 103, its endTime, it shows
            // the unfinished text.
            assertEquals(want, a.functionView.getTvPkPlayText());
        }
        assertEquals(android.view.View.VISIBLE, a.functionView.tvPkPlay.getVisibility());
    }

    @Test
    public void aViewerLeavesOnlyOnceConfirmedAndTheExitIsReported() {
        ShowLiveAudienceActivity a = enter(1);
        await(() -> entered(a));
        // The in-live flag is on while the viewer is in the room.
        assertTrue(com.tencent.liteav.showlive.ui.common.LiveConstants.isInLive);
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back only opens the confirm dialog; the screen keeps running.
        org.junit.Assert.assertFalse(a.isFinishing());

        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)); // a later tap, past the tap guard
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.zy.gamapp.R.id.tv_confirm).performClick();
        await(() -> StandInServer.store().get("liveExits", "501:live1") != null);
        assertTrue(a.isFinishing());
        org.junit.Assert.assertFalse(com.tencent.liteav.showlive.ui.common.LiveConstants.isInLive);
        // This path records outType 3, the same value the anchor-leave page records.
        assertEquals(3, StandInServer.store().get("liveExits", "501:live1").get("outType").getAsInt());
    }

    @Test
    public void theShareSheetNamesTheAnchorFromTheRoomsInfo() {
        ShowLiveAudienceActivity a = enter(1);
        await(() -> entered(a));
        tap(a.functionView, "分享");
        // The name comes from the nickName in the seeded lives row.
        assertEquals("小美", a.liveRoomPresenter.shareDialog.getAnchorName());
    }

    @Test
    public void aTappedViewerOnTheOverlayOpensThatViewersCard() {
        JsonObject viewer = new JsonObject();
        viewer.addProperty("nickName", "小明");
        StandInServer.store().put("users", "777", viewer);
        ShowLiveAudienceActivity a = enter(1);
        await(() -> entered(a));
        // Calls the listener as a tap on a viewer in the overlay would.
        a.functionView.listener.showUserCard("777", "小明", true);
        await(() -> a.liveRoomPresenter.userCardDialog != null && a.liveRoomPresenter.userCardDialog.isShow());
        // The card shows "ID: " followed by the viewer's id.
        assertEquals("ID: 777", ((android.widget.TextView) a.liveRoomPresenter.userCardDialog.findViewById(com.zy.gamapp.R.id.tvCardId)).getText().toString());
    }

    /** The server answers live action only once latch is let go; returns the action's own handler, to put back. */
    private static appserver.Action hold(int action, java.util.concurrent.CountDownLatch latch) {
        // Saves the action's current handler, both to call after the wait and for the caller to
        // put back.
        appserver.Action own = StandInServer.handler("live", action);
        StandInServer.on("live", action, (body, store) -> {
            try {
                // Waits at most 5 s, so a latch that is never released only delays the answer and
                // does not stop it.
                latch.await(5, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return own.handle(body, store);
        });
        return own;
    }

    @Test
    public void aRoomLeftBeforeItsLiveInfoCameTakesNoAnswer() throws Exception {
        java.util.concurrent.CountDownLatch gone = new java.util.concurrent.CountDownLatch(1);
        // Holds live action 1 until the screen is gone.
        appserver.Action info = hold(1, gone);
        try {
            enter(1);
            // The request has reached the server and is now waiting on the latch.
            await(() -> StandInServer.last(1) != null);
            controller.pause().stop().destroy();
            // Released only after the destroy, so the answer is sure to arrive late.
            gone.countDown();
            await(() -> http.HttpClient.getOkHttpClient().dispatcher().runningCallsCount() == 0); // the live info's call is over
            ShadowLooper.idleMainLooper(); // the live info reaching the gone screen would throw here
        } finally {
            // Puts the saved handler back so later tests in this JVM get normal answers.
            StandInServer.on("live", 1, info);
        }
    }

    @Test
    public void theLeaveAnswerThatComesAfterTheRoomIsGoneIsDropped() throws Exception {
        ShowLiveAudienceActivity a = enter(1);
        await(() -> entered(a));
        java.util.concurrent.CountDownLatch gone = new java.util.concurrent.CountDownLatch(1);
        appserver.Action exit = hold(2, gone); // the server answers the leave once the room is gone
        try {
            a.onBackPressed();
            ShadowLooper.idleMainLooper();
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(6)); // past the tap guard, and a watch long enough to report
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.zy.gamapp.R.id.tv_confirm).performClick();
            // The exit request is now held on the server.
            await(() -> StandInServer.last(2) != null);
            controller.pause().stop().destroy();
            gone.countDown();
            await(() -> StandInServer.store().get("liveExits", "501:live1") != null);
            // Gives the answer time to be posted to the main thread after the row has been
            // written.
            Thread.sleep(300);
            ShadowLooper.idleMainLooper(); // an answer reaching the gone screen would throw here
        } finally {
            StandInServer.on("live", 2, exit);
        }
    }

    @Test
    public void aLeaveAnswerAlreadyOnItsWayAsTheRoomClosesIsDropped() throws Exception {
        ShowLiveAudienceActivity a = enter(1);
        await(() -> entered(a));
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        appserver.Action exit = hold(2, answer);
        try {
            a.onBackPressed();
            ShadowLooper.idleMainLooper();
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(6)); // past the tap guard
            // Confirming sends the exit request, which the server holds until the latch is
            // released.
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.zy.gamapp.R.id.tv_confirm).performClick();
            await(() -> StandInServer.last(2) != null);
            answer.countDown();
            for (int i = 0; i < 250 && http.HttpClient.getOkHttpClient().dispatcher().runningCallsCount() > 0; i++) Thread.sleep(20); // handed to the main thread, not yet run
            controller.pause().stop().destroy();
            ShadowLooper.idleMainLooper(); // an answer reaching the gone screen would throw here
        } finally {
            StandInServer.on("live", 2, exit);
        }
    }

    /**
     * Same lenient Gson parse as in the anchor test, allowing unquoted keys and single quotes.
     */
    private static void row(String table, String id, String json) {
        StandInServer.store().put(table, id, com.google.gson.JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * Measures with spec 0 and lays out at 1080×1920 so the RecyclerView binds its rows;
     * getChildAt then returns null for an index past the rows it laid out.
     */
    private static android.view.View laidOutChild(androidx.recyclerview.widget.RecyclerView list, int index) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(index);
    }

    /** 粉丝团 → join sends the room's fans gift: the viewer pays it and is a member of the anchor's fans group. */
    @Test
    public void joiningTheFansClubSendsTheRoomsFansGift() {
        // The room's fans gift is 66, costing 1 diamond, and the viewer starts with 10.
        row("lives", "900", "{fansGiftId:66}");
        row("gifts", "66", "{id:66,title:'粉丝灯牌',diamond:1}");
        row("users", "501", "{diamond:10}");
        ShowLiveAudienceActivity a = enter(1);
        // fansGiftId reaches the screen with the room's info.
        await(() -> a.functionView != null && a.fansGiftId == 66);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)); // past the tap guard
        tap(a.functionView, "粉丝团");
        ShadowLooper.idleMainLooper();
        ((androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("AudienceFansGroupPanel"))
                .getDialog().findViewById(com.zy.gamapp.R.id.tvJoinFansGroup).performClick();
        await(() -> a.fansStatus == 1);
        // 10 − 1 leaves 9 after joining.
        assertEquals(9, StandInServer.store().get("users", "501").get("diamond").getAsInt());
        // Members are stored under anchor then viewer, here "900:501".
        assertTrue(StandInServer.store().get("fansMembers", "900:501").get("lit").getAsBoolean());
    }

    @Test
    public void theGiftPanelListsTheRoomsGiftsAndSendsThePickedOneWithItsCount() {
        // Gifts 7 and 8 have giftType 5 and gift 9 has 6; the panel lists 2, so gift 9 is left
        // out. Gift 7 offers the counts 1 and 10.
        row("gifts", "7", "{id:7,title:'玫瑰',diamond:10,giftType:5,giftNumberIdList:[1,2],effectImgUrl:''}");
        row("gifts", "8", "{id:8,title:'火箭',diamond:100,giftType:5,effectImgUrl:''}");
        row("gifts", "9", "{id:9,title:'背包礼物',diamond:1,giftType:6}");
        row("giftNumbers", "1", "{number:'1'}");
        row("giftNumbers", "2", "{number:'10'}");
        row("users", "501", "{diamond:120}");
        ShowLiveAudienceActivity a = enter(1);
        await(() -> a.giftResource != null && a.functionView != null);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)); // past the tap guard
        tap(a.functionView, "礼物");
        ShadowLooper.idleMainLooper();
        com.zy.gamapp.ui.live.fragment.LiveGiftFragment page = (com.zy.gamapp.ui.live.fragment.LiveGiftFragment)
                a.giftDialog.getChildFragmentManager().findFragmentByTag("LiveGiftFragment");
        assertEquals(2, page.binding.rvGift.getAdapter().getItemCount());
        assertEquals("120", page.binding.tvBalance.getText().toString());
        // Row 0 is gift 7 at 10 diamonds.
        laidOutChild(page.binding.rvGift, 0).performClick();
        page.binding.tvGiftNum.performClick();
        ShadowLooper.idleMainLooper();
        // Row 1 of the number list is the count "10".
        laidOutChild(page.numberDialog.findViewById(com.zy.gamapp.R.id.rvGiftNumber), 1).performClick();
        assertEquals("10", page.binding.tvGiftNum.getText().toString());
        page.binding.tvSendGift.performClick();
        // 10 × 10 = 100 taken from 120 leaves 20.
        await(() -> "20".equals(page.binding.tvBalance.getText().toString())); // what is left after the send

        // Row 1 is gift 8 at 100 each, and the count goes back to 1.
        laidOutChild(page.binding.rvGift, 1).performClick(); // another gift starts again at one
        assertEquals("1", page.binding.tvGiftNum.getText().toString());
        page.binding.tvSendGift.performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent recharge = shadowOf(app).getNextStartedActivity();
        assertEquals("com.zy.gamapp.ui.mine.recharge.RechargeActivity", recharge.getComponent().getClassName());
        // 100 is needed with 20 left, so recharge asks for 80.
        assertEquals(80, recharge.getIntExtra("requireDiamond", 0));
    }
}

/*
 * Exercises the video call screen in room 555, using the same helpers as the voice tests. dial
 * places an outgoing call from man 501 to peer 900. called seeds a dialing call in which 900 pays
 * 501's price of 10. Besides answering, rejecting, cancelling and the recharge path, the tests
 * cover several more cases: the waiting and talking layouts, and the kit's reject, no-answer and
 * timeout callbacks. They also cover the camera preview and room exit on close, the camera switch,
 * the gift panel, the beauty settings shared with the settings screen, and the floating window
 * left by a minimized call.
 */
package com.zy.gamapp.ui.chat.videocall;

import static com.zy.gamapp.ui.chat.videocall.CallScreens.await;
import static com.zy.gamapp.ui.chat.videocall.CallScreens.callState;
import static com.zy.gamapp.ui.chat.videocall.CallScreens.list;
import static com.zy.gamapp.ui.chat.videocall.CallScreens.peer;
import static com.zy.gamapp.ui.chat.videocall.CallScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.mine.setting.XXBeautySettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import appserver.StandInServer;

/** The video call screen, opened with the intents the app's call starters build, against the call and server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class TCVideoCallActivityTest {
    private CallScreens screens;

    @After
    public void tearDown() {
        screens.close();
    }

    private TCVideoCallActivity dial() {
        screens = new CallScreens("man");
        TCVideoCallActivity.startCallSomeone(screens.app, list(peer("900", 555, true)));
        TCVideoCallActivity a = screens.open(TCVideoCallActivity.class);
        await(() -> "dialing".equals(callState("555")) && TRTCAVCallImpl.sharedInstance(screens.app).getCurRoomID() == 555
                && com.tencent.trtc.TRTCCloud.sharedInstance(screens.app).isInRoom()); // the dial's answer has entered the room
        return a;
    }

    private TCVideoCallActivity called(int callerDiamond) {
        screens = new CallScreens("man");
        user("900", "diamond", callerDiamond);
        user("501", "callPrice", 10);
        JsonObject call = new JsonObject(); // the caller's dial opened the room
        call.addProperty("payer", "900");
        call.addProperty("callee", "501");
        call.addProperty("state", "dialing");
        call.addProperty("beats", 0);
        StandInServer.store().put("calls", "555", call);
        TCVideoCallActivity.startBeingCall(screens.app, peer("900", 555, true), new ArrayList<>());
        return screens.open(TCVideoCallActivity.class);
    }

    @Test
    public void anOutgoingCallWaitsThenTalksWithTheTimerAndEndsOnConfirmedHangUp() {
        TCVideoCallActivity a = dial();
        // While dialling, only the sponsor group shows and the in-call group stays hidden.
        assertEquals(View.VISIBLE, a.binding.groupSponsor.getVisibility());
        assertEquals("等待对方接听...", a.binding.tvSponsorVideoTag.getText().toString());
        assertEquals(View.GONE, a.binding.groupInviting.getVisibility());
        assertEquals(View.GONE, a.binding.llBeauty.getVisibility()); // beauty is offered to women only

        ((TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(screens.app)).onPeerAccepted("900");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, a.binding.groupInviting.getVisibility());
        assertEquals(View.GONE, a.binding.groupSponsor.getVisibility());
        assertEquals("通话时长 00:00", a.binding.tvTime.getText().toString());
        assertEquals(TRTCAVCallImpl.STATE_IN_CALL, ((TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(screens.app)).getState());

        // Once talking, hanging up asks first; "残忍拒绝" ends the call for both sides.
        a.binding.llHangup.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(a.isFinishing());
        // Clears the tap guard so the confirm tap that follows the hang-up tap is not dropped as a
        // double tap.
        CallScreens.resetDoubleClick();
        a.hangupPopup.findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        assertEquals("通话已结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hangingUpBeforeTheAnswerSendsTheCallRecordAndCloses() {
        TCVideoCallActivity a = dial();
        // The media layer is one shared instance, so it can still be checked after the screen has
        // closed.
        com.tencent.trtc.TRTCCloud media = com.tencent.trtc.TRTCCloud.sharedInstance(screens.app);
        assertEquals(a.selfLayout.getVideoView(), media.localPreview); // the camera previews while dialling
        assertTrue(media.isInRoom());
        a.binding.llHangup.performClick();
        await(() -> "ended".equals(callState("555")));
        // A caller-side cancel before any answer is stored as end type 0.
        assertEquals(0, StandInServer.store().get("calls", "555").get("endType").getAsInt());
        await(a::isFinishing); // by the kit's hang-up, or else by the end report's answer
        screens.close(); // the closing screen's lifecycle stops the preview and leaves the room
        assertEquals(null, media.localPreview);
        assertFalse(media.isInRoom());
    }

    @Test
    public void aRefusalIsToldAndATimeoutEndsTheCall() {
        TCVideoCallActivity a = dial();
        ShadowLooper.idleMainLooper();
        assertFalse(a.isFinishing());
        // The listener's callbacks are invoked directly. Reject and no-answer only show a toast
        // and keep the screen open.
        a.callListener.onReject("900");
        ShadowLooper.idleMainLooper();
        assertEquals("对方拒绝通话", ShadowToast.getTextOfLatestToast());
        a.callListener.onNoResp("900");
        ShadowLooper.idleMainLooper();
        assertEquals("呼叫超时，对方可能不在手机旁边", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The timeout finishes the screen synchronously; no looper idle runs between the call and
        // the check.
        a.callListener.onCallingTimeout();
        assertTrue(a.isFinishing());
    }

    @Test
    public void anIncomingCallAnsweredIsPaidByTheCallerAndTalks() {
        TCVideoCallActivity a = called(30);
        assertEquals(View.VISIBLE, a.binding.llDialing.getVisibility());
        a.binding.llDialing.performClick();
        await(() -> "live".equals(callState("555")));
        assertEquals(20, StandInServer.store().get("users", "900").get("diamond").getAsInt());
        await(() -> a.binding.groupInviting.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.binding.llDialing.getVisibility());
        assertEquals(TRTCAVCallImpl.STATE_IN_CALL, ((TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(screens.app)).getState());
    }

    @Test
    public void anIncomingCallRejectedSendsTheRecordAndCloses() {
        TCVideoCallActivity a = called(30);
        a.binding.llHangup.performClick();
        await(() -> "ended".equals(callState("555")));
        // Rejecting as callee stores end type 1 and closes the screen.
        assertEquals(1, StandInServer.store().get("calls", "555").get("endType").getAsInt());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aCallerShortOfDiamondsOpensTheRechargeScreenWithWhatIsMissing() {
        // 4 diamonds against a price of 10: the toast appears and RechargeActivity starts with
        // requireDiamond 10 − 4 = 6. The call stays dialing and the screen stays open.
        TCVideoCallActivity a = called(4);
        a.binding.llDialing.performClick();
        await(() -> "钻石不足".equals(ShadowToast.getTextOfLatestToast()));
        Intent recharge = shadowOf(screens.app).getNextStartedActivity();
        assertEquals("com.zy.gamapp.ui.mine.recharge.RechargeActivity", recharge.getComponent().getClassName());
        assertEquals(6, recharge.getIntExtra("requireDiamond", 0));
        assertEquals("dialing", callState("555"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void inTheCallTheCameraSwitchesAndTheGiftPanelOpens() {
        TCVideoCallActivity a = dial();
        ((TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(screens.app)).onPeerAccepted("900");
        ShadowLooper.idleMainLooper();
        // The camera button shows once the call is talking. One tap leaves frontCamera false, so
        // the call starts on the front camera.
        assertEquals(View.VISIBLE, a.binding.imgCamera.getVisibility());
        a.binding.imgCamera.performClick();
        assertFalse(a.frontCamera);

        // The camera tap has just set the shared tap guard, so it is cleared before the gift tap.
        CallScreens.resetDoubleClick();
        a.binding.llGiftFace.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.giftDialog.isAdded());
        // The gift dialog is added under the tag gift in the activity's own fragment manager.
        assertEquals(a.giftDialog, a.getSupportFragmentManager().findFragmentByTag("gift"));
    }

    /** Drags the eye slider of the beauty panel in root to progress. */
    private static void drag(View root, int progress) {
        // The slider is found by its tag, the same key under which BeautyStore keeps the value.
        android.widget.SeekBar eyes = root.findViewWithTag("EYE_ENLARGING_INTENSITY");
        eyes.setProgress(progress);
        // setProgress only reaches onProgressChanged, so the release that ends a real drag is sent
        // by hand through the listener stored in the shadow.
        org.robolectric.Shadows.shadowOf(eyes).getOnSeekBarChangeListener().onStopTrackingTouch(eyes);
    }

    @Test
    public void aWomanCallersBeautyPanelOpensFromTheCallAndKeepsWhatItSets() {
        // The stored beauty values and the isMan flag are shared by the whole process, so both are
        // saved here and restored in finally.
        java.util.Map<String, Double> saved = beautycache.BeautyStore.load();
        boolean wasMan = com.tencent.liteav.login.UserInfo.getInstance().isMan();
        try {
            // A woman is signed in, the case where the call offers the beauty button.
            screens = new CallScreens("woman");
            XXBeautySettingActivity.lastExitTime = android.os.SystemClock.elapsedRealtime() - 1500; // no panel closed just before
            ActivityController<XXBeautySettingActivity> panel = Robolectric.buildActivity(XXBeautySettingActivity.class,
                    XXBeautySettingActivity.createIntent(screens.app)).setup(); // Mine → 设置 → 美颜
            // Progress 80 later reads as 0.8 in the call's processor, so progress counts in
            // hundredths.
            drag(panel.get().findViewById(R.id.fu_view), 80); // the panel's eye slider
            panel.get().findViewById(R.id.ivBack).performClick();
            panel.pause().stop().destroy();
            TCVideoCallActivity.startCallSomeone(screens.app, list(peer("900", 555, true)));
            // The call opens after the settings panel has been destroyed, so the eye level it
            // shows can only come from what the panel stored.
            TCVideoCallActivity a = screens.open(TCVideoCallActivity.class);
            assertEquals(Double.valueOf(0.8), a.mBeautyProcessor.MlmmM.mM1Mm.get("EYE_ENLARGING_INTENSITY")); // the call takes the level set there
            assertEquals(View.VISIBLE, a.binding.llBeauty.getVisibility());
            assertEquals(View.GONE, a.binding.llVideoOff.getVisibility());

            a.binding.llBeauty.performClick();
            // The beauty tap shows a dialog bound to the same processor the call uses.
            assertTrue(a.mBeautyDialog.isShowing());
            assertEquals(a.mBeautyProcessor, a.mBeautyDialog.data);
            assertEquals(View.GONE, a.binding.llHangup.getVisibility()); // the panel covers the bottom buttons
            View sheet = a.mBeautyDialog.getWindow().getDecorView();
            // Dragging to 45 in the in-call sheet and tapping its 完成 button stores 0.45, and the
            // hang-up button shows again.
            drag(sheet, 45);
            java.util.ArrayList<View> done = new java.util.ArrayList<>();
            // The button is found by its text, 完成, within the sheet's decor view.
            sheet.findViewsWithText(done, "完成", View.FIND_VIEWS_WITH_TEXT);
            done.get(0).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(Double.valueOf(0.45), beautycache.BeautyStore.load().get("EYE_ENLARGING_INTENSITY"));
            assertEquals(View.VISIBLE, a.binding.llHangup.getVisibility());
        } finally {
            beautycache.BeautyStore.save(saved);
            com.tencent.liteav.login.UserInfo.getInstance().isMan = wasMan;
        }
    }

    @Test
    public void aMinimizedCallShowsInASmallWindowThatATapBringsBack() {
        TCVideoCallActivity a = dial();
        ((TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(screens.app)).onPeerAccepted("900");
        ShadowLooper.idleMainLooper();
        // Overlay permission is granted so the minimize tap can open the floating window.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        a.binding.ivVideoSmall.performClick();
        // The minimize tap starts FloatVideoWindowService with the peer's userId. The test then
        // creates and binds the service with that same intent.
        Intent bound = shadowOf(screens.app).getNextStartedService();
        assertEquals("900", bound.getStringExtra("userId"));
        org.robolectric.android.controller.ServiceController<com.zy.gamapp.service.FloatVideoWindowService> service =
                org.robolectric.Robolectric.buildService(com.zy.gamapp.service.FloatVideoWindowService.class, bound).create().bind();
        app.chat.presenter2.FloatWindow window = service.get().window;
        // While the service is bound, the window is showing and its root is attached.
        assertTrue(window.isShowing() && window.rootLayout.isAttachedToWindow());

        // A tap on the window starts TCVideoCallActivity with FLAG_ACTIVITY_REORDER_TO_FRONT,
        // which brings an existing instance to the front instead of creating another.
        window.getContentView().performClick();
        Intent back = shadowOf(screens.app).getNextStartedActivity();
        assertEquals(TCVideoCallActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        service.unbind();
        // Unbinding the service detaches the window's root.
        assertFalse(window.rootLayout.isAttachedToWindow());
    }
}

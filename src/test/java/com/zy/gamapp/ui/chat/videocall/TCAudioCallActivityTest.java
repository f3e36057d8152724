package com.zy.gamapp.ui.chat.videocall;

import static com.zy.gamapp.ui.chat.videocall.CallScreens.await;
import static com.zy.gamapp.ui.chat.videocall.CallScreens.callState;
import static com.zy.gamapp.ui.chat.videocall.CallScreens.list;
import static com.zy.gamapp.ui.chat.videocall.CallScreens.peer;
import static com.zy.gamapp.ui.chat.videocall.CallScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.zy.gamapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import appserver.StandInServer;

/** The voice call screen, opened with the intents of the app's call starters, against the call and server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class TCAudioCallActivityTest {
    /**
     * Set by dial or called, each of which builds a new instance, so tearDown closes the latest
     * one.
     */
    private CallScreens screens;

    @After
    public void tearDown() {
        screens.close();
    }

    private TCAudioCallActivity dial() {
        screens = new CallScreens("man");
        TCAudioCallActivity.startCallSomeone(screens.app, list(peer("900", 556, true)));
        TCAudioCallActivity a = screens.open(TCAudioCallActivity.class);
        await(() -> "dialing".equals(callState("556")) && TRTCAVCallImpl.sharedInstance(screens.app).getCurRoomID() == 556
                && com.tencent.trtc.TRTCCloud.sharedInstance(screens.app).isInRoom()); // the dial's answer has entered the room
        return a;
    }

    private TCAudioCallActivity called(int callerDiamond) {
        screens = new CallScreens("man");
        // Caller 900 gets callerDiamond diamonds and callee 501 a price of 10, so answering
        // charges the caller 10. With 30 the caller keeps 20; with 4 the answer is refused.
        user("900", "diamond", callerDiamond);
        user("501", "callPrice", 10);
        JsonObject call = new JsonObject(); // the caller's dial opened the room
        call.addProperty("payer", "900");
        call.addProperty("callee", "501");
        call.addProperty("state", "dialing");
        call.addProperty("beats", 0);
        StandInServer.store().put("calls", "556", call);
        // Opens as the callee, with the caller's faceOpen flag off and an empty list of other
        // members.
        TCAudioCallActivity.startBeingCall(screens.app, peer("900", 556, false), new ArrayList<>());
        return screens.open(TCAudioCallActivity.class);
    }

    @Test
    public void anOutgoingVoiceCallTalksWithMuteAndSpeakerAndEndsOnConfirmedHangUp() {
        TCAudioCallActivity a = dial();
        assertEquals("等待对方接受邀请...", a.mBinding.tvSponsorVoiceTag.getText().toString());
        ((TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(screens.app)).onPeerAccepted("900");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, a.mBinding.groupInviting.getVisibility());

        // The mute tap flips mIsMuteMic and the label at once, with no looper idle needed.
        a.mBinding.llMute.performClick();
        assertTrue(a.mIsMuteMic);
        assertEquals("闭麦", a.mBinding.tvMute.getText().toString());
        // Two speaker taps switch it on and then off. The toast after each tap names the new
        // state, and mIsHandsFree ends false.
        a.mBinding.imgSpeaker.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("扬声器已开", ShadowToast.getTextOfLatestToast());
        a.mBinding.imgSpeaker.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("扬声器已关", ShadowToast.getTextOfLatestToast());
        assertFalse(a.mIsHandsFree);

        // While talking, hang-up only opens a confirm dialog, so the screen is not finishing yet.
        a.mBinding.llHangup.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(a.isFinishing());
        // The confirm tap follows the hang-up tap at once, so the shared tap guard is cleared
        // first; otherwise it would count as a double tap.
        CallScreens.resetDoubleClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        // After the confirmed end the kit is back to idle.
        assertEquals(TRTCAVCallImpl.STATE_IDLE, ((TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(screens.app)).getState());
    }

    @Test
    public void theCallsGiftPanelSendsThePickedCountAndShowsItsBanner() {
        TCAudioCallActivity a = dial();
        // Gift 7 costs 10 diamonds and offers the counts stored in giftNumbers rows 1 and 2.
        // Gson's parser accepts the unquoted keys and single quotes.
        StandInServer.store().put("gifts", "7", com.google.gson.JsonParser.parseString("{id:7,title:'玫瑰',diamond:10,giftType:5,giftNumberIdList:[1,2]}").getAsJsonObject());
        StandInServer.store().put("giftNumbers", "1", com.google.gson.JsonParser.parseString("{number:'1'}").getAsJsonObject());
        StandInServer.store().put("giftNumbers", "2", com.google.gson.JsonParser.parseString("{number:'10'}").getAsJsonObject());
        user("501", "diamond", 150);
        ((TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(screens.app)).onPeerAccepted("900");
        ShadowLooper.idleMainLooper();
        a.mBinding.llGiftFace.performClick();
        ShadowLooper.idleMainLooper();
        // The gift page is looked up by its tag inside the gift dialog, then awaited until its
        // gifts have loaded and one is selected.
        com.zy.gamapp.family.FamilyGiftFragment page = (com.zy.gamapp.family.FamilyGiftFragment) a.mGiftDialog.getChildFragmentManager().findFragmentByTag("GiftFragment");
        await(() -> page.selectedGift != null);
        page.binding.tvGiftNum.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView counts = page.numberDialog.findViewById(R.id.rvGiftNumber);
        // The count list needs a layout before it has rows. Child 1 is the second count, 10.
        counts.measure(0, 0);
        counts.layout(0, 0, 400, 400);
        counts.getChildAt(1).performClick();
        page.binding.tvSendGift.performClick();
        await(() -> a.mBinding.giftNumberView.getChildCount() > 0); // the count banner: 你 玫瑰 x10
        assertEquals("x10", ((android.widget.TextView) ((android.view.ViewGroup) a.mBinding.giftNumberView.getChildAt(0)).getChildAt(3)).getText().toString());
        // User 501 started with 150 diamonds; ten gifts at 10 each take 100.
        assertEquals(50, StandInServer.store().get("users", "501").get("diamond").getAsInt()); // 10 diamonds × 10
    }

    @Test
    public void cancellingTheDialSendsTheRecordAndCloses() {
        TCAudioCallActivity a = dial();
        a.mBinding.llHangup.performClick();
        await(() -> "ended".equals(callState("556")));
        assertEquals(0, StandInServer.store().get("calls", "556").get("endType").getAsInt());
        assertTrue(a.isFinishing());
    }

    @Test
    public void anIncomingVoiceCallIsAnsweredOrRejected() {
        TCAudioCallActivity a = called(30);
        a.mBinding.llDialing.performClick();
        await(() -> "live".equals(callState("556")));
        await(() -> a.mBinding.llDialing.getVisibility() == View.GONE);
        assertEquals(20, StandInServer.store().get("users", "900").get("diamond").getAsInt());
        // Closes the answered call before called(30) opens a second one in the same room 556.
        screens.close();

        TCAudioCallActivity b = called(30);
        b.mBinding.llHangup.performClick();
        await(() -> "ended".equals(callState("556")));
        // A callee's rejection is stored as end type 1, unlike the caller's cancel, which is 0.
        assertEquals(1, StandInServer.store().get("calls", "556").get("endType").getAsInt());
        assertTrue(b.isFinishing());
    }

    @Test
    public void aCallerShortOfDiamondsIsSentToRecharge() {
        // With 4 diamonds against a price of 10, the answer is refused with a toast. The call
        // stays dialing and the screen stays open.
        TCAudioCallActivity a = called(4);
        a.mBinding.llDialing.performClick();
        await(() -> "钻石不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("dialing", callState("556"));
        assertFalse(a.isFinishing());
    }
}

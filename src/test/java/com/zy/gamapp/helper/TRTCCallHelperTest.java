/*
 * Drives TRTCCallHelper's call entry points against the local StandInServer. Each test then checks
 * three things: what the server stored, which call screen the app started, and which dialog or
 * toast appeared. setUp makes the app's own client and the server share the device id as the
 * encryption key. It also signs in user 501 and clears the static call flags and the click
 * timestamp. Replies arrive off the main thread, so every test pumps the main looper in polling
 * loops until the expected effect shows up. tearDown clears the flags again, so one test's call
 * state cannot reach the next.
 */
package com.zy.gamapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.chat.videocall.TCAudioCallActivity;
import com.zy.gamapp.ui.chat.videocall.TCVideoCallActivity;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamlib.base.BaseApplication;
import com.zy.gamlib.base.view.DeleteDialog;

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

import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** Calls placed through TRTCCallHelper against the stand-in server: pre-call check, price window, dial, refusals. */
@RunWith(RobolectricTestRunner.class)
public class TRTCCallHelperTest {
    /**
     * Owns the host activity's lifecycle, so tearDown can take it through pause, stop and destroy
     * after every test.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        // Keys the server with the same device id the client encrypts with, so each side can read
        // the other's bodies.
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        // The caller is always user 501, and each test seeds its diamond balance through user().
        UserInfo.getInstance().setUserId("501");
        UserInfo.getInstance().setGender("man");
        // Grants the camera and microphone permissions an audio or video call may need, so no test
        // meets a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Sets DoubleClickUtils' private static lastClick to 0 by reflection, so the timestamp
        // left by an earlier test does not carry into this one.
        java.lang.reflect.Field last = DoubleClickUtils.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0);
        // Resets the static flags the call path reads; noCallStartsDuringACallOrWhileAPartyFloats
        // sets isCalling and isPartyFloating itself.
        CallConfig.reSet();
        LiveConstants.isPartyFloating = false;
        LiveConstants.isInLive = false;
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication()); // track this test's screens, so they leave the list when destroyed
        // setup() takes the activity through create, start and resume, so it can host the dialogs
        // the helper shows.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        LiveConstants.isPartyFloating = false;
        CallConfig.reSet();
        controller.pause().stop().destroy();
    }

    /**
     * Writes a "users" row keyed by id, holding the diamond balance and the per-minute call price.
     * The third test calls this again for 603 with price 0 to replace the earlier row.
     */
    private static void user(String id, int diamond, int callPrice) {
        JsonObject row = new JsonObject();
        row.addProperty("diamond", diamond);
        row.addProperty("callPrice", callPrice);
        StandInServer.store().put("users", id, row);
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each round, which is
     * roughly five seconds. It then asserts the condition, so a timeout fails the test instead of
     * letting it continue.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(Class<T> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : (T) find(dialog.getWindow().getDecorView(), type);
    }

    /**
     * Depth-first and pre-order: the view itself is checked before its children, and the first
     * match ends the search.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so repeated
     * calls return null until the helper starts another screen.
     */
    private Intent startedCall() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void freeCallDialsAfterThePreCallCheckAndOpensTheVideoScreen() throws Exception {
        // Both users have price 0, so no price window comes between the pre-call check and the
        // dial.
        user("501", 0, 0);
        user("601", 0, 0);
        TRTCCallHelper.getInstance().startCallDefault(activity, "601", 1, true, TRTCCallHelper.SOURCE_PRETTY_INSIDE);
        // Waits first for action 10 to reach the server, then for exactly one row in "dials".
        await(() -> StandInServer.last(10) != null);
        await(() -> StandInServer.store().table("dials").size() == 1);
        Intent intent = null;
        // Up to 300 rounds of idling and 10 ms sleeps, giving the helper's startActivity time to
        // run on the main looper.
        for (int i = 0; i < 300 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = startedCall();
            Thread.sleep(10);
        }
        assertNotNull(intent);
        assertEquals(TCVideoCallActivity.class.getName(), intent.getComponent().getClassName());
        // After reset the first dial is stored under id "1".
        JsonObject dial = StandInServer.store().get("dials", "1");
        assertEquals("601", dial.get("toUserId").getAsString());
        // The pre-call path dials with source 1 whatever the caller's source.
        assertEquals(1, dial.get("source").getAsInt());
        assertNull(TRTCCallHelper.getInstance().loadingDialog);
    }

    @Test
    public void paidCalleeOpensThePriceWindowWhoseButtonDials() throws Exception {
        // The caller holds 100 diamonds and the callee charges 10 per minute, so the helper shows
        // the price window instead of dialing at once.
        user("501", 100, 0);
        user("602", 0, 10);
        PointReporter.lastStatus = "";
        TRTCCallHelper.getInstance().startCallQuick(activity, "602", 0);
        await(() -> shown(BaseXpopup.class) != null);
        BaseXpopup window = shown(BaseXpopup.class);
        assertEquals("10钻石/分钟", window.content);
        // Nothing is dialed while the window waits for its button.
        assertTrue(StandInServer.store().table("dials").isEmpty());
        window.confirmButton.performClick();
        await(() -> StandInServer.store().table("dials").size() == 1);
        Intent intent = null;
        for (int i = 0; i < 300 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = startedCall();
            Thread.sleep(10);
        }
        // A quick call of type 0 opens the audio screen, not the video one.
        assertEquals(TCAudioCallActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void dialRefusalsOfferRechargeOrUnblocking() throws Exception {
        // The caller holds 5 diamonds against a price of 8 per minute, so the shortfall passed to
        // the recharge screen is 8 - 5 = 3.
        user("501", 5, 0);
        user("603", 0, 8);
        TRTCCallHelper.getInstance().startCallDefault(activity, "603", 1, false, 1);
        Intent recharge = null;
        for (int i = 0; i < 300 && recharge == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            recharge = startedCall();
            Thread.sleep(10);
        }
        assertEquals("com.zy.gamapp.ui.mine.recharge.RechargeActivity", recharge.getComponent().getClassName());
        assertEquals(3, recharge.getIntExtra("requireDiamond", 0));
        assertEquals("钻石不足", ShadowToast.getTextOfLatestToast());

        // The second half drops the price to 0, so only the block can refuse the dial. The block
        // is set on the server, keyed "caller:callee", and also in the local chat list.
        user("603", 0, 0);
        JsonObject black = new JsonObject();
        black.addProperty("likeType", 4);
        StandInServer.store().put("blacklist", "501:603", black);
        C2CChatManagerKit.getInstance().addBlack("603");
        // Calls requestDial directly, without going through the pre-call check.
        TRTCCallHelper.getInstance().requestDial(activity, "603", 1, -1, 1, 0);
        await(() -> shown(DeleteDialog.class) != null);
        shown(DeleteDialog.class).sureBtn.performClick();
        // Confirming the dialog must lift the block locally and remove the server row.
        await(() -> !C2CChatManagerKit.getInstance().isBlack("603"));
        assertNull(StandInServer.store().get("blacklist", "501:603"));
        // Neither refusal may leave a dial behind.
        assertTrue(StandInServer.store().table("dials").isEmpty());
    }

    @Test
    public void noCallStartsDuringACallOrWhileAPartyFloats() throws Exception {
        user("501", 0, 0);
        user("604", 0, 0);
        CallConfig.isCalling = true;
        // Seeded with a non-empty value, so the assertion below shows that the helper cleared it.
        PointReporter.lastStatus = "chat_call_click";
        TRTCCallHelper.getInstance().startCallDefault(activity, "604", 1, true, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您正在通话中，请稍后再尝试", ShadowToast.getTextOfLatestToast());
        assertEquals("", PointReporter.lastStatus);
        CallConfig.isCalling = false;

        // While a party floats, the knapsack call must send no request at all. The test checks for
        // an absence, so it waits a fixed 200 ms instead of polling.
        LiveConstants.isPartyFloating = true;
        TRTCCallHelper.getInstance().startCallWithKnapsack(activity, "604", 1, 7);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StandInServer.received().isEmpty());
    }
}

package com.zy.gamapp.redpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import config.AppConfig2;

/** The send screen's inputs as its watchers keep them. */
@RunWith(RobolectricTestRunner.class)
public class SendGroupRedPackageActivityTest {
    /** An amount over the most shows the tip and turns sending off; a count of 0 is cleared. */
    @Test
    public void anAmountOverTheMostShowsTheTipAndACountOfZeroIsCleared() {
        ActivityController<SendGroupRedPackageActivity> controller = Robolectric.buildActivity(SendGroupRedPackageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendGroupRedPackageActivity.class).putExtra("param_gid", "@TGS#1001")).setup();
        SendGroupRedPackageActivity activity = controller.get();
        ((TextView) activity.findViewById(R.id.et_amount)).setText("100001");
        // 100001 diamonds is over the most the amount field allows, so the tip shows and the send
        // button is off.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_amount_tip).getVisibility());
        assertFalse(activity.findViewById(R.id.btn_send).isEnabled());
        TextView count = activity.findViewById(R.id.et_count);
        // A count of 0 is not kept: the watcher empties the field.
        count.setText("0");
        assertEquals("", count.getText().toString());
        controller.pause().stop().destroy();
    }

    /** A packet holds whole diamonds: the amount field takes whole numbers, so 12.5 stays 12 where it shows. */
    @Test
    public void theAmountTakesWholeDiamonds() {
        ActivityController<SendGroupRedPackageActivity> controller = Robolectric.buildActivity(SendGroupRedPackageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendGroupRedPackageActivity.class).putExtra("param_gid", "@TGS#1001")).setup();
        TextView amount = controller.get().findViewById(R.id.et_amount);
        // The fraction is dropped rather than rounded: 12.5 reads back as 12.
        amount.setText("12.5");
        assertEquals("12", amount.getText().toString());
        controller.pause().stop().destroy();
    }

    /**
     * Up to 250 rounds of idling and sleeping 20 ms, about five seconds; unlike a plain deadline
     * loop it fails the test when the condition never holds.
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
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** A finger's tap, which a disabled button ignores. */
    private static void tap(View v) {
        // Down and up share one timestamp and the point (1, 1) inside the view, making a short
        // tap; a disabled view consumes it without clicking, whereas performClick calls the
        // listener regardless. The click is posted on up, so the looper is idled.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Sending is off until the reply: a refused send can be tapped again, and a second tap before the reply sends no second packet. */
    @Test
    public void aSecondTapBeforeTheReplySendsNoSecondPacket() {
        StandInServer.start();
        StandInServer.reset();
        StandInServer.setEncryptKey(AppConfig2.safeKey);
        // The wallet holds 5 diamonds, fewer than the 10 sent below, so the first send is refused.
        UserInfo.getInstance().setUserId("5501");
        JsonObject wallet = new JsonObject();
        wallet.addProperty("diamond", 5);
        StandInServer.store().put("users", "5501", wallet);
        ActivityController<SendGroupRedPackageActivity> controller = Robolectric.buildActivity(SendGroupRedPackageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendGroupRedPackageActivity.class).putExtra("param_gid", "@TGS#1001")).setup();
        SendGroupRedPackageActivity activity = controller.get();
        ((TextView) activity.findViewById(R.id.et_amount)).setText("10");
        ((TextView) activity.findViewById(R.id.et_count)).setText("2");
        View send = activity.findViewById(R.id.btn_send);
        tap(send);
        // The button turns back on once the refusal arrives, and no packet was stored.
        await(send::isEnabled);
        assertEquals(0, StandInServer.store().table("redPackets").size());

        // With 100 diamonds the next send succeeds; the second tap lands while the button is still
        // off from the first.
        StandInServer.store().get("users", "5501").addProperty("diamond", 100);
        tap(send);
        tap(send);
        // A taken send finishes the activity.
        await(activity::isFinishing);
        try {
            Thread.sleep(300); // time for a second request, were one sent
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Exactly one packet, and the wallet was charged once: 100 - 10 = 90.
        assertEquals(1, StandInServer.store().table("redPackets").size());
        assertEquals(90, StandInServer.store().get("users", "5501").get("diamond").getAsInt());
        controller.pause().stop().destroy();
    }
}

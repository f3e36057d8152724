/*
 * Checks the incoming-call alert as the call screen starts and stops it. MediaPlayerHelper's
 * currentSource shows what was played, and the shadow vibrator shows vibration. User 501 has no
 * saved settings and gets both ring and vibration, which stop with stopCallAlert. User 502 has
 * both turned off in the SPUtils store named by that user id and gets neither.
 */
package com.zy.gamapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

/** The incoming-call alert as the call screen starts and stops it, under each user's ring/vibrate settings. */
@RunWith(RobolectricTestRunner.class)
public class CallAlertManagerTest {
    @Test
    public void ringsAndVibratesByTheUsersSettingsUntilStopped() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        MediaPlayerHelper player = MediaPlayerHelper.getInstance(app);
        UserInfo.getInstance().setUserId("501");
        // The source is cleared before each start so the assertion reflects only that start.
        player.currentSource = "";

        CallAlertManager.getInstance().startCallAlert(true);
        // The played source is recorded as the raw resource id in string form.
        assertEquals(String.valueOf(R.raw.call), player.currentSource);
        assertTrue(vibrator.isVibrating());
        CallAlertManager.getInstance().stopCallAlert();
        assertFalse(vibrator.isVibrating());

        // Another user who turned both off: neither ring nor vibration.
        UserInfo.getInstance().setUserId("502");
        // Settings live in an SPUtils store named by the user id, so these two false values affect
        // only user 502.
        SPUtils.getInstance("502").put("sp_open_call_ring", false);
        SPUtils.getInstance("502").put("sp_open_call_vibration", false);
        player.currentSource = "";
        CallAlertManager.getInstance().startCallAlert(true);
        // The source stays empty, which shows nothing was played.
        assertEquals("", player.currentSource);
        assertFalse(vibrator.isVibrating());
    }
}

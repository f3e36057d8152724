/*
 * Follows teen mode from the settings row, through its dialog, into TeenModeActivity, and then
 * into a new SplashActivity. The test checks that the switch text changes on a click and that the
 * next splash start goes to TeenModeActivity. Robolectric records started activities without
 * launching them, so the activity the dialog starts is taken from the shadow application and built
 * by hand.
 */
package com.zy.gamapp.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.login.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Teen mode from the settings: the dialog's button opens its screen, which turns it on; the next start lands there. */
@RunWith(RobolectricTestRunner.class)
public class TeenModeActivityTest {

    @Test
    public void teenModeTurnedOnInTheSettingsTakesOverTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        // A user id is set before any screen is created, so everything below runs as user 1001.
        UserInfo.getInstance().setUserId("1001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, SettingActivity.newIntent(app)).setup().get();
        settings.findViewById(R.id.setting_teen_mode).performClick();
        // Runs posted main-thread work so that the dialog exists before getLatestDialog is called.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.teen_mode_btn).performClick();
        TeenModeActivity teen = Robolectric.buildActivity(TeenModeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView toggle = teen.findViewById(R.id.teen_mode_switch);
        // The switch shows one exact label before the click and another after it; both strings are
        // compared in full.
        assertEquals("开启青少年模式", toggle.getText().toString());
        toggle.performClick();
        assertEquals("关闭青少年模式", toggle.getText().toString());

        // Creating a new SplashActivity is the next start here; the first activity it starts must
        // be TeenModeActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(TeenModeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

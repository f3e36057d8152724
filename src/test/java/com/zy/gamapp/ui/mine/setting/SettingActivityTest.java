/*
 * Checks the log-out row of SettingActivity from click to result: the first click only opens a
 * confirm dialog, and confirming clears the signed-in UserInfo and starts SplashActivity. The main
 * looper is idled after each click, so work posted by the click runs before the assertions.
 */
package com.zy.gamapp.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.login.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import appserver.StandInServer;

/** The settings screen's log-out row: asked once more, then the user is signed out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private ActivityController<SettingActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        StandInServer.start(); // the log-out set the server address back to the app's own
    }

    @Test
    public void logOutSignsTheUserOutAndStartsOverAtTheStart() {
        Application app = RuntimeEnvironment.getApplication();
        // A user id and a token are set so that the log-out has something to clear; after
        // confirming, both must read back as empty strings.
        UserInfo.getInstance().setUserId("501");
        UserInfo.getInstance().setToken("t501");
        controller = Robolectric.buildActivity(SettingActivity.class, SettingActivity.newIntent(app)).setup();
        controller.get().findViewById(R.id.setting_logout).performClick();
        // Runs whatever the click posted to the main thread before the user state and the dialog
        // are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("501", UserInfo.getInstance().getUserId()); // asked first
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.sureBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", UserInfo.getInstance().getUserId());
        assertEquals("", UserInfo.getInstance().getToken());
        // The log-out ends by starting SplashActivity, which is checked by the class name of the
        // started intent's component.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}

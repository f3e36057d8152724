/*
 * Covers the two beauty screens and the settings entry that chooses between them. open builds and
 * starts an activity and records its controller, and close destroys each one still alive, so a
 * test can open several screens in a row. setUp clears SPUtils so levels saved by one test do not
 * reach the next. BeautySettingActivity maps levels to sliders at ten steps per unit, so 4.5 shows
 * as 45 and a slider of 85 saves 8.5. XXBeautySettingActivity keeps its levels in
 * beautycache.BeautyStore. The tests expect it to finish at once when reopened within 1.5 s,
 * judged by lastExitTime and the shadow clock.
 */
package com.zy.gamapp.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.faceunity.nama.ui.FaceUnityView;
import com.zy.gamapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeautySettingActivityTest {
    private Application app;
    /**
     * Every controller opened in a test, including ones added by hand, so close can tear them all
     * down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends android.app.Activity> T open(Class<T> type, android.content.Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            // Activities the test already destroyed itself are skipped, so none is destroyed
            // twice.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().clear();
    }

    /** With the camera granted the preview starts and the sliders show the defaults, or the saved levels. */
    @Test
    public void previewStartsWithDefaultOrSavedLevelsAndADragIsSaved() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        BeautySettingActivity fresh = open(BeautySettingActivity.class,
                BeautySettingActivity.getStartIntent(app));
        assertNotNull(fresh.trtcCloud);
        // With nothing saved, the sliders show 70, 60 and 30, and beautyLevel is 7, one tenth of
        // its slider.
        assertEquals(70, fresh.binding.seekBeauty.getProgress());
        assertEquals(60, fresh.binding.seekWhiteness.getProgress());
        assertEquals(30, fresh.binding.seekRuddy.getProgress());
        assertEquals(7f, fresh.beautyManager.beautyLevel, 0f);

        // A saved whiteness of 4.5 comes back as slider 45 on the next screen.
        SPUtils.getInstance().put("sp_video_whiteness", 4.5f);
        BeautySettingActivity saved = open(BeautySettingActivity.class,
                BeautySettingActivity.getStartIntent(app));
        assertEquals(45, saved.binding.seekWhiteness.getProgress());
        assertEquals(4.5f, saved.beautyManager.whitenessLevel, 0f);

        saved.binding.seekRuddy.setProgress(85);
        // Setting progress alone does not save: the level is applied and stored when tracking
        // stops, so the test calls onStopTrackingTouch itself.
        shadowOf(saved.binding.seekRuddy).getOnSeekBarChangeListener().onStopTrackingTouch(saved.binding.seekRuddy);
        assertEquals(8.5f, saved.beautyManager.ruddyLevel, 0f);
        assertEquals(8.5f, SPUtils.getInstance().getFloat("sp_video_ruddy", -1), 0f);
    }

    /** Without the camera nothing is previewed. */
    @Test
    public void noPreviewWithoutCamera() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        BeautySettingActivity activity = open(BeautySettingActivity.class,
                BeautySettingActivity.getStartIntent(app));
        assertNull(activity.trtcCloud);
    }

    /** The beauty panel opens over a running preview; closing frees it, and a reopen within 1.5 s closes at once. */
    @Test
    public void beautyPanelOpensAndAQuickReopenCloses() {
        // lastExitTime is static; zeroing it and moving the clock 5 s ahead puts the first open
        // well outside the 1.5 s window.
        XXBeautySettingActivity.lastExitTime = 0;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<XXBeautySettingActivity> c = Robolectric.buildActivity(XXBeautySettingActivity.class,
                XXBeautySettingActivity.createIntent(app)).setup();
        opened.add(c);
        XXBeautySettingActivity activity = c.get();
        FaceUnityView panel = activity.findViewById(R.id.fu_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertNotNull(activity.trtcCloud);
        assertNotNull(activity.beautyData);

        activity.findViewById(R.id.ivBack).performClick();
        // Destroying the screen releases the preview, after which isReleased is set and trtcCloud
        // is null.
        c.pause().stop().destroy();
        assertTrue(activity.isReleased);
        assertNull(activity.trtcCloud);

        // The clock has not moved since the close, so this open falls inside the window and the
        // screen finishes at once.
        XXBeautySettingActivity again = open(XXBeautySettingActivity.class,
                XXBeautySettingActivity.createIntent(app));
        assertTrue(again.isFinishing());
    }

    /** A level set on the beauty panel is there again when the panel is reopened. */
    @Test
    public void aLevelSetOnTheBeautyPanelShowsAgainOnReopening() {
        // The persisted levels are loaded first and written back in finally, so the 80 set here
        // does not stay for later runs.
        java.util.Map<String, Double> saved = beautycache.BeautyStore.load();
        XXBeautySettingActivity.lastExitTime = 0;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        try {
            ActivityController<XXBeautySettingActivity> c = Robolectric.buildActivity(XXBeautySettingActivity.class,
                    XXBeautySettingActivity.createIntent(app)).setup();
            opened.add(c);
            // The eye slider is found by its tag inside the panel.
            android.widget.SeekBar eyes = c.get().findViewById(R.id.fu_view).findViewWithTag("EYE_ENLARGING_INTENSITY");
            eyes.setProgress(80);
            shadowOf(eyes).getOnSeekBarChangeListener().onStopTrackingTouch(eyes);
            c.get().findViewById(R.id.ivBack).performClick();
            c.pause().stop().destroy();
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the quick-reopen guard
            XXBeautySettingActivity again = open(XXBeautySettingActivity.class, XXBeautySettingActivity.createIntent(app));
            ShadowLooper.idleMainLooper();
            // The value stored when tracking stopped on the closed screen is what the reopened
            // panel's slider shows.
            assertEquals(80, ((android.widget.SeekBar) again.findViewById(R.id.fu_view).findViewWithTag("EYE_ENLARGING_INTENSITY")).getProgress());
        } finally {
            beautycache.BeautyStore.save(saved);
        }
    }

    /** The settings' beauty entry opens the beauty panel for a woman and the basic beauty for a man. */
    @Test
    public void theSettingsBeautyEntryOpensThePanelForAWoman() {
        // The gender on the shared UserInfo decides which screen the entry starts: woman gives
        // XXBeautySettingActivity and man gives BeautySettingActivity.
        com.tencent.liteav.login.UserInfo.getInstance().setGender("woman");
        open(SettingActivity.class, SettingActivity.newIntent(app)).findViewById(R.id.setting_beauty).performClick();
        assertEquals(XXBeautySettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        com.tencent.liteav.login.UserInfo.getInstance().setGender("man");
        open(SettingActivity.class, SettingActivity.newIntent(app)).findViewById(R.id.setting_beauty).performClick();
        assertEquals(BeautySettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

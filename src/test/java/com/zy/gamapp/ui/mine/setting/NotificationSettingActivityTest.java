/*
 * Drives NotificationSettingActivity under Robolectric and checks that each switch and the
 * per-user SPUtils store change together. Turning a setting off goes through a confirm dialog
 * before anything is saved, while turning it on is saved at once. The background call reminder
 * also starts or stops CallForegroundService. Each test opens the screen through open(), which
 * keeps its controller in a field so that close() can take the screen down after the test.
 */
package com.zy.gamapp.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.service.CallForegroundService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Set by open(); close() checks it for null, so a test that fails before opening does not
     * throw a second time in teardown.
     */
    private ActivityController<NotificationSettingActivity> controller;

    private NotificationSettingActivity open() {
        // setup() runs create, start, postCreate, resume and visible, so the binding and its click
        // listeners are in place before the test clicks.
        controller = Robolectric.buildActivity(NotificationSettingActivity.class,
                NotificationSettingActivity.getStartIntent(app)).setup();
        return controller.get();
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Turning the message ring off waits for the confirm dialog; turning it on again is saved at once. */
    @Test
    public void messageRingOffAfterConfirmOnAtOnce() {
        // Preferences are read from the store named by the current user id, which is the store the
        // assertions below expect the screen to write to.
        SPUtils sp = SPUtils.getInstance(UserInfo.getInstance().getUserId());
        NotificationSettingActivity activity = open();
        // The off-then-on sequence below depends on the switch starting checked.
        assertTrue(activity.binding.tvMessageRingSwitch.isChecked());

        activity.binding.rlMessageRing.performClick();
        // Right after the click the stored value still reads true: the dialog is showing and
        // nothing has been written yet.
        assertTrue(sp.getBoolean("sp_notify_beep", true));
        // Only the confirm button of the latest dialog writes the change and unchecks the switch.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        assertFalse(activity.binding.tvMessageRingSwitch.isChecked());
        // The default here is true, so a false result can only come from a stored false.
        assertFalse(sp.getBoolean("sp_notify_beep", true));

        activity.binding.rlMessageRing.performClick();
        assertTrue(activity.binding.tvMessageRingSwitch.isChecked());
        // The default is now false, so true proves the value was written at once, with no dialog.
        assertTrue(sp.getBoolean("sp_notify_beep", false));
    }

    /** Turning the background call reminder on starts its foreground service; confirming off stops it. */
    @Test
    public void backgroundCallReminderStartsAndStopsItsService() {
        SPUtils sp = SPUtils.getInstance(UserInfo.getInstance().getUserId());
        // Stored as false first so that the first click turns the reminder on rather than off.
        sp.put("sp_open_foreground_service", false);
        NotificationSettingActivity activity = open();

        activity.binding.rlSystemForegroundService.performClick();
        // getNextStartedService takes the oldest start the shadow application has recorded and not
        // yet handed out.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CallForegroundService.class.getName(), started.getComponent().getClassName());
        assertTrue(sp.getBoolean("sp_open_foreground_service", false));

        activity.binding.rlSystemForegroundService.performClick();
        // Turning the reminder off asks first, like the ring; the stop is checked only after the
        // confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        assertEquals(CallForegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The default is true, so false here was written by the confirm.
        assertFalse(sp.getBoolean("sp_open_foreground_service", true));
    }
}

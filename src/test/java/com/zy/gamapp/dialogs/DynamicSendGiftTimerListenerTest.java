/*
 * Registers a three-second timer named dynamicGift with TimerDispatchHelper, with a
 * DynamicSendGiftTimerListener that wraps the shown DynamicSendGiftDialog. It then advances
 * Robolectric's main looper in two steps. The dialog must still be up after two seconds and closed
 * after the third.
 */
package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The gift dialog's timer: ticks leave it up, the end hands the key back and closes it. */
@RunWith(RobolectricTestRunner.class)
public class DynamicSendGiftTimerListenerTest {
    @Test
    public void theDialogClosesWhenItsTimerEndsNotOnATick() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        DynamicSendGiftDialog dialog = new DynamicSendGiftDialog(controller.get());
        dialog.show();
        TimerDispatchHelper.getInstance().addTimer("dynamicGift", 3, new DynamicSendGiftTimerListener(dialog));
        // Runs the main-looper tasks that fall due within the next two seconds, so two of the
        // three ticks have fired.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue("two ticks of three", dialog.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        // Destroys the activity so it does not linger for later tests.
        controller.pause().stop().destroy();
    }
}

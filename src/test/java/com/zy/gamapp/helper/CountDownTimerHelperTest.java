/*
 * Runs CountDownTimerHelper through a full three-second count on Robolectric's paused main looper,
 * then restarts it and destroys its bound screen partway through. The builder sets the start value
 * and the interval, and the listeners record into heard. bindLifecycle ties the timer to the
 * activity, so destroying it must clear helper.timer and silence both listeners.
 */
package com.zy.gamapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A count-down bound to a screen: ticks each interval, finishes at the end, stops with the screen. */
@RunWith(RobolectricTestRunner.class)
public class CountDownTimerHelperTest {
    @Test
    public void ticksThenFinishesAndStopsWithItsScreen() {
        List<String> heard = new ArrayList<>();
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication()); // track this test's screens, so they leave the list when destroyed
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        CountDownTimerHelper helper = CountDownTimerHelper.create().setStartMillis(3000).setDuration(1000)
                .setTickListener(left -> heard.add("tick"))
                .setFinishListener(() -> heard.add("finish"))
                .bindLifecycle(screen.get());
        helper.start();
        // 3500 ms covers the 3000 ms count with 500 ms to spare, so the finish callback must have
        // run by the time the looper has been advanced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("finish", heard.get(heard.size() - 1));
        // Every entry before the final "finish" must be a tick, whatever number of ticks the timer
        // produced.
        assertEquals(heard.size() - 1, heard.stream().filter("tick"::equals).count());

        heard.clear();
        helper.start();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertNull(helper.timer);
        assertEquals(0, heard.size());
    }
}

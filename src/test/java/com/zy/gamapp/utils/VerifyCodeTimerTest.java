/*
 * Tests VerifyCodeTimer on Robolectric's paused main looper, where idleFor advances the clock and
 * fires the countdown's ticks. While the timer runs, the button is disabled and shows a count;
 * once it ends, the button is enabled again with its plain label and the finish callback has fired
 * once. Only one timer exists until cancelCountDown, and tearDown cancels it so no timer carries
 * into the next test.
 */
package com.zy.gamapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodeTimerTest {
    @After
    public void tearDown() {
        VerifyCodeTimer.cancelCountDown();
    }

    @Test
    public void countsDownThenReEnablesTheButton() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        AtomicInteger finished = new AtomicInteger();
        VerifyCodeTimer.startCountDown(button, 60_000, 1_000, finished::incrementAndGet).start();
        // After 1.5 s of a 60 s countdown that ticks every second, 58.5 s remain, so the count
        // shown begins with 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500));
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().startsWith("再次发送 5"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(button.isEnabled());
        assertEquals("再次发送", button.getText().toString());
        assertEquals(1, finished.get());
    }

    @Test
    public void oneTimerUntilCancelled() {
        TextView a = new TextView(RuntimeEnvironment.getApplication());
        TextView b = new TextView(RuntimeEnvironment.getApplication());
        android.os.CountDownTimer first = VerifyCodeTimer.startCountDown(a, 60_000, 1_000, null);
        // A second start while one timer runs hands back that running timer.
        assertSame(first, VerifyCodeTimer.startCountDown(b, 10_000, 1_000, null));
        VerifyCodeTimer.cancelCountDown();
        // After cancelling, a new timer is made, bound to the view passed this time.
        assertSame(b, ((VerifyCodeTimer) VerifyCodeTimer.startCountDown(b, 10_000, 1_000, null)).textView);
    }
}

/*
 * Exercises CallFloatBallView inside a plain FrameLayout. The chronometer picks up the running
 * call time from CallConfig. A drag moves the ball by the finger's offset, and on release the ball
 * settles against the nearer side. A touch that barely moves counts as a click. touch() builds
 * each MotionEvent at the current uptime and passes it straight to dispatchTouchEvent, so one
 * gesture is made from several calls.
 */
package com.zy.gamapp.ui.mine.web;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The floating call ball: it carries on the call's time, snaps to the nearer side after a drag and clicks on a tap. */
@RunWith(RobolectricTestRunner.class)
public class CallFloatBallViewTest {
    /**
     * Down time and event time are both now. The event is recycled after dispatch because
     * MotionEvent.obtain takes it from a shared pool.
     */
    private static void touch(CallFloatBallView ball, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        ball.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void theBallShowsTheRunningCallTimeSnapsAfterADragAndClicksOnATap() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        // Set before the view is built, so the chronometer starts from 65 seconds, shown as 01:05
        // (1 minute, 5 seconds).
        CallConfig.callTime = 65;
        FrameLayout parent = new FrameLayout(activity);
        CallFloatBallView ball = new CallFloatBallView(activity);
        // A 100 by 100 ball in a 1000 by 2000 parent; layout places it at the top-left corner,
        // 0,0.
        parent.addView(ball, new FrameLayout.LayoutParams(100, 100));
        parent.measure(1000, 2000);
        parent.layout(0, 0, 1000, 2000);
        assertEquals("01:05", ((Chronometer) ball.findViewById(R.id.chronometer)).getText().toString());

        int[] clicks = {0};
        ball.setOnClickListener(v -> clicks[0]++);
        // A down at 50,50 followed by a move to 650,450 shifts the ball by 600 and 400, so its
        // top-left is at 600,400 while the finger is still down.
        touch(ball, MotionEvent.ACTION_DOWN, 50, 50);
        touch(ball, MotionEvent.ACTION_MOVE, 650, 450);
        assertEquals(600f, ball.getX(), 0.5f);
        assertEquals(400f, ball.getY(), 0.5f);
        touch(ball, MotionEvent.ACTION_UP, 650, 450);
        // Advances the main looper by half a second so the settling after release can finish
        // before the position is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("a drag is no click", 0, clicks[0]);
        // Its middle is at 600 + 50 = 650, past the parent's middle at 500, so it goes to the
        // right edge: 1000 - 100 = 900.
        assertEquals("its middle lies right of the parent's: it snaps right", 900f, ball.getX(), 0.5f);

        // After the snap the ball covers x from 900 to 1000, so a down at 950,450 lands on it, and
        // the up one pixel away is too small a move to count as a drag.
        touch(ball, MotionEvent.ACTION_DOWN, 950, 450);
        touch(ball, MotionEvent.ACTION_UP, 951, 451);
        assertEquals(1, clicks[0]);
        controller.pause().stop().destroy();
    }
}

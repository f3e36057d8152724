/*
 * Runs ManHomeFragment in an AppCompatActivity against StandInServer to follow the task ball from
 * showing to hiding. With task 21 at status 2 for user 1001 and task 22 without a state, the ball
 * shows task 22's reward name, and a tap starts WebActivity. Once task 22 also reaches status 2, a
 * resume hides the ball. await polls with sleeps and main-looper idles before it asserts. put
 * parses loosely written JSON into a server table, and touch sends raw events straight to the
 * view's onTouchEvent.
 */
package com.zy.gamapp.ui.wiget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonParser;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.home.homefragment.ManHomeFragment;
import com.zy.gamapp.ui.mine.web.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The home page's task ball (action 243): the first task still to earn, its tap opens it; none left hides it. */
@RunWith(RobolectricTestRunner.class)
public class TaskBollViewTest {
    private ActivityController<AppCompatActivity> screen;

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds, run before the final assert decides.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void put(String table, String id, String json) {
        // JsonParser.parseString parses leniently, which accepts the unquoted keys and single
        // quotes used by the seeds below.
        StandInServer.store().put(table, id, JsonParser.parseString(json).getAsJsonObject());
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Sends the event at (5, 5) with equal down and event times and no meta state; a down
        // followed by an up counts as a tap.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }

    @Test
    public void showsTheFirstTaskToEarnOpensItOnTapAndHidesWhenNoneIsLeft() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        StandInServer.setEncryptKey(com.zy.gamlib.base.BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("1001");
        UserInfo.getInstance().setGender("man");
        Utils.init(RuntimeEnvironment.getApplication());
        put("tasks", "21", "{groupId:'1',rewardName:'已领',jumpType:1,jumpUrl:'https://task.test/a'}");
        put("tasks", "22", "{groupId:'1',rewardName:'领20钻',dspList:['看直播','送礼物'],jumpType:1,jumpUrl:'https://task.test/b'}");
        // State keys combine the user id and the task id, so only task 21 has a state for user
        // 1001.
        put("taskStates", "1001:21", "{status:2}");
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ManHomeFragment()).commitNow();
        TaskBollView ball = screen.get().findViewById(R.id.taskBollView);
        await(() -> ball.getChildCount() > 0 && ball.getVisibility() == View.VISIBLE);
        // Task 22 is the first task without status 2, so its reward name is shown.
        assertEquals("领20钻", ((TextView) ball.findViewById(R.id.title)).getText().toString());

        // Clearing the recorded activities makes the next check read only what the tap started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        touch(ball, MotionEvent.ACTION_DOWN);
        touch(ball, MotionEvent.ACTION_UP);
        // Task 22's jump type 1 opens WebActivity.
        assertEquals(WebActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // the start loads the ball twice (on attach and on resume): both answers are back before the task is done,
        // so a late one cannot show the ball again after the reload below has hidden it
        await(() -> StandInServer.received().stream().filter(r -> r.action == 243).count() == 2
                && com.drake.net.NetConfig.INSTANCE.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // With task 22 also at status 2, no task is left for the ball to show.
        put("taskStates", "1001:22", "{status:2}");
        screen.pause().resume(); // the ball reloads on every resume
        await(() -> ball.getVisibility() == View.GONE);
    }
}

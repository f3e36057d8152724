/*
 * Launches AnchorLeaveActivity the way a live room does: launch is called on a bare host activity,
 * and the intent it starts is used to build the real screen. Requests go through the app's own
 * OkHttp client to StandInServer, whose key is set to the device id so that it can read them. The
 * tests check the anchor details taken from the extras. They also check that follow writes a
 * follows row and hides its button, and that going back finishes the screen and records a
 * liveExits row.
 */
package com.zy.gamapp.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The page a viewer sees when the anchor has left, opened through its launcher's intent. */
@RunWith(RobolectricTestRunner.class)
public class AnchorLeaveActivityTest {
    /**
     * Null until open runs; tearDown skips it when it was never built or the activity has already
     * destroyed itself.
     */
    private ActivityController<AnchorLeaveActivity> controller;
    /**
     * The launching host; tearDown destroys it with no null check, so every test has to call open.
     */
    private ActivityController<?> room;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        // StandInServer uses the same key the client encrypts with, so request bodies can be read
        // on the server side.
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        UserInfo.getInstance().setUserId("501");
    }

    @After
    public void tearDown() {
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
        room.pause().stop().destroy();
    }

    private AnchorLeaveActivity open(boolean liked) {
        room = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup(); // the live room launches it
        // Live "live1", anchor "900", an empty string, the anchor's name, the age 22 checked
        // later, two further numbers, and whether the viewer already follows the anchor.
        AnchorLeaveActivity.launch(room.get(), "live1", "900", "", "主播甲", 22, 2, 5, liked);
        Intent intent = shadowOf(room.get()).getNextStartedActivity();
        controller = Robolectric.buildActivity(AnchorLeaveActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Up to 250 rounds of one main-looper idle and a 20 ms sleep, about 5 s; fails with "not in
     * time" if done is still false at the end.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("not in time", done.getAsBoolean());
    }

    @Test
    public void showsTheAnchorAndFollowsFromThePage() {
        AnchorLeaveActivity a = open(false);
        assertEquals("主播甲", a.binding.userNameTv.getText().toString());
        assertEquals("22", a.binding.ageTv.getText().toString());
        // liked was false, so the follow button is visible.
        assertEquals(View.VISIBLE, a.binding.followBtn.getVisibility());
        a.binding.followBtn.performClick();
        // The button hides only after the server has answered the follow.
        await(() -> a.binding.followBtn.getVisibility() == View.GONE);
        // Follows are stored under viewer then anchor, here "501:900".
        assertTrue(StandInServer.store().get("follows", "501:900").get("following").getAsBoolean());
        // The screen's own flag also turns on after the follow.
        assertTrue(a.isLiked);
    }

    @Test
    public void goingBackReportsTheExitAndCloses() {
        AnchorLeaveActivity a = open(true);
        // Already followed, so the page opens with no follow button.
        assertEquals(View.GONE, a.binding.followBtn.getVisibility());
        a.findViewById(com.zy.gamapp.R.id.goBackBtn).performClick();
        // The screen is finishing at once, before the exit report has reached the server.
        assertTrue(a.isFinishing());
        await(() -> StandInServer.store().get("liveExits", "501:live1") != null);
        // This path records outType 3 together with the anchor's id.
        assertEquals(3, StandInServer.store().get("liveExits", "501:live1").get("outType").getAsInt());
        assertEquals("900", StandInServer.store().get("liveExits", "501:live1").get("anchorUserId").getAsString());
    }
}

/*
 * Opens UserVideoListActivity through createIntent, with one user in StandInServer whose
 * userCoverVideo has a URL. It waits for the UserVideoListFragment's adapter to hold that one
 * video, then taps the item's player. The tap must start UserVideoDetailsActivity, and the back
 * button must finish the screen.
 */
package com.zy.gamapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.video.UserVideoDetailsActivity;
import com.zy.gamapp.ui.video.UserVideoListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import appserver.StandInServer;

/** The user video list screen, opened through its intent: its list comes from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UserVideoListActivityTest {
    private ActivityController<UserVideoListActivity> controller;

    @After
    public void tearDown() {
        // The controller is null when the test fails before it is built.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void listsTheUsersVideosAndATappedOneOpensTheVideoScreen() throws InterruptedException {
        StandInServer.start();
        StandInServer.reset();
        JsonObject video = new JsonObject();
        video.addProperty("videoUrl", "http://127.0.0.1/v1.mp4");
        JsonObject user = new JsonObject();
        user.addProperty("userId", "801");
        user.add("userCoverVideo", video);
        // The one user, keyed "801", whose cover video is the list's only entry.
        StandInServer.store().put("users", "801", user);
        controller = Robolectric.buildActivity(UserVideoListActivity.class,
                UserVideoListActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        // The list fragment sits in the layout's video_list_fragment container.
        UserVideoListFragment list = (UserVideoListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.video_list_fragment);
        for (int i = 0; i < 250 && list.adapter.getData().isEmpty(); i++) { // the refresh starts after 400 ms when asked before the list is shown
            // Moves the clock 20 ms each round, so the 400 ms delay passes within about twenty
            // rounds.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(1, list.adapter.getData().size());
        RecyclerView rv = list.dataBinding.videoRecyclerView;
        // A 4000-pixel-high layout makes sure item 0 is laid out and has a view holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        // The click goes to the player view inside the item, not to the item's root.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_player).performClick();
        assertEquals(UserVideoDetailsActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.get().findViewById(R.id.iv_back).performClick();
        // The back button finishes the activity.
        assertTrue(controller.get().isFinishing());
    }
}

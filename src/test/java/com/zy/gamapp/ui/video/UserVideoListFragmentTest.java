package com.zy.gamapp.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.dynamic.dynamic.EmptyControlTxVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The video tab's user list (as LiveFragment adds it: no arguments, then its own refresh), from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserVideoListFragmentTest {
    /**
     * The controller is kept so tearDown can take the host activity down; it stays null if a test
     * fails before open().
     */
    private ActivityController<AppCompatActivity> controller;
    private UserVideoListFragment fragment;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * User i is stored under key 800+i, with userId "80"+i, nickName "user"+i and cover video
     * vi.mp4. For example, i=3 gives key "803", userId "803" and v3.mp4, while i=10 gives key
     * "810" but userId "8010".
     */
    private void addUsers(int count) {
        for (int i = 1; i <= count; i++) {
            JsonObject video = new JsonObject();
            video.addProperty("videoUrl", "http://127.0.0.1/v" + i + ".mp4");
            JsonObject user = new JsonObject();
            user.addProperty("userId", "80" + i);
            user.addProperty("nickName", "user" + i);
            user.add("userCoverVideo", video);
            StandInServer.store().put("users", String.valueOf(800 + i), user);
        }
    }

    private void open() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        fragment = new UserVideoListFragment();
        // commitNow adds the fragment at once, so its binding and adapter exist when open()
        // returns.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /**
     * This wait uses a 10 s wall-clock deadline and fails with a message when it runs out, instead
     * of asserting at the end.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("no answer from the stand-in server");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Scrolls to the row, then measures and lays out the list 4000 px tall, so a holder is bound
     * for that position. Without a layout, findViewHolderForAdapterPosition would return null.
     */
    private View row(int position) {
        RecyclerView rv = fragment.dataBinding.videoRecyclerView;
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsThePagesOfUsersAndATappedVideoOpensTheDetailsFromThatUser() {
        addUsers(12);
        // The profile entry for 801 holds a new nickname, so row 0 shows 小一 rather than user1.
        StandInServer.store().put("profiles", "801", com.google.gson.JsonParser.parseString("{\"nickName\":\"小一\"}").getAsJsonObject()); // renamed in 编辑资料
        open();
        // The first page holds 10 of the 12 users.
        await(() -> fragment.adapter.getData().size() == 10);
        assertEquals("小一", ((TextView) row(0).findViewById(R.id.tvName)).getText().toString());

        // Asking for the next page loads the two users still left, for 12 in all.
        fragment.adapter.getLoadMoreModule().loadMoreToLoading();
        await(() -> fragment.adapter.getData().size() == 12);

        ((EmptyControlTxVideo) row(2).findViewById(R.id.video_player)).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(UserVideoDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("users").startsWith("[{\"userCoverVideo\":{\"videoUrl\":\"http://127.0.0.1/v3.mp4\""));
        // After the second page, videoList still holds 10 entries.
        assertEquals(10, fragment.videoList.size());
    }

    @Test
    public void withNoUsersTheListShowsTheEmptyNote() {
        open();
        // The empty layout gets a child only once the empty reply has been handled, so both checks
        // are needed.
        await(() -> fragment.adapter.getEmptyLayout() != null && fragment.adapter.getEmptyLayout().getChildCount() > 0);
        TextView note = fragment.adapter.getEmptyLayout().findViewById(R.id.tv_null);
        assertEquals("暂无合适用户", note.getText().toString());
    }
}

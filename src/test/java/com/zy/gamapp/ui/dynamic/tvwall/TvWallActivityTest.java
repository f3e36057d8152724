/*
 * Tests TvWallActivity against WallServer. setUp seeds one confession from Ann to Bob, one TV
 * event and close friend Bob (202), then opens the activity. The first test waits for the event
 * list and the stored cp wall, then reads both on screen. The second runs the publish flow: it
 * opens the publish dialog, checks that no action-140 request goes out without a chosen user,
 * picks Bob through the picker, sends, waits until there are more action-139 requests than before,
 * and checks the sent body, the closed dialog and the back button.
 */
package com.zy.gamapp.ui.dynamic.tvwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zy.gamapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TvWallActivityTest {
    private TvWallActivity activity;

    @Before
    public void setUp() {
        WallServer.start();
        WallServer.row("cpWall", "fromNickName", "Ann", "toNickName", "Bob", "loopDes", "be mine");
        WallServer.row("tvEvents", "loopDes", "Ann lit up the TV");
        WallServer.row("closeFriends", "toUserId", "202", "toUserName", "Bob");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvWallActivity.class);
        activity = Robolectric.buildActivity(TvWallActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        TvWallStore.INSTANCE.setExtra(null);
        TvWallStore.INSTANCE.setCpWallBean(null);
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /**
     * Returns the dialog of the first fragment of the given type, or null when the activity holds
     * none.
     */
    private Dialog dialogOf(Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return ((androidx.fragment.app.DialogFragment) f).requireDialog();
        }
        return null;
    }

    @Test
    public void theWallShowsTheTopConfessionAndTheEvents() {
        RecyclerView events = activity.findViewById(R.id.rvEvents);
        // Waits for both loads, since the event list and the stored cp wall arrive separately.
        WallServer.await(() -> events.getAdapter().getItemCount() == 1 && TvWallStore.INSTANCE.getCpWallBean() != null);
        TextView from = activity.findViewById(R.id.loveIntentionView).findViewById(R.id.tv_left_name);
        assertEquals("Ann", from.getText().toString());
        layout(events);
        assertEquals("Ann lit up the TV", ((TextView) events.getChildAt(0).findViewById(R.id.tv_event_name)).getText().toString());
    }

    @Test
    public void aConfessionGoesToTheChosenFriendAndTheEventsReload() {
        com.zy.gamapp.ui.home.HomeActivityTest.tap(activity.findViewById(R.id.ivPublishTvWall)); // where a user sees it
        shadowOf(Looper.getMainLooper()).idle();
        // The dialogs are found through the fragment manager because they belong to
        // DialogFragments.
        Dialog publish = dialogOf(PublishTvWallDialogFragment.class);

        // Without a chosen user nothing is sent.
        ((EditText) publish.findViewById(R.id.etContent)).setText("I like you");
        publish.findViewById(R.id.tvPublish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // last(140) being null shows no action-140 request was received.
        assertNull(StandInServer.last(140));

        com.zy.gamapp.ui.home.HomeActivityTest.tap(publish.findViewById(R.id.tvAtUser));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog choice = dialogOf(ChoiceAtUserDialogFragment.class);
        RecyclerView[] friends = {null};
        WallServer.await(() -> {
            // The layout pass is repeated on each poll so the picker's list gets rows as soon as
            // its data arrives.
            layout(choice.getWindow().getDecorView());
            friends[0] = choice.getWindow().getDecorView().findViewById(R.id.rvCloseFriend);
            return friends[0] != null && friends[0].getAdapter() != null && friends[0].getAdapter().getItemCount() == 1;
        });
        layout(friends[0]);
        friends[0].getChildAt(0).findViewById(R.id.tvChoice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen friend's name shows with an "@" prefix.
        assertEquals("@Bob", ((TextView) publish.findViewById(R.id.tvAtUser)).getText().toString());

        // The count is taken before sending so the wait can see a new action-139 request after it.
        int eventLoads = count(139);
        publish.findViewById(R.id.tvPublish).performClick();
        WallServer.await(() -> count(139) > eventLoads);
        // The sent fields sit under onTvReq in the action-140 body.
        JsonObject sent = StandInServer.last(140).body.getAsJsonObject("onTvReq");
        assertEquals("202", sent.get("toUserId").getAsString());
        assertEquals("I like you", sent.get("content").getAsString());
        // The test never sets anonymity, and the field arrives as 0.
        assertEquals(0, sent.get("isAnonymous").getAsInt());
        assertFalse(publish.isShowing());
        com.zy.gamapp.ui.home.HomeActivityTest.tap(activity.findViewById(R.id.ivTvWallBack));
        assertTrue(activity.isFinishing());
    }

    /**
     * Counts every received request with the given action number.
     */
    private static int count(int action) {
        int n = 0;
        for (StandInServer.Received r : StandInServer.received()) if (r.action == action) n++;
        return n;
    }
}

/*
 * Tests the @-user picker dialog against WallServer. setUp seeds close friends Ann (201) and Bob
 * (202) and user Zed (301), then shows the dialog on a bare FragmentActivity with a callback that
 * counts picks in picked. A chosen user ends up in TvWallStore's extra, and tearDown clears it
 * because the store is a singleton shared across tests. layout forces a 1080×1920 measure and
 * layout, because RecyclerView creates its row views only during layout.
 */
package com.zy.gamapp.ui.dynamic.tvwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.CloseFriendsResponse;
import com.zy.gamapp.model.responseBean.UserBasesBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoiceAtUserDialogFragmentTest {
    /**
     * Kept in a one-slot array so the callback lambda can change it.
     */
    private final int[] picked = {0};
    private FragmentActivity activity;
    private ChoiceAtUserDialogFragment dialog;

    @Before
    public void setUp() {
        WallServer.start();
        WallServer.row("closeFriends", "toUserId", "201", "toUserName", "Ann");
        WallServer.row("closeFriends", "toUserId", "202", "toUserName", "Bob");
        WallServer.row("users", "userId", "301", "nickName", "Zed");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // newInstance takes a Kotlin function returning Unit, so the Java lambda must return
        // Unit.INSTANCE.
        dialog = ChoiceAtUserDialogFragment.Companion.newInstance(() -> {
            picked[0]++;
            return kotlin.Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), ChoiceAtUserDialogFragment.TAG);
        // Idling runs the pending fragment transaction, so requireDialog works in the tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        TvWallStore.INSTANCE.setExtra(null);
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void choosingACloseFriendHandsItBackAndCloses() {
        Dialog d = dialog.requireDialog();
        layout(d.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView[] friends = {null};
        // The layout pass is repeated on every poll because the close-friend list is attached to
        // the window only after the dialog opens.
        WallServer.await(() -> {
            layout(d.getWindow().getDecorView());
            friends[0] = d.getWindow().getDecorView().findViewById(R.id.rvCloseFriend);
            // Two items match the two closeFriends rows seeded in setUp.
            return friends[0] != null && friends[0].getAdapter() != null && friends[0].getAdapter().getItemCount() == 2;
        });
        layout(friends[0]);
        // Child 1 is the second seeded row, Bob.
        View second = friends[0].getChildAt(1);
        assertEquals("Bob", ((TextView) second.findViewById(R.id.tvName)).getText().toString());

        second.findViewById(R.id.tvChoice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A close-friend pick stores a CloseFriendsResponse.UserNetizen as the extra.
        CloseFriendsResponse.UserNetizen chosen = (CloseFriendsResponse.UserNetizen) TvWallStore.INSTANCE.getExtra();
        assertEquals("202", chosen.getToUserId());
        assertEquals(1, picked[0]);
        // A pick both fires the callback once and removes the dialog.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void closingTheDialogLeavesNoListPagesBehind() {
        Dialog d = dialog.requireDialog();
        WallServer.await(() -> {
            layout(d.getWindow().getDecorView());
            return d.getWindow().getDecorView().findViewById(R.id.rvCloseFriend) != null;
        });
        d.findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Zero fragments means the dialog and any fragments it added are all gone after closing.
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void searchShowsTheMatchesOrTheNothingFoundNote() {
        Dialog d = dialog.requireDialog();
        EditText search = d.findViewById(R.id.tvSearch);
        RecyclerView results = d.findViewById(R.id.rvSearch);

        // "Ze" matches only Zed among the seeded names.
        search.setText("Ze");
        d.findViewById(R.id.buttonSearch).performClick();
        WallServer.await(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() > 0);
        assertEquals(1, results.getAdapter().getItemCount());
        // While results show, the pager vp2User is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.vp2User).getVisibility());
        layout(results);
        results.getChildAt(0).findViewById(R.id.tvChoice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A search pick stores a UserBasesBean, not a close-friend record.
        assertEquals("Zed", ((UserBasesBean) TvWallStore.INSTANCE.getExtra()).getNickName());
        assertEquals(1, picked[0]);
    }

    @Test
    public void aSearchWithNoMatchShowsTheNote() {
        Dialog d = dialog.requireDialog();
        ((EditText) d.findViewById(R.id.tvSearch)).setText("nobody");
        d.findViewById(R.id.buttonSearch).performClick();
        // groupSearch is the view waited on when nothing matches "nobody".
        WallServer.await(() -> d.findViewById(R.id.groupSearch).getVisibility() == View.VISIBLE);
        assertTrue(d.findViewById(R.id.rvSearch).getVisibility() != View.VISIBLE);
        // With no match nothing is picked, so the callback never ran.
        assertEquals(0, picked[0]);
    }
}

/*
 * One test checks the follow tab of the user picker. Logged in as 501, it seeds user 205 named Cy
 * and three follows rows keyed as follower, then followee: 501:205 with no following field,
 * 501:206 with following false, and 600:207 with following true. After switching the dialog to the
 * follow tab it waits for the list and expects exactly one entry, Cy.
 */
package com.zy.gamapp.ui.dynamic.tvwall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import appserver.StandInServer;

/** The follow tab of the user picker lists the users this user follows (action 17, likeType 1). */
@RunWith(RobolectricTestRunner.class)
public class ChoiceFollowFriendFragmentTest {
    /**
     * tearDown assumes the test got as far as building the activity.
     */
    private ActivityController<FragmentActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * A null argument leaves the following field out of the row altogether, which is not the same
     * as storing false.
     */
    private static void follow(String key, Boolean following) {
        JsonObject o = new JsonObject();
        if (following != null) o.addProperty("following", following);
        StandInServer.store().put("follows", key, o);
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theFollowTabListsTheFollowedUsersOnly() {
        // WallServer.start resets the store, so the rows below are the only follows present.
        WallServer.start();
        UserInfo.getInstance().setUserId("501");
        JsonObject cy = new JsonObject();
        cy.addProperty("nickName", "Cy");
        StandInServer.store().put("users", "205", cy);
        follow("501:205", null);
        follow("501:206", false);
        follow("600:207", true);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ChoiceAtUserDialogFragment dialog = ChoiceAtUserDialogFragment.Companion.newInstance(() -> kotlin.Unit.INSTANCE);
        dialog.show(controller.get().getSupportFragmentManager(), ChoiceAtUserDialogFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = dialog.requireDialog();
        // Clicking tvTitleFollow switches the dialog to its follow tab.
        d.findViewById(R.id.tvTitleFollow).performClick();

        RecyclerView[] follows = {null};
        WallServer.await(() -> {
            layout(d.getWindow().getDecorView());
            follows[0] = d.getWindow().getDecorView().findViewById(R.id.rvFollowFriend);
            // The wait ends on the first non-empty load, and the exact count of one is asserted
            // afterwards.
            return follows[0] != null && follows[0].getAdapter() != null && follows[0].getAdapter().getItemCount() > 0;
        });
        layout(follows[0]);
        assertEquals(1, follows[0].getAdapter().getItemCount());
        assertEquals("Cy", ((TextView) follows[0].getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }
}

/*
 * Checks that CloseFriendActivity.launch starts CloseFriendActivity from a plain host activity,
 * and that the screen built from that same intent shows its toolbar title and finishes when the
 * toolbar back control is clicked.
 */
package com.zy.gamapp.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CloseFriendActivityTest {

    @Test
    public void launchOpensTheFriendsPageWithItsTitleAndBackCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CloseFriendActivity.launch(host);
        // The host's shadow records the started intent instead of launching it, so the test builds
        // the real screen from that intent and keeps any extras launch put in it.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CloseFriendActivity.class.getName(), started.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(CloseFriendActivity.class, started).setup().get();
        assertEquals("好友", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        activity.findViewById(R.id.toolbar_back_all).performClick();
        assertTrue(activity.isFinishing());
    }
}

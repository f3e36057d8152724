/*
 * Robolectric tests for the group-buy offer, driven through the process-wide singletons
 * GroupBuyStore and GroupBuyFloatManager and the static HomeActivity.selectedTab, which @After
 * resets. The first test stores an offer and opens HomeActivity's message tab, where the offer
 * dialog appears and turns the float-ball flag off. Its countdown, jump and close actions are then
 * checked, and closing leaves the ball on the activity's decor view. The second test calls
 * attachFloatBall on several screens and checks that no ball is made for an unlisted screen, the
 * home tab, another user's offer or an expired offer, and that the expired offer also empties the
 * store.
 */
package com.zy.gamapp.ui.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.GroupBuyData;
import com.zy.gamapp.ui.home.HomeActivity;
import com.zy.gamapp.ui.mine.web.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import appserver.StandInServer;

/** Group buy: the offer dialog and the float ball it leaves on the screens the manager lists. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {
    /**
     * Every controller opened through open(), so reset() can tear down all screens a test made.
     */
    private final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();

    /**
     * Makes "1001" the current user and stores an offer that expires expiresIn ms after now; a
     * fromUserId other than "1001" counts as someone else's offer, and a negative expiresIn gives
     * one that has already expired.
     */
    private static void offer(String fromUserId, long expiresIn) {
        UserInfo.getInstance().setUserId("1001");
        GroupBuyStore.INSTANCE.setGroupBuyData(new GroupBuyData(1, System.currentTimeMillis() + expiresIn, true, "group-buy-page", fromUserId));
    }

    /**
     * Starts and resets StandInServer before building each screen, so every screen's setup talks
     * to a freshly reset server; the controller is kept for teardown.
     */
    private <A extends FragmentActivity> A open(Class<A> type) {
        StandInServer.start();
        StandInServer.reset();
        ActivityController<A> c = Robolectric.buildActivity(type).setup();
        screens.add(c);
        return c.get();
    }

    @After
    public void reset() {
        // The ball is dismissed while the screens it may hang on still exist; the tab is reset
        // because it is static and would carry over into the next test's HomeActivity.
        GroupBuyFloatManager.INSTANCE.dismiss();
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        HomeActivity.selectedTab = 0;
    }

    @Test
    public void theMessageTabShowsTheOfferOnceItOpensTheOfferAndClosingLeavesTheBall() {
        // 3,725,900 ms is 1 h 2 min 5.9 s, so the dialog should read 01:02:05 or, after a slow
        // setup, a few seconds less.
        offer("1001", 3_725_900L);
        GroupBuyStore.INSTANCE.setFloatBallVisible(true);
        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.home_tab_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Showing the dialog turns the float-ball flag off.
        assertFalse(GroupBuyStore.INSTANCE.isFloatBallVisible());
        // The dialog is shown in the current tab fragment's child manager, tagged with its class
        // name.
        GroupBuyDialogFragment dialog = (GroupBuyDialogFragment) home.currentFragment.getChildFragmentManager().findFragmentByTag("GroupBuyDialogFragment");

        // The offer runs on the wall clock: a slow machine may have taken seconds off it.
        String left = ((TextView) dialog.requireDialog().findViewById(R.id.tvTime)).getText().toString();
        // The pattern accepts 01:01:xx as well as 01:02:xx, so a setup that takes several seconds
        // still passes.
        assertTrue(left, left.matches("01:0[12]:[0-5]\\d后失效"));
        // Jumping opens WebActivity with the offer's page, and the dialog stays up for the close
        // below.
        dialog.requireDialog().findViewById(R.id.tvJump).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("group-buy-page", page.getStringExtra(WebActivity.EXTRA_URL));

        // Closing removes the dialog, switches group buy on and puts the ball on this activity's
        // decor view.
        dialog.requireDialog().findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertTrue(GroupBuyStore.INSTANCE.isGroupBuyEnabled());
        assertSame(home.getWindow().getDecorView(), GroupBuyFloatManager.INSTANCE.getFloatBall().getParent());
    }

    @Test
    public void theBallStaysOffUnlistedScreensTheHomeTabAndOthersOffersAndAnExpiredOfferClearsEverything() {
        // In each step a new screen is opened and attachFloatBall must leave getFloatBall() null.
        offer("1001", 60_000L);
        GroupBuyStore.INSTANCE.setGroupBuyEnabled(true);
        // A plain FragmentActivity is not one of the screens the manager lists.
        GroupBuyFloatManager.INSTANCE.attachFloatBall(open(FragmentActivity.class));
        assertNull(GroupBuyFloatManager.INSTANCE.getFloatBall());
        GroupBuyFloatManager.INSTANCE.attachFloatBall(open(HomeActivity.class)); // on its home tab
        assertNull(GroupBuyFloatManager.INSTANCE.getFloatBall());

        // The offer's fromUserId no longer matches the current user "1001".
        offer("someone-else", 60_000L);
        GroupBuyFloatManager.INSTANCE.attachFloatBall(open(GroupChatActivity.class));
        assertNull(GroupBuyFloatManager.INSTANCE.getFloatBall());

        // With -1 ms the offer is already past its expiry, so attaching also clears the stored
        // data and the enabled flag.
        offer("1001", -1L);
        GroupBuyFloatManager.INSTANCE.attachFloatBall(open(GroupChatActivity.class));
        assertNull(GroupBuyFloatManager.INSTANCE.getFloatBall());
        assertNull(GroupBuyStore.INSTANCE.getGroupBuyData());
        assertFalse(GroupBuyStore.INSTANCE.isGroupBuyEnabled());
    }
}

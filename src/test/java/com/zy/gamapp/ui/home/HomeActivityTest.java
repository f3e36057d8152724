/*
 * Launches HomeActivity through createIntent and checks which fragment it shows as the tab bar's
 * views are clicked. A second test checks that a call invitation arriving after the home start
 * opens TCVideoCallActivity. HomeActivity.selectedTab is static and outlives a test, so tearDown
 * resets it to 0 after destroying the controller.
 */
package com.zy.gamapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.chat.conversationfragment.ConversationFragment;
import com.zy.gamapp.ui.chat.videocall.TCVideoCallActivity;
import com.zy.gamapp.ui.home.homefragment.ManHomeFragment;
import com.zy.gamapp.ui.mine.minefragment.NewMineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import appserver.StandInServer;

/** The home shell: it opens on the home tab and its tab bar switches the pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Set by each test and destroyed in tearDown.
     */
    private ActivityController<HomeActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        HomeActivity.selectedTab = 0;
    }

    /** A finger's tap at the middle of v on the laid-out screen: it reaches whatever is drawn there. */
    public static void tap(android.view.View v) {
        // Runs pending layout and posts so the view's position and size are settled before they
        // are read.
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre in window coordinates. A view at (100, 200) sized 80×40 is hit at (140, 220).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Dispatching through the root view sends the touch to whatever is drawn on top at that
        // point, not straight to v.
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // An UP at the same point 50 ms after the DOWN completes the tap.
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensOnTheHomeTabAndTheTabBarSwitchesPages() {
        StandInServer.start();
        StandInServer.reset();
        // The user id is set before launch so the home start uses it.
        UserInfo.getInstance().setUserId("1001");
        controller = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        HomeActivity home = controller.get();
        assertTrue(home.currentFragment instanceof ManHomeFragment);
        // The home tab's view is selected at launch.
        assertTrue(home.findViewById(R.id.home_tab_home).isSelected());

        home.findViewById(R.id.home_tab_message).performClick();
        // Lets the fragment switch finish before currentFragment is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(home.currentFragment instanceof ConversationFragment);
        // The message tab stores 2 in the static selectedTab.
        assertEquals(2, HomeActivity.selectedTab);
        assertFalse(home.findViewById(R.id.home_tab_home).isSelected());

        home.findViewById(R.id.home_tab_mine).performClick();
        assertTrue(home.currentFragment instanceof NewMineFragment);
        home.findViewById(R.id.home_tab_home).performClick();
        // Returning to the home tab shows ManHomeFragment again and it is visible.
        assertTrue(home.currentFragment.isVisible());
        assertTrue(home.currentFragment instanceof ManHomeFragment);
    }

    @Test
    public void aCallThatComesInAfterTheHomeStartOpensTheCallScreen() {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.start();
        StandInServer.reset();
        // Logs out so the home start has to log in as 501 itself.
        V2TIMManager.getInstance().logout(null);
        TRTCAVCallImpl.destroySharedInstance(); // a fresh start: the call kit has no listener yet
        UserInfo.getInstance().setUserId("501");
        UserInfo.getInstance().setUserSig("sig501");
        controller = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(app)).setup();
        try {
            // The home start has logged the IM SDK in as the user set above.
            assertEquals("501", V2TIMManager.getInstance().getLoginUser());
            while (shadowOf(app).getNextStartedActivity() != null) ; // what the home start itself opened
            // An invitation from user 900 arrives on the shared call instance, and the listener
            // registered during the home start must turn it into a started TCVideoCallActivity.
            TRTCAVCallImpl.sharedInstance(app).onInvitedBy("900", 2, 555);
            assertEquals(TCVideoCallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Runs even when an assertion fails, so no login or call carries over to later tests.
            V2TIMManager.getInstance().logout(null);
            TRTCAVCallImpl.sharedInstance(app).stopCall();
        }
    }
}

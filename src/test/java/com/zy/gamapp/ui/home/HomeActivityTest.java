package com.zy.gamapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.chat.conversationfragment.ConversationFragment;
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
    private ActivityController<HomeActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        HomeActivity.selectedTab = 0;
    }

    @Test
    public void opensOnTheHomeTabAndTheTabBarSwitchesPages() {
        StandInServer.start();
        StandInServer.reset();
        UserInfo.getInstance().setUserId("1001");
        controller = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        HomeActivity home = controller.get();
        assertTrue(home.currentFragment instanceof ManHomeFragment);
        assertTrue(home.findViewById(R.id.home_tab_home).isSelected());

        home.findViewById(R.id.home_tab_message).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.currentFragment instanceof ConversationFragment);
        assertEquals(2, HomeActivity.selectedTab);
        assertFalse(home.findViewById(R.id.home_tab_home).isSelected());

        home.findViewById(R.id.home_tab_mine).performClick();
        assertTrue(home.currentFragment instanceof NewMineFragment);
        home.findViewById(R.id.home_tab_home).performClick();
        assertTrue(home.currentFragment.isVisible());
        assertTrue(home.currentFragment instanceof ManHomeFragment);
    }
}

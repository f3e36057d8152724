/*
 * Robolectric tests for the hall-of-fame dialog, which reads HallOfFameStore and the gender in
 * UserInfo. With the store enabled and holding a page, opening HomeActivity's message tab shows
 * the dialog once, clears the enabled flag and shows the female art, and tapping ivClick opens
 * WebActivity with the stored url and dismisses the dialog. With no data, the dialog shown
 * directly gives a man the male art, and the tap only dismisses it. The store and the tab index
 * are static, so tearDown resets them.
 */
package com.zy.gamapp.ui.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.HallOfFameData;
import com.zy.gamapp.ui.home.HomeActivity;
import com.zy.gamapp.ui.mine.web.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import appserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HallOfFameDialogFragmentTest {
    /**
     * Set only by the first test; the second test runs on an untracked FragmentActivity, hence the
     * null check in tearDown.
     */
    private ActivityController<HomeActivity> home;

    @After
    public void tearDown() {
        if (home != null) home.pause().stop().destroy();
        HomeActivity.selectedTab = 0;
        // The store is a singleton that outlives the test; clearing both fields keeps the next
        // HomeActivity from showing the dialog.
        HallOfFameStore.INSTANCE.setHallOfFameEnabled(false);
        HallOfFameStore.INSTANCE.setHallOfFame(null);
    }

    /**
     * Shows the dialog under the tag "hall" and drains the main looper, so the dialog and its
     * views exist before the caller reads them.
     */
    private HallOfFameDialogFragment show(FragmentActivity activity) {
        HallOfFameDialogFragment dialog = HallOfFameDialogFragment.Companion.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "hall");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void theMessageTabShowsItOnceWithTheArtForTheGenderAndItOpensTheStoredPage() {
        StandInServer.start();
        StandInServer.reset();
        UserInfo.getInstance().setUserId("1001");
        UserInfo.getInstance().setGender("woman");
        HallOfFameData data = new HallOfFameData();
        data.url = "hall-of-fame-page";
        HallOfFameStore.INSTANCE.setHallOfFame(data);
        HallOfFameStore.INSTANCE.setHallOfFameEnabled(true);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = home.get();
        activity.findViewById(R.id.home_tab_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The flag is consumed on showing, which is what keeps the dialog to a single appearance.
        assertFalse(HallOfFameStore.INSTANCE.getHallOfFameEnabled());
        HallOfFameDialogFragment dialog = (HallOfFameDialogFragment) activity.currentFragment.getChildFragmentManager().findFragmentByTag("HallOfFameDialogFragment");
        ImageView main = dialog.requireDialog().findViewById(R.id.ivMain);
        // getCreatedFromResId tells which drawable resource the image was built from.
        assertEquals(R.drawable.halloffame_female, shadowOf(main.getDrawable()).getCreatedFromResId());

        dialog.requireDialog().findViewById(R.id.ivClick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hall-of-fame-page", next.getStringExtra(WebActivity.EXTRA_URL));
        // The tap both opens the page and dismisses the dialog.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aManSeesTheMaleArtAndNoUrlOpensNoPage() {
        UserInfo.getInstance().setGender("man");
        // No stored data means no url to open.
        HallOfFameStore.INSTANCE.setHallOfFame(null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        HallOfFameDialogFragment dialog = show(activity);
        ImageView main = dialog.requireDialog().findViewById(R.id.ivMain);
        assertEquals(R.drawable.halloffame_male, shadowOf(main.getDrawable()).getCreatedFromResId());

        dialog.requireDialog().findViewById(R.id.ivClick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No activity was started, yet the tap still closed the dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isAdded());
    }
}

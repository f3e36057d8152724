package com.zy.gamapp.ui.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserVideoListActivityTest {

    @Test
    public void opensFromItsIntentAndTheBackButtonClosesIt() {
        Activity activity = Robolectric.buildActivity(UserVideoListActivity.class,
                UserVideoListActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}

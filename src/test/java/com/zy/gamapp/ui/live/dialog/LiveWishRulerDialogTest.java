package com.zy.gamapp.ui.live.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LiveWishRulerDialogTest {

    @Test
    public void wishRulesCloseFromTheirCloseIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveWishRulerDialog rules = new LiveWishRulerDialog(activity);
        rules.show();
        ShadowLooper.idleMainLooper();
        assertTrue(rules.isShow());
        rules.findViewById(R.id.ivCloseFaq).performClick();
        assertTrue(rules.isDismiss());
    }
}

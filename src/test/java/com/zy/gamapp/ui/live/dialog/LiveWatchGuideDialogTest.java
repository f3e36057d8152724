package com.zy.gamapp.ui.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LiveWatchGuideDialogTest {
    private LiveWatchGuideDialog dialog;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog = new LiveWatchGuideDialog(activity);
        new XPopup.Builder(activity).asCustom(dialog).show();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }

    @Test
    public void viewerStepsThroughTheSixGuideImagesThenTheGuideIsMarkedSeen() {
        // Taps on the screen show images 2 and 3; the third tap brings up the "got it" button.
        dialog.dataBinding.container.performClick();
        dialog.dataBinding.container.performClick();
        assertEquals(View.GONE, dialog.dataBinding.ivKnow.getVisibility());
        dialog.dataBinding.container.performClick();
        assertEquals(View.VISIBLE, dialog.dataBinding.ivKnow.getVisibility());
        // From then on only the button moves on.
        dialog.dataBinding.container.performClick();
        assertEquals(4, dialog.currentIndex);

        dialog.dataBinding.ivKnow.performClick();
        dialog.dataBinding.ivKnow.performClick();
        assertEquals(6, dialog.currentIndex);
        assertFalse(SPUtils.getInstance().getBoolean("sp_watch_live_like_guide"));
        dialog.dataBinding.ivKnow.performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);

        assertTrue(dialog.isDismiss());
        assertTrue(SPUtils.getInstance().getBoolean("sp_watch_live_like_guide"));
    }
}

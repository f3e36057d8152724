/*
 * Checks the head-image dialog's two buttons under Robolectric. With the static
 * LiveConstants.isInLive flag set, the upload button shows a refusal toast and leaves the dialog
 * open, and the cancel button closes it. The static flag is cleared in tearDown so later tests in
 * the same process do not see a live room.
 */
package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.zy.gamapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** The head-image dialog as the profile editor shows it: no picking while watching a live room; cancel closes it. */
@RunWith(RobolectricTestRunner.class)
public class UploadHeadImageDialogTest {
    @After
    public void tearDown() {
        LiveConstants.isInLive = false;
    }

    @Test
    public void uploadIsRefusedDuringALiveRoomAndCancelClosesTheDialog() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        UploadHeadImageDialog dialog = new UploadHeadImageDialog(activity);
        dialog.show();
        // The flag is set after the dialog shows, so it must be read when upload is tapped, not
        // when the dialog is built.
        LiveConstants.isInLive = true;
        dialog.findViewById(R.id.upload_head_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("正在观看直播中，暂无法使用", ShadowToast.getTextOfLatestToast());
        // After the refusal the dialog is still showing; only cancel closes it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        controller.pause().stop().destroy();
    }
}

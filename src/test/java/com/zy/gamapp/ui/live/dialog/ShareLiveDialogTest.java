/*
 * Checks the live room share sheet opened through LiveRoomPresenter with a real PNG cover file.
 * The sheet is created and shown only some time after the call, so the test polls for it. It
 * checks the title built from the anchor's name and the five menu entries. Tapping the last entry
 * must copy the dialog's link to the clipboard, toast, and close the sheet.
 */
package com.zy.gamapp.ui.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import live.room.presenter.LiveRoomPresenter;

/** The live room's share sheet, opened from the room's presenter once the cover is loaded; copying the link. */
@RunWith(RobolectricTestRunner.class)
public class ShareLiveDialogTest {

    @Test
    public void theShareSheetOpensWithTheCoverAndCopiesTheLink() throws Exception {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        UserInfo.getInstance().setUserId("501");
        // The cover is written as a real 8×8 PNG in the cache directory so that loading it can
        // succeed.
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        LiveRoomPresenter presenter = new LiveRoomPresenter();
        presenter.showShareDialog(screen.get(), "live1", "主播甲", cover.getAbsolutePath(), false);
        // shareDialog stays null, or not yet showing, until the cover has loaded. This polls up to
        // 250 rounds of drain plus 20 ms sleep.
        for (int i = 0; i < 250 && (presenter.shareDialog == null || !presenter.shareDialog.isShowing()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(presenter.shareDialog.isShowing());
        // The title is the anchor name passed in, followed by a fixed suffix.
        assertEquals("主播甲的直播间", presenter.shareDialog.getShareTitle());

        RecyclerView menu = presenter.shareDialog.findViewById(R.id.menuRcv);
        // The size is large enough that all five entries get bound holders, so position 4 can be
        // found.
        menu.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 2000, 400);
        assertEquals(5, menu.getAdapter().getItemCount());
        menu.findViewHolderForAdapterPosition(4).itemView.performClick(); // 复制链接
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the link the dialog reports.
        assertEquals(presenter.shareDialog.getShareLink(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Copying also closes the sheet.
        assertFalse(presenter.shareDialog.isShowing());
        screen.pause().stop().destroy();
    }
}

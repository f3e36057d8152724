/*
 * Opens the complaints and suggestions screen and checks two outcomes. Submitting with no text
 * shows a refusal toast, while text plus one picked photo is sent to StandInServer, after which
 * the activity finishes. The photo is picked by clicking the add slot, which starts an activity
 * for result. The test writes a small JPEG into the cache and returns its file URI as that result.
 * The stored feedback is then read back to check its content and its single image.
 */
package com.zy.gamapp.ui.mine.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.utils.PermissionHelper;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** Complaints and suggestions, opened through its intent: empty text is refused; text with a picked photo is sent and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest {
    private ActivityController<SuggestActivity> controller;

    @After
    public void tearDown() {
        // Guarded because a failure before setup leaves no controller to close.
        if (controller != null) controller.pause().stop().destroy();
    }

    private static void await(BooleanSupplier done) {
        // At most 250 passes of a looper idle plus a 20 ms sleep, roughly 5 seconds, after which
        // the final assertion decides.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    @Test
    public void emptyTextIsRefusedAndTextWithAPhotoIsSent() {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("501");
        // Storage permissions are granted before the screen starts; the test later expects the add
        // slot to have started an activity for result.
        shadowOf(app).grantPermissions(PermissionHelper.storagePermissions);
        controller = Robolectric.buildActivity(SuggestActivity.class, SuggestActivity.createIntent(app)).setup();
        SuggestActivity a = controller.get();
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("请先填写投诉或者建议内容", ShadowToast.getTextOfLatestToast());

        a.photosRecycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        a.photosRecycler.layout(0, 0, 480, 800);
        // Before any photo is picked, position 0 is the add slot, and its add_img view receives
        // the click.
        a.photosRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_img).performClick(); // the add slot
        ShadowLooper.idleMainLooper();
        // A 40 by 40 bitmap is written as a real JPEG file, so the returned URI points at
        // something readable.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        File photo = new File(app.getCacheDir(), "suggest.jpg");
        ImageUtils.save(bitmap, photo, Bitmap.CompressFormat.JPEG);
        // The result goes back for the same intent the screen started, with the file URI as its
        // data.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        assertEquals(2, a.photosAdapter.getData().size()); // the photo, then the add slot

        a.detailsEdit.setText("希望增加夜间模式");
        a.findViewById(R.id.btn_submit).performClick();
        // Finishing is taken as the sign that the send completed; the feedbacks table is read only
        // after that.
        await(a::isFinishing);
        JsonObject sent = StandInServer.store().all("feedbacks").get(0).getAsJsonObject();
        assertEquals("希望增加夜间模式", sent.get("content").getAsString());
        assertEquals(1, sent.getAsJsonArray("imgList").size());
    }
}

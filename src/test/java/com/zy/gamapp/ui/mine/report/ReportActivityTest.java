/*
 * Opens the report screen with an intent for one reported target. The test walks the submit button
 * through its refusals in order: no description, then no selected type, then no photo. One report
 * type is seeded in StandInServer, and the test waits until the adapter holds it before pressing
 * submit. At the end it checks that no report request was recorded and that the reports table is
 * still empty.
 */
package com.zy.gamapp.ui.mine.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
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

import appserver.StandInServer;

/** The report screen, opened through its intent: a report missing its description, type or photo is refused. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    private ActivityController<ReportActivity> controller;

    @After
    public void tearDown() {
        // Assumes the test built the activity; a failure before that leaves controller null here.
        controller.pause().stop().destroy();
    }

    private void submitExpecting(ReportActivity a, String refusal) {
        a.findViewById(R.id.submit_btn).performClick();
        ShadowLooper.idleMainLooper();
        // Only the latest toast is compared, so each call checks the refusal produced by its own
        // click.
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReportIsRefusedUntilItHasADescriptionATypeAndAPhoto() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        // The utility library is given the application before the screen uses it.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        UserInfo.getInstance().setUserId("501");
        JsonObject type = new JsonObject();
        type.addProperty("reportType", 4);
        type.addProperty("reportName", "色情低俗");
        type.addProperty("configType", 1);
        StandInServer.store().put("reportConfigs", "4", type);

        controller = Robolectric.buildActivity(ReportActivity.class,
                ReportActivity.createIntent(RuntimeEnvironment.getApplication(), "777", 114, "s1", "用户资料")).setup();
        ReportActivity a = controller.get();
        // Up to 200 polls of 20 ms, about 4 seconds; the size check after the loop is what fails
        // if the types never arrive.
        for (int i = 0; i < 200 && a.reportAdapter.getData().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals(1, a.reportAdapter.getData().size());

        submitExpecting(a, "请先填写详细说明");
        a.binding.reasonEt.setText("骚扰");
        submitExpecting(a, "请选择举报类型");
        // The list is sized by hand because no frames are drawn; without it the view holder below
        // would be null.
        a.binding.reportRcv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        a.binding.reportRcv.layout(0, 0, 480, 800);
        a.binding.reportRcv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row click stores the seeded reportType 4 as the selection, which clears the type
        // refusal and leaves only the photo one.
        assertEquals(4, a.selectedReportType);
        submitExpecting(a, "请上传图片");
        assertNull(StandInServer.last(21));
        assertTrue(StandInServer.store().all("reports").size() == 0);
    }
}

/*
 * Checks the about page's update flow end to end. StandInServer supplies the app info with a
 * download URL, and a local HttpServer serves a 64 KiB file at that URL. The tests check the notes
 * shown first, then the update dialog's finished state after the download: text, full progress,
 * visible confirm button and file size. A second test calls onDownloadComplete before the dialog
 * is shown, to check that the finished state is applied once the views exist.
 */
package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.mine.setting.AboutActivity;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The about page's update: the server's notes, then the download's progress in the update dialog, then its end. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppDialogTest {
    /**
     * A local HTTP server that the download URL points at; it is stopped in tearDown.
     */
    private HttpServer files;
    private ActivityController<AboutActivity> controller;

    @Before
    public void setUp() throws IOException {
        StandInServer.start();
        StandInServer.reset();
        // Called only so the OkHttp client is created; the return value is discarded.
        HttpManager.getOkHttpClient();
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("501");
        // Port 0 lets the system pick a free port, and the real port is read back when the URL is
        // built.
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/app.apk", ex -> {
            // 64 × 1024 = 65536 zero bytes, the exact length the downloaded file is later asserted
            // to have.
            byte[] apk = new byte[64 * 1024];
            ex.sendResponseHeaders(200, apk.length);
            ex.getResponseBody().write(apk);
            ex.close();
        });
        files.start();
    }

    @After
    public void tearDown() {
        // controller is null when a test fails before building the activity, and the guard keeps
        // tearDown from throwing a second error.
        if (controller != null) controller.pause().stop().destroy();
        files.stop(0);
    }

    /**
     * Waits up to 250 rounds of 20 ms (about 5 s) and fails with a message if the condition never
     * holds.
     */
    private static void await(BooleanSupplier done) {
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
    public void theUpdateShowsItsNotesThenTheDownloadThenItsEnd() {
        JsonObject info = new JsonObject();
        info.addProperty("latestVersionCode", 100000);
        info.addProperty("downloadUrl", "http://127.0.0.1:" + files.getAddress().getPort() + "/app.apk");
        info.addProperty("updateContent", "修复若干问题");
        // The app info is stored under key "0", where the about page's request finds it.
        StandInServer.store().put("appInfo", "0", info);
        controller = Robolectric.buildActivity(AboutActivity.class,
                AboutActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup();
        AboutActivity activity = controller.get();
        // The about page reads the download URL from the server's answer, and the update tap is
        // made only after that URL has arrived.
        await(() -> activity.downloadUrl != null);

        activity.binding.updateTv.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("修复若干问题", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // The confirm button ignores a tap within 1 s of the last one, whichever test made it.
        DoubleClickUtils.isFastDoubleClickL(0);
        // 1001 ms puts the clock just past the 1 s window before the confirm tap.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        // Waits until the update dialog exists and its download has produced a file.
        await(() -> activity.updateDialog != null && activity.updateDialog.apkFile != null);
        UpdateAppDialog dialog = activity.updateDialog;
        assertEquals("下载完成", dialog.contentView.getText().toString());
        assertEquals(100, dialog.progressBar.getProgress());
        assertEquals(View.VISIBLE, dialog.confirmButton.getVisibility());
        assertEquals(64 * 1024, dialog.apkFile.length());
    }

    /** A download that ends before the dialog has built its views shows as ended once it has. */
    @Test
    public void aDownloadEndedBeforeTheViewsShowsAsEnded() {
        controller = Robolectric.buildActivity(AboutActivity.class,
                AboutActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup();
        // No server data is seeded here, since the dialog is built and completed directly.
        UpdateAppDialog dialog = new UpdateAppDialog(controller.get());
        // The completion arrives before show(), while the dialog's views do not yet exist, and the
        // text asserted after showing proves the ended state is applied once they are built.
        dialog.onDownloadComplete(RuntimeEnvironment.getApplication().getCacheDir() + "/app.apk");
        new com.lxj.xpopup.XPopup.Builder(controller.get()).asCustom(dialog).show();
        assertEquals("下载完成", dialog.contentView.getText().toString());
    }
}

package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.ArrayMap;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.service.UploadWorker;

import androidx.work.WorkInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import http.HttpClient;

/** A video moment queued on UploadScheduler is published by UploadWorker to the local stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UploadSchedulerTest {
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(); // the reply reaches the worker through the main thread
            Thread.sleep(25);
        }
        assertTrue("not in time", done.getAsBoolean());
    }

    @After
    public void tearDown() throws InterruptedException {
        awaitWorkersDone();
    }

    /**
     * Idles the main thread until every queued UploadWorker has its reply (it comes through the main
     * thread): a worker left waiting would time out, be retried and publish again into a later test.
     */
    public static void awaitWorkersDone() throws InterruptedException {
        if (UploadScheduler.getInstance().workManager == null) return;
        await(() -> {
            try {
                for (WorkInfo info : UploadScheduler.getInstance().workManager.getWorkInfosByTag(UploadWorker.class.getName()).get()) {
                    if (!info.getState().isFinished()) return false;
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void aQueuedVideoMomentIsPublishedWithItsFile() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        UserInfo.getInstance().setUserId("501");
        HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(com.zy.gamlib.base.BaseApplication.application.getModuleConfig().getDeviceId());
        File video = File.createTempFile("moment", ".mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", "501");
        params.put("description", "海边");
        params.put("momentType", 2);
        UploadScheduler.getInstance().init();
        UploadScheduler.getInstance().enqueueFile(video, params);
        await(() -> StandInServer.store().table("moments").size() == 1);
        JsonObject moment = StandInServer.store().all("moments").get(0).getAsJsonObject();
        assertTrue(moment.getAsJsonArray("urls").get(0).getAsString().contains("cos-stand-in")); // uploaded first
        assertFalse(moment.has("filePath"));
        assertEquals("海边", moment.get("description").getAsString());
    }
}

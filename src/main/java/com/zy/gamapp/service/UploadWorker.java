/*
 * doWork runs on a WorkManager thread and blocks it twice, each time for at most 60 seconds. First
 * it waits on a latch until CosUploader reports the files' urls, then on a second latch until the
 * moment request answers. A timeout or interrupt asks WorkManager to retry, and an upload or
 * request failure ends the work as failed. A moment with no files skips the upload.
 */
package com.zy.gamapp.service;

import android.content.Context;
import android.net.Uri;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.blankj.utilcode.util.UriUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.analytics.CosUploader;

/**
 * Publishes a moment queued by UploadScheduler: the photos (photosJson) or the video (filePath) are
 * uploaded to COS first, and the moment's fields with their urls go to the server's userMoment
 * action (11).
 */
public class UploadWorker extends Worker {

    public UploadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // A copy is made because the input data's map cannot be changed, and the file keys are
        // removed and urls added below.
        ArrayMap<String, Object> params = new ArrayMap<>();
        for (Map.Entry<String, Object> entry : getInputData().getKeyValueMap().entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        List<File> files = new ArrayList<>();
        // Removing the file keys keeps them out of the moment's request fields.
        Object photosJson = params.remove("photosJson");
        if (photosJson != null) {
            for (JsonElement element : JsonParser.parseString((String) photosJson).getAsJsonArray()) {
                JsonObject photo = element.getAsJsonObject();
                // Each photo object uses its "path" when present, else its "uri" converted to a
                // file; for example, {"path":"/sdcard/a.jpg"} becomes that file.
                files.add(photo.has("path") ? new File(photo.get("path").getAsString())
                        : UriUtils.uri2File(Uri.parse(photo.get("uri").getAsString())));
            }
        }
        Object filePath = params.remove("filePath");
        if (filePath != null) files.add(new File((String) filePath));
        if (!files.isEmpty()) {
            AtomicReference<List<String>> urls = new AtomicReference<>();
            // Each upload callback counts down once, so one count is enough; a single url is
            // wrapped so that urls always holds a list.
            CountDownLatch uploaded = new CountDownLatch(1);
            CosUploader.getInstance().upload(files, new CosUploader.CosUploadCallback() {
                @Override
                public void cosUploadSuccess(String url) {
                    urls.set(Collections.singletonList(url));
                    uploaded.countDown();
                }

                @Override
                public void cosUploadSuccess(List<String> list) {
                    urls.set(list);
                    uploaded.countDown();
                }

                @Override
                public void cosUploadFail() {
                    uploaded.countDown();
                }
            });
            try {
                // After 60 seconds with no callback this run retries, and a late result is
                // ignored.
                if (!uploaded.await(60, TimeUnit.SECONDS)) return Result.retry();
            } catch (InterruptedException e) {
                // The interrupt flag is restored before giving up.
                Thread.currentThread().interrupt();
                return Result.retry();
            }
            // Still null only when cosUploadFail fired, which fails the work without a retry.
            if (urls.get() == null) return Result.failure();
            params.put("urls", urls.get());
        }
        CountDownLatch done = new CountDownLatch(1);
        // Atomics carry results set on the callback's thread back to this one.
        AtomicBoolean ok = new AtomicBoolean(false);
        NetUtils.requestLiveResponse(this, 11, "userMoment", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ok.set(true);
                done.countDown();
            }

            @Override
            public void onFailure(int code, String msg) {
                done.countDown();
            }
        });
        try {
            if (!done.await(60, TimeUnit.SECONDS)) return Result.retry();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Result.retry();
        }
        // A failed request fails the work without a retry.
        return ok.get() ? Result.success() : Result.failure();
    }
}

/*
 * Compresses images and videos for callers and reports the outcome through CompressListener as a
 * single file, a list of files, or a failure. The single-image and batch paths hand files to
 * CompressorBuilder with an ignore threshold, a GIF-excluding filter and the shared IO scheduler.
 * The async path instead runs CompressorBuilder synchronously on an AsyncTask thread, shrinks the
 * first result again with Compressor, and posts the outcome to the UI thread. Video goes through
 * VideoCompress into a randomly named file. The async and batch entry points return without any
 * callback when the context is null or its Activity is finishing.
 */
package com.zy.gamapp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.liteav.login.UserInfo;
import com.vincent.videocompressor.VideoCompress;
import com.zy.gamapp.luban.CompressCallback;
import com.zy.gamapp.luban.CompressFilter;
import com.zy.gamapp.luban.CompressorBuilder;
import com.zy.gamlib.base.BaseApplication;
import com.zy.gamlib.base.utils.CollectionUtils;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class ImageCompressor {
    public static final String TAG = "";

    // ==================== 对外公开方法 ====================

    public interface CompressListener {
        /**
         * The single-file form is used by compressImageHigh, compressImageLow and compressVideo;
         * the list form by the async and batch paths, including for a GIF passed through unchanged
         * and for an empty result.
         */
        void OnDone(File file);

        void OnDone(List<File> files);

        void OnFail();
    }

    /**
     * 压缩图片（忽略阈值 100），排除GIF动图
     */
    public static void compressImageHigh(Context context, File imageFile, CompressListener listener) {
        // Differs from compressImageLow only in the ignoreBy value, 100 here against 60; each file
        // the builder reports becomes its own OnDone(File) call, and each error an OnFail.
        CompressorBuilder.with(context)
                .load(imageFile)
                .ignoreBy(100)
                .setScheduler(AppStorage.IoScheduler.getScheduler())
                .filter(new CompressFilter() {
                    @Override
                    public boolean apply(String path) {
                        // GIF detection is by extension only, compared in lower case, so
                        // "photo.GIF" is excluded but an animated image without a ".gif" suffix is
                        // passed on.
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new CompressCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        listener.OnDone(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnFail();
                    }
                }).launch();
    }

    /**
     * 压缩图片（忽略阈值 60），排除GIF动图
     */
    public static void compressImageLow(Context context, File imageFile, CompressListener listener) {
        CompressorBuilder.with(context)
                .load(imageFile)
                .ignoreBy(60)
                .setScheduler(AppStorage.IoScheduler.getScheduler())
                .filter(new CompressFilter() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new CompressCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        listener.OnDone(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnFail();
                    }
                }).launch();
    }

    public static void compressImageAsync(Context context, File srgFile, CompressListener listener) {
        AppLogger.log(TAG, "start compression");
        if (context == null) {
            AppLogger.log(TAG, " compression  return");
            return;
        }

        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here; a null context has already returned before the cast.
        if (((Activity) context).isFinishing()) {
            AppLogger.log(TAG, " Activity Finish  return");
            return;
        }

        // GIFs skip compression entirely and come back unchanged as a one-element list, delivered
        // on the calling thread.
        if (srgFile.getPath().toLowerCase().endsWith(".gif")) {
            AppLogger.log(TAG, " compression  return");
            if (listener != null) {
                listener.OnDone(Collections.singletonList(srgFile));
            }
            return;
        }

        List<File> results = new ArrayList<>();
        // compressAndCollect runs synchronously on the AsyncTask thread and posts its outcome
        // back; the empty list passed in is where the final file is added.
        AsyncTask.execute(() -> compressAndCollect(context, srgFile, listener, results));
    }

    public static void compressImageBatch(Context context, List<File> photos, CompressListener listener) {
        AppLogger.log(TAG, "start compression");
        if (context == null) {
            AppLogger.log(TAG, " compression  return");
            return;
        }

        if (((Activity) context).isFinishing()) {
            AppLogger.log(TAG, " Activity Finish  return");
            return;
        }

        List<File> results = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        CompressorBuilder.with(context)
                .load(photos)
                .ignoreBy(60)
                .setScheduler(AppStorage.IoScheduler.getScheduler())
                .filter(path -> isCompressibleForBatch(path))
                .setCompressListener(new CompressCallback() {
                    @Override
                    public void onStart() {
                        // 可选：显示加载进度
                    }

                    @Override
                    public void onSuccess(File file) {
                        results.add(file);
                        // The list is delivered only once successes reach the input size: with
                        // three photos, the third onSuccess fires OnDone; if any photo fails, that
                        // count is never reached and the caller hears only OnFail.
                        if (results.size() == photos.size() && listener != null) {
                            listener.OnDone(results);
                        }
                        // Logs the compressed size in whole KB, e.g. 153,600 bytes logs 150.
                        AppLogger.log(TAG + "" + (file.length() / 1024L));
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.log(TAG + e.toString());
                        // The batch fails as a whole: only the first failed photo reports it.
                        errors.add(e);
                        if (errors.size() == 1) {
                            notifyFail(listener);
                        }
                    }
                }).launch();
    }

    /**
     * Same flow as compressImageBatch; only the filter method differs, and both filters apply the
     * same empty-path and GIF test.
     */
    public static void compressImageBatchFiltered(Context context, List<File> photos, CompressListener listener) {
        AppLogger.log(TAG, "start compression");
        if (context == null) {
            AppLogger.log(TAG, " compression  return");
            return;
        }

        if (((Activity) context).isFinishing()) {
            AppLogger.log(TAG, " Activity Finish  return");
            return;
        }

        List<File> results = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        CompressorBuilder.with(context)
                .load(photos)
                .ignoreBy(60)
                .setScheduler(AppStorage.IoScheduler.getScheduler())
                .filter(path -> isCompressibleByName(path))
                .setCompressListener(new CompressCallback() {
                    @Override
                    public void onStart() {
                        // 可选：显示加载进度
                    }

                    @Override
                    public void onSuccess(File file) {
                        results.add(file);
                        if (results.size() == photos.size() && listener != null) {
                            listener.OnDone(results);
                        }
                        AppLogger.log(TAG + "" + (file.length() / 1024L));
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.log(TAG + e.toString());
                        // The batch fails as a whole: only the first failed photo reports it.
                        errors.add(e);
                        if (errors.size() == 1) {
                            notifyFail(listener);
                        }
                    }
                }).launch();
    }

    /**
     * Limits the image to 480 by 480 as JPEG and writes it into the shared Pictures directory; any
     * exception is printed and turned into a null return, so callers must check for null.
     */
    public static File compressForDisplay(Context mContext, File file) {
        // 压缩
        try {
            File desFile = new Compressor(mContext)
                    .setMaxWidth(480)
                    .setMaxHeight(480)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                    .compressToFile(file);
            AppLogger.log("Compressor压缩成功,文件大小" + desFile.length() / 1024 + "");
            return desFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void compressVideo(File video, CompressListener listener) {
        // The name joins a random UUID and the current user id under the app's files path, with no
        // extension, so separate compressions write to separate files.
        String desFile = PathUtils.getFilesPathExternalFirst() + "/" + UUID.randomUUID() + "_" + UserInfo.getInstance().getUserId() + "";
        VideoCompress.mM1Mm(video.getPath(), desFile, new VideoCompress.CompressListener() {
            @Override
            public void onFail() {
                listener.OnFail();
                AppLogger.logMessage("");
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                // With a null listener the output file is never checked and nothing is reported.
                if (listener != null) {
                    File videoFile = new File(desFile);
                    AppLogger.logMessage((TAG + "视频压缩成功==" + videoFile.length() / 1024.f));
                    // A result counts only if the file exists and is longer than 50 bytes;
                    // otherwise the caller gets OnFail and a toast asks the user to retry or pick
                    // another video.
                    if (videoFile.exists() && videoFile.length() > 50L) {
                        listener.OnDone(videoFile);
                    } else {
                        listener.OnFail();
                        ToastUtils.showShort("获取视频失败，您可以重试一次,或者换个视频哦！");
                    }
                }
            }

            @Override
            public void onProgress(float percent) {
            }
        });
    }

    /**
     * 根据文件名过滤是否需要压缩，排除GIF动图
     */
    public static boolean isCompressibleByName(String path) {
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }

    public static String getTag() {
        return TAG;
    }

    public static void notifyDoneWithList(CompressListener listener, List<File> results) {
        if (listener != null) listener.OnDone(results);
    }

    /**
     * With a null listener the failure is dropped silently.
     */
    public static void notifyFail(CompressListener listener) {
        if (listener != null) listener.OnFail();
    }


    // ==================== 辅助方法 ====================

    public static boolean isCompressibleForAsync(String path) {
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }

    public static void compressAndCollect(
            Context context,
            File srgFile,
            CompressListener listener,
            List<File> results
    ) {
        List<File> compressed = null;
        try {
            // get() compresses synchronously and returns the files; an IOException leaves
            // compressed null, which is then treated the same as an empty list.
            compressed = CompressorBuilder.with(context)
                    .load(srgFile)
                    .ignoreBy(100)
                    .setScheduler(AppStorage.IoScheduler.getScheduler())
                    .filter(path -> isCompressibleForAsync(path))
                    .get();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A null or empty first-stage result is reported as OnDone with the still-empty list, not
        // as OnFail.
        if (CollectionUtils.isEmpty(compressed)) {
            ThreadUtils.runOnUiThread(() -> notifyDoneEmpty(listener, results));
            return;
        }

        // Only the first compressed file is used; it is shrunk again to at most 250 by 250 JPEG in
        // the app's external cache directory.
        File file = compressed.get(0);
        File desFile = null;
        try {
            desFile = new Compressor(context)
                    .setMaxWidth(250)
                    .setMaxHeight(250)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Objects.requireNonNull(BaseApplication.appContext.getExternalCacheDir()).getPath())
                    .compressToFile(file);
        } catch (IOException e) {
            // 忽略异常，由 desFile 为 null 触发失败回调
        }

        File finalDesFile = desFile;
        // A null desFile means the second stage threw; the caller then gets OnFail on the UI
        // thread, otherwise a one-element list.
        if (finalDesFile != null) {
            results.add(finalDesFile);
            ThreadUtils.runOnUiThread(() -> notifyDoneWithList(listener, results));
        } else {
            ThreadUtils.runOnUiThread(() -> notifyFail(listener));
        }
    }

    /**
     * Identical to notifyDoneWithList; used for the empty-result case.
     */
    public static void notifyDoneEmpty(CompressListener listener, List<File> results) {
        if (listener != null) listener.OnDone(results);
    }

    public static boolean isCompressibleForBatch(String path) {
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }

}

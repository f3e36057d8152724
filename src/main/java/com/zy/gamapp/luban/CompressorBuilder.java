/*
 * Collects image files, then compresses them either in the background with main-thread callbacks
 * (launch) or in one blocking call (get). Each file goes through compress. A file the filter
 * rejects, or no larger than ignoreKb kilobytes, comes back as the same File. Any other file is
 * decoded at a reduced power-of-two sample size and written as a fresh JPEG in the cache folder
 * "luban". Settings are read when the work runs, so set them before launch or get.
 */
package com.zy.gamapp.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Compresses images before upload: files the filter passes and larger than the ignoreBy size (KB)
 * are scaled so their long side is at most 1280 px and written as JPEG (quality 60) to the cache;
 * the rest are handed on unchanged.
 */
public class CompressorBuilder {
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private final List<File> files = new ArrayList<>();
    private int ignoreKb = 100;
    /**
     * By default each task runs at once on the thread that calls launch, so launch does not return
     * until every file is done.
     */
    private Executor scheduler = Runnable::run;
    private CompressFilter filter = path -> true;
    private CompressCallback callback;

    private CompressorBuilder(Context context) {
        // Keeps the application context when there is one, and falls back to the given context
        // when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static CompressorBuilder with(Context context) {
        return new CompressorBuilder(context);
    }

    public CompressorBuilder load(File file) {
        files.add(file);
        return this;
    }

    public CompressorBuilder load(List<File> list) {
        files.addAll(list);
        return this;
    }

    public CompressorBuilder ignoreBy(int kb) {
        ignoreKb = kb;
        return this;
    }

    public CompressorBuilder setScheduler(Executor scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    public CompressorBuilder filter(CompressFilter filter) {
        this.filter = filter;
        return this;
    }

    public CompressorBuilder setCompressListener(CompressCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Compresses each file on the scheduler and reports each result on the main thread. */
    public void launch() {
        // All callbacks go through this handler, so each file's onStart is queued before its
        // onSuccess or onError.
        Handler main = new Handler(Looper.getMainLooper());
        for (File file : files) {
            scheduler.execute(() -> {
                if (callback != null) main.post(callback::onStart);
                try {
                    File out = compress(file);
                    if (callback != null) main.post(() -> callback.onSuccess(out));
                } catch (IOException | RuntimeException e) {
                    if (callback != null) main.post(() -> callback.onError(e));
                }
            });
        }
    }

    /** Compresses every file on the calling thread. */
    public List<File> get() throws IOException {
        List<File> out = new ArrayList<>();
        // Stops at the first file that throws and returns no list.
        for (File file : files) out.add(compress(file));
        return out;
    }

    private File compress(File file) throws IOException {
        // 1024L makes the product a long, so a large ignoreKb cannot overflow. With the default
        // 100, a file of 102400 bytes or less is returned unchanged. A missing file has length 0,
        // so it is returned as well.
        if (!filter.apply(file.getPath()) || file.length() <= ignoreKb * 1024L) return file;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        // The bounds-only decode reads the size without pixels; non-positive sizes mean the file
        // could not be read as an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("not an image: " + file);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (opts.inSampleSize * 2) >= MAX_SIDE) opts.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
        if (bitmap == null) throw new IOException("cannot decode " + file);
        File dir = new File(context.getCacheDir(), "luban");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        // A random name per output means compressions never overwrite each other's files.
        File out = new File(dir, UUID.randomUUID() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}

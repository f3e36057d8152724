package app.analytics;

import android.net.Uri;
import android.util.ArrayMap;

import androidx.annotation.Nullable;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zy.gamapp.App;
import com.zy.gamapp.proxy.UriTypeAdapter;
import com.zy.gamapp.service.UploadWorker;

import java.io.File;
import java.util.ArrayList;

/**
 * 上传任务调度
 */
public class UploadScheduler {
    public static UploadScheduler INSTANCE = new UploadScheduler();

    public static UploadScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * Stays null until init runs. The enqueue methods dereference it without a check.
     */
    public WorkManager workManager;

    public void init() {
        this.workManager = WorkManager.getInstance(App.getApplicationInstance());
    }

    /**
     * Null params are treated as empty, so file and photos are still kept. Photos are stored as JSON
     * using the Uri adapter. filePath is added only for an existing regular file. params goes in
     * last, so keys named "photosJson" or "filePath" there override those values. putAll throws
     * IllegalArgumentException for value types that Data does not support.
     */
    public final Data buildInputData(File file, @Nullable ArrayList<Photo> photos, @Nullable ArrayMap<String, Object> params) {
        if (params == null) params = new ArrayMap<>();
        Data.Builder builder = new Data.Builder();
        if (photos != null) {
            UriTypeAdapter uriTypeAdapter = new UriTypeAdapter();
            Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, uriTypeAdapter).create();
            String photosJson = GsonUtils.toJson(gson, photos);
            builder.putString("photosJson", photosJson);
        }

        if (file != null && file.exists() && file.isFile()) {
            builder.putString("filePath", file.getAbsolutePath());
        }
        builder.putAll(params);
        return builder.build();
    }


    public void enqueuePhotos(ArrayList<Photo> photos, ArrayMap<String, Object> params) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UploadWorker.class)
                .setInputData(buildInputData(null, photos, params))
                .build();
        workManager.beginWith(request)
                .enqueue();
    }

    public void enqueueFile(File file, ArrayMap<String, Object> params) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UploadWorker.class)
                .setInputData(buildInputData(file, null, params))
                .build();
        workManager.beginWith(request)
                .enqueue();
    }

    /**
     * Carries the same data as enqueueFile, but runs the given worker class.
     */
    public void enqueueWorker(File file, ArrayMap<String, Object> params, Class<? extends ListenableWorker> clz) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(clz)
                .setInputData(buildInputData(file, null, params))
                .build();
        workManager.beginWith(request)
                .enqueue();
    }
}

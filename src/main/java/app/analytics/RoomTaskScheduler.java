/*
 * Schedules one-time WorkManager jobs tied to a room. init obtains WorkManager for the
 * application, enqueueRoomTask builds a request that carries the room id and the enqueue time and
 * enqueues it, and the cancel methods remove work by id or by tag. init must run first, because
 * enqueueRoomTask uses workManager without a null check while both cancel methods skip when it is
 * null.
 */
package app.analytics;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.zy.gamapp.App;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * WorkManager 调度工具类
 */
public class RoomTaskScheduler {
    public static RoomTaskScheduler INSTANCE = new RoomTaskScheduler();

    public static RoomTaskScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * Weak, so the scheduler does not keep the context alive; it is read only in init.
     */
    public WeakReference<Context> context;
    public WorkManager workManager;

    public void init() {
        context = new WeakReference<>(App.getApplicationInstance());
        workManager = WorkManager.getInstance(App.getApplicationInstance());
        // Replaces the manager from the line above with one obtained through the weak reference to
        // the same application instance.
        workManager = WorkManager.getInstance(context.get());
    }

    public final Data buildRoomData(String roomId) {
        Data.Builder builder = new Data.Builder();
        builder.putString("roomId", roomId);
        // startTime is the enqueue time in milliseconds, not the run time, which comes at least
        // one minute later.
        builder.putLong("startTime", System.currentTimeMillis());
        return builder.build();
    }

    /**
     * 房间任务
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void enqueueRoomTask(String tag, String roomId, Class<? extends ListenableWorker> clz) {
        // The job runs only when a network is connected, at least one minute after enqueueing. On
        // retry the delay grows linearly from 10 s, giving 10, 20 and 30 s for the first three
        // retries; the java.time.Duration call is why API 26 is required.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(clz)
                .setConstraints(constraints)
                .setInputData(buildRoomData(roomId))
                .setInitialDelay(1, TimeUnit.MINUTES)
                .addTag(tag)
                .setBackoffCriteria(BackoffPolicy.LINEAR, Duration.ofSeconds(10L))
                .build();
        workManager.beginWith(request)
                .enqueue();
    }

    /**
     * Does nothing if init has not run.
     */
    public void cancelById(UUID id) {
        if (workManager != null) {
            workManager.cancelWorkById(id);
        }
    }

    public void cancelByTag(String tag) {
        if (workManager != null) {
            workManager.cancelAllWorkByTag(tag);
        }
    }
}

/*
 * Queues a RoomWorker under tag room_8801 through RoomTaskScheduler and reads WorkManager's
 * entries for that tag. It checks that exactly one entry is ENQUEUED and that cancelByTag turns it
 * CANCELLED.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.annotation.NonNull;
import org.robolectric.RuntimeEnvironment;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** A room task is queued under its tag with the room's id, and cancelled by that tag. */
@RunWith(RobolectricTestRunner.class)
public class RoomTaskSchedulerTest {

    /**
     * A worker that succeeds at once; the test looks only at queue states, so its work body does
     * nothing.
     */
    public static class RoomWorker extends Worker {
        public RoomWorker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            return Result.success();
        }
    }

    @Test
    public void aRoomTaskWaitsUnderItsTagUntilCancelled() throws Exception {
        try {
            // WorkManager can be initialised only once per process; the IllegalStateException from
            // a second call is swallowed, so the test runs both alone and after others.
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialised) {
            // another test of this run set WorkManager up
        }
        RoomTaskScheduler scheduler = RoomTaskScheduler.getInstance();
        scheduler.init();
        scheduler.enqueueRoomTask("room_8801", "8801", RoomWorker.class);
        // Idling the main looper lets the enqueue settle before the tag is queried.
        ShadowLooper.idleMainLooper();

        List<WorkInfo> queued = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosByTag("room_8801").get();
        assertEquals(1, queued.size());
        // ENQUEUED shows the task was still waiting, neither run nor finished, when it was read.
        assertEquals(WorkInfo.State.ENQUEUED, queued.get(0).getState());

        // Cancelled by the same tag it was queued under; the state is read again after idling.
        scheduler.cancelByTag("room_8801");
        ShadowLooper.idleMainLooper();
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosByTag("room_8801").get().get(0).getState());
    }
}

/*
 * Puts one task into a DynamicVideoPresenter queue and registers both in TaskRegistry. It then
 * points a TaskScheduler at the queue fetched back by name, gives it two tokens and starts it. The
 * task's start and finish hooks must fire in that order, and the scheduler must report itself shut
 * down afterwards.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import taskbase.DynamicVideoPresenter;
import taskbase.EventBusHelper;

@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerTest {

    @Test
    public void registeredTaskIsStartedAndFinishedOnTokensThenSchedulerShutsDown() throws Exception {
        List<String> events = new ArrayList<>();
        EventBusHelper task = new EventBusHelper() {
            @Override public void startTask(String note) { events.add("start"); }
            @Override public void finishTask(String note) { events.add("finish"); }
        };
        DynamicVideoPresenter queue = new DynamicVideoPresenter();
        queue.addTask(task);
        TaskRegistry.INSTANCE.registerTask("t", task);
        TaskRegistry.INSTANCE.registerQueue("g", queue);

        TaskScheduler scheduler = new TaskScheduler();
        // The queue is looked up again under "g", so the test also relies on the registry
        // returning the queue registered above.
        scheduler.setTaskQueue(TaskRegistry.INSTANCE.getQueue("g"));
        scheduler.addToken();
        scheduler.addToken();
        scheduler.startScheduling();
        // The loop polls for up to five seconds and idles the main looper each round so work
        // posted there can run. It stops as soon as two events have arrived, and the assertions
        // then report whatever was recorded.
        long end = System.currentTimeMillis() + 5000;
        while (events.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.shadowMainLooper().idle();
        }
        assertEquals(List.of("start", "finish"), events);
        assertTrue(scheduler.isShutdown());
    }
}

/*
 * Checks the shared thread pools. A task that throws in ThreadUtils2 must not stop a later idle
 * task from running under the name it was given. TaskExecutor's single instance must run both
 * tasks submitted to it. Latches with five-second timeouts turn these asynchronous runs into a
 * pass or a fail.
 */
package app.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.threads.TaskExecutor;

@RunWith(RobolectricTestRunner.class)
public class ThreadUtils2Test {

    @Test
    public void namedTaskRunsOnPoolUnderItsNameAndPoolSurvivesAFailingTask() throws Exception {
        // This task throws on the pool; the test passes only if work submitted afterwards still
        // runs.
        ThreadUtils2.executeNormalTask(() -> {
            throw new IllegalStateException("boom");
        });
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> name = new AtomicReference<>();
        ThreadUtils2.addIdleTask(() -> {
            name.set(Thread.currentThread().getName());
            done.countDown();
        }, "idle-task", 0);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("idle-task", name.get());
    }

    @Test
    public void threadsTaskExecutorRunsTasks() throws Exception {
        // The latch starts at 2, so both submitted tasks must run before await returns true.
        CountDownLatch done = new CountDownLatch(2);
        TaskExecutor.getInstance().execute(done::countDown);
        TaskExecutor.getInstance().execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}

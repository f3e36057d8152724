/*
 * Checks two cancellable wrappers around completion callbacks, each built from an executor and a
 * consumer. The success wrapper hands on only results of successful, uncanceled tasks, and the
 * completion wrapper hands on every task. Both stop delivering once cancel() has been called. The
 * executor runs each delivery inline, so the consumer has seen the result as soon as onComplete
 * returns.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tasks.PendingTask;

@RunWith(RobolectricTestRunner.class)
public class CancellableCallbacksTest {
    /**
     * Running deliveries on the calling thread means the assertions need no waiting or looper
     * idling.
     */
    private final Executor direct = Runnable::run;

    /**
     * Builds a task stub that returns the three given values unchanged, so each call picks the
     * exact outcome to feed the wrapper.
     */
    private static PendingTask<String> task(boolean successful, boolean canceled, String result) {
        return new PendingTask<String>() {
            @Override public boolean isSuccessful() { return successful; }
            @Override public boolean isCanceled() { return canceled; }
            @Override public String getResult() { return result; }
        };
    }

    @Test
    public void successCallbackDeliversOnlyUncancelledSuccesses() {
        List<String> got = new ArrayList<>();
        CancellableSuccessCallback<String> callback = new CancellableSuccessCallback<>(direct, got::add);
        callback.onComplete(task(false, false, "failed"));
        callback.onComplete(task(true, true, "canceled"));
        callback.onComplete(task(true, false, "ok"));
        callback.cancel();
        callback.onComplete(task(true, false, "after cancel"));
        // Of the four completions, only the third is successful, uncanceled and delivered before
        // cancel(), so "ok" is the single result.
        assertEquals(List.of("ok"), got);
    }

    @Test
    public void completionListenerForwardsEveryOutcomeUntilCancelled() {
        List<PendingTask<String>> got = new ArrayList<>();
        CancellableCompletionListener<String> listener = new CancellableCompletionListener<>(direct, got::add);
        listener.onComplete(task(false, false, null));
        listener.onComplete(task(true, true, null));
        // Failed and canceled tasks are both delivered, so the completion wrapper does not filter
        // by outcome.
        assertEquals(2, got.size());
        listener.cancel();
        listener.onComplete(task(true, false, "x"));
        assertEquals(2, got.size());
        // Cancelling also drops the wrapped listener, which the test reads through the field.
        assertNull(listener.completionListener);
    }
}

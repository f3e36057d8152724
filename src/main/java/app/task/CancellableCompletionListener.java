/*
 * Wraps a completion listener so a task's completion is delivered on a chosen executor and can be
 * suppressed after cancel. onComplete posts a runnable that calls the listener only if it is still
 * set, and cancel clears it; both run under the same lock.
 */
package app.task;

import java.util.concurrent.Executor;

import tasks.CompleteListener;
import tasks.CompletionHandler;
import tasks.PendingTask;

public final class CancellableCompletionListener<TResult> implements CompletionHandler<TResult> {

    public final Object lock = new Object();
    public Executor executor;
    public CompleteListener<TResult> completionListener;

    public CancellableCompletionListener(final Executor executor, final CompleteListener<TResult> listener) {
        super();
        this.completionListener = listener;
        this.executor = executor;
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            this.completionListener = null;
        }
    }

    @Override
    public final void onComplete(final PendingTask<TResult> task) {
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // Holding the lock during the call makes cancel wait for an in-flight delivery,
                // and a cancel that runs first stops it.
                synchronized (lock) {
                    if (CancellableCompletionListener.this.completionListener != null) {
                        CancellableCompletionListener.this.completionListener.onComplete(task);
                    }
                }
            }
        });
    }
}

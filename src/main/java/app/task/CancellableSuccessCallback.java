/*
 * Wraps a success listener so only successful, non-canceled task results are delivered, on a
 * chosen executor, and delivery can be stopped by cancel. onComplete filters the task and then
 * posts a runnable that checks the listener under the shared lock; cancel nulls the listener under
 * that same lock.
 */
package app.task;

import java.util.concurrent.Executor;

import tasks.CompletionHandler;
import tasks.PendingTask;
import tasks.SuccessListener;

/**
 * 可取消任务回调
 */
public final class CancellableSuccessCallback<TResult> implements CompletionHandler<TResult> {

    /**
     * Guards successListener, which cancel and the posted runnable both touch.
     */
    public final Object lock = new Object();
    public Executor executor;
    public SuccessListener<TResult> successListener;

    public CancellableSuccessCallback(Executor executor, SuccessListener<TResult> listener) {
        super();
        this.successListener = listener;
        this.executor = executor;
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.successListener = null;
        }
    }

    @Override
    public final void onComplete(final PendingTask<TResult> task) {
        // Only successful tasks that were not canceled reach the listener
        if (task.isSuccessful() && !task.isCanceled()) {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    // Because the listener is called inside the lock, cancel blocks until a
                    // running delivery ends.
                    synchronized (CancellableSuccessCallback.this.lock) {
                        if (CancellableSuccessCallback.this.successListener != null) {
                            CancellableSuccessCallback.this.successListener.onSuccess(task.getResult());
                        }
                    }
                }
            });
        }
    }
}

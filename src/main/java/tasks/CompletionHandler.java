package tasks;

/** Told when a task completes; may be cancelled before it is told. */
public interface CompletionHandler<TResult> {
    void onComplete(PendingTask<TResult> task);

    void cancel();
}

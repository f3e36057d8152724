package tasks;

/** A task's outcome as handed to completion handlers. */
public interface PendingTask<TResult> {
    boolean isSuccessful();

    boolean isCanceled();

    TResult getResult();
}

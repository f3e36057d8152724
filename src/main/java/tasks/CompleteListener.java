/*
 * Callback told when a pending task has completed, and handed the task itself.
 */
package tasks;

public interface CompleteListener<TResult> {
    void onComplete(PendingTask<TResult> task);
}

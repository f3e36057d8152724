/*
 * Callback handed a task's result on success.
 */
package tasks;

public interface SuccessListener<TResult> {
    void onSuccess(TResult result);
}

package tasks;

/** An asynchronous result handed back by a token fetch. */
public interface NotNull<TResult> extends PendingTask<TResult> {
}

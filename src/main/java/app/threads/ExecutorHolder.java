package app.threads;

/** Holds the executor that tasks are handed on to. */
public class ExecutorHolder<T> {
    private final T delegate;

    public ExecutorHolder(T delegate) {
        this.delegate = delegate;
    }

    public T getDelegate() {
        return delegate;
    }
}

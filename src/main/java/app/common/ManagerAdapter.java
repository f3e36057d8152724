package app.common;

/** Gives the provider, made once; the fallback provider serves when none is made. */
public abstract class ManagerAdapter<T> {
    private T manager;

    public abstract T createProvider();

    public abstract T createFallbackProvider();

    public synchronized T getManager() {
        if (manager == null) {
            manager = createProvider();
        }
        return manager != null ? manager : createFallbackProvider();
    }
}

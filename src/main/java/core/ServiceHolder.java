package core;

/** Gives the registered service, or the default one when none is registered. */
public abstract class ServiceHolder<T> {
    private T fallback;

    public abstract T loadService();

    public abstract T createDefault();

    public T getService() {
        T service = loadService();
        if (service != null) {
            return service;
        }
        synchronized (this) {
            if (fallback == null) {
                fallback = createDefault();
            }
            return fallback;
        }
    }
}

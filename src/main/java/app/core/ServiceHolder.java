package app.core;

/** Gives the registered service, or the default one when none is registered. */
public abstract class ServiceHolder<T> {
    private T fallback;

    public abstract T createDefault();

    public abstract T lookup();

    public T get() {
        T service = lookup();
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

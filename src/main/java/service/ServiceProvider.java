package service;

/** Gives the registered service, or the one it creates itself when none is registered. */
public abstract class ServiceProvider<T> {
    private T created;

    public abstract T createService();

    public abstract T loadDefaultService();

    public T getService() {
        T service = loadDefaultService();
        if (service != null) {
            return service;
        }
        synchronized (this) {
            if (created == null) {
                created = createService();
            }
            return created;
        }
    }
}

package common;

/** Hands out one implementation: the proxied one when a ProxyContext is set, else the local one. */
public abstract class ImplProvider<T> {
    private T impl;

    public abstract T createLocalImpl();

    public abstract T createRemoteImpl();

    public synchronized T getImpl() {
        if (impl == null) {
            impl = ProxyContext.context != null ? createRemoteImpl() : createLocalImpl();
        }
        return impl;
    }
}

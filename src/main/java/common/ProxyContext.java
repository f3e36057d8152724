package common;

import java.lang.reflect.InvocationHandler;

/** Set by the host when calls go to another process; null means everything runs here. */
public final class ProxyContext {
    public static InvocationHandler context;

    private ProxyContext() {
    }
}

/*
 * Creates single-interface JDK dynamic proxies and writes messages to one shared java.util.logging
 * logger.
 */
package common;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ProxyUtils {
    public static final Logger logger = Logger.getLogger("common.ProxyUtils");

    private ProxyUtils() {
    }

    /** An implementation of type whose every call goes through handler. */
    public static <T> T createProxy(InvocationHandler handler, Class<T> type) {
        // type must be an interface, or newProxyInstance throws IllegalArgumentException; the
        // proxy is defined in that interface's class loader.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    public static void log(Level level, String message) {
        logger.log(level, message);
    }
}

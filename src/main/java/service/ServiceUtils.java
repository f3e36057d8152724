/*
 * Looks up a service in a given registry and writes log lines to one named java.util.logging
 * logger.
 */
package service;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ServiceUtils {
    private static final Logger LOG = Logger.getLogger("service.ServiceUtils");

    private ServiceUtils() {
    }

    public static <T> T findService(ServiceRegistry registry, Class<T> type) {
        // A null registry gives null instead of throwing.
        return registry == null ? null : registry.find(type);
    }

    public static void log(Level level, String message) {
        LOG.log(level, message);
    }
}

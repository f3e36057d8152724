package core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Registry of services by key; holders look their service up here. */
public final class Services {
    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();
    private static final Logger LOG = Logger.getLogger("core.Services");

    public static void register(String key, Object service) {
        SERVICES.put(key, service);
    }

    public static <T> T find(String key, Class<T> type) {
        Object service = SERVICES.get(key);
        return type.isInstance(service) ? type.cast(service) : null;
    }

    /** Ready once any service has been registered. */
    public static boolean isReady() {
        return !SERVICES.isEmpty();
    }

    public static void log(Level level, String message, Throwable error) {
        LOG.log(level, message, error);
    }
}

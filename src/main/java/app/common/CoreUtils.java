/*
 * Static helpers that log through the "app.common" java.util.logging logger and look up services
 * by key and type in core.Services.
 */
package app.common;

import java.util.logging.Level;
import java.util.logging.Logger;

import core.Services;

public final class CoreUtils {
    private static final Logger LOG = Logger.getLogger("app.common");

    public static void log(Level level, String message) {
        LOG.log(level, message);
    }

    public static <T> T lookup(String key, Class<T> type) {
        return Services.find(key, type);
    }
}

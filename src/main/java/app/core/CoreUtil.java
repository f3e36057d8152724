/*
 * Static helpers around the "app.core" java.util.logging logger, covering the level check, plain
 * logging and logging with a throwable, plus a typed service lookup by key through core.Services.
 */
package app.core;

import java.util.logging.Level;
import java.util.logging.Logger;

import core.Services;

public final class CoreUtil {
    private static final Logger LOG = Logger.getLogger("app.core");

    /**
     * Lets callers skip building a message the logger would drop.
     */
    public static boolean isLoggable(Level level) {
        return LOG.isLoggable(level);
    }

    public static void log(Level level, String message) {
        LOG.log(level, message);
    }

    public static void logThrowable(Level level, String message, Throwable error) {
        LOG.log(level, message, error);
    }

    public static <T> T getService(String key, Class<T> type) {
        return Services.find(key, type);
    }
}

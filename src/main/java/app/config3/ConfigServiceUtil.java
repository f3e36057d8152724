/*
 * Reads a config value through the holder's service, turning any failure into a logged warning.
 */
package app.config3;

import java.util.logging.Level;

import core.Services;

public final class ConfigServiceUtil
{
    public static final String getConfig(String key) {
        try {
            return ConfigServiceHolder.getInstance().getService().getConfig(key);
        } catch (Throwable e) {
            Services.log(Level.WARNING, "[NwConfigServiceUtil#getConfig] Exception: " + e.toString(), e);
            // An empty string is returned on failure, so callers cannot tell an error from an
            // empty value.
            return "";
        }
    }

}

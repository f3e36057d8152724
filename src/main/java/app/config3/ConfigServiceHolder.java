/*
 * Lazily creates one shared holder that resolves the config service through the service registry,
 * with an empty-string implementation as its default.
 */
package app.config3;

import core.ServiceKeys;
import core.Services;

public class ConfigServiceHolder extends core.ServiceHolder<ConfigService>
{
    /**
     * Volatile so a thread reading it outside the lock sees a fully built holder.
     */
    public static volatile ConfigServiceHolder instance = null;

    public static final ConfigServiceHolder getInstance() {
        if (instance != null) {
            return instance;
        }

        // Locks on the shared holder class rather than on this class.
        synchronized (shared.SharedHolder.class) {
            // Checked again because another thread may have created the holder while this one
            // waited for the lock.
            if (instance != null) {
                return instance;
            }

            instance = new ConfigServiceHolder();
            return instance;
        }
    }

    @Override
    public ConfigService loadService() {
        return Services.find(ServiceKeys.CONFIG, ConfigService.class);
    }

    @Override
    public ConfigService createDefault() {
        return new NullConfigService();
    }

}

/*
 * Contract for looking up a configuration string by its key.
 */
package app.config3;

public interface ConfigService {

    String getConfig(String key);
}

/*
 * Config service that answers every key with an empty string.
 */
package app.config3;

public class NullConfigService implements  ConfigService
{

    @Override
    public String getConfig(String key) {
        return "";
    }
}

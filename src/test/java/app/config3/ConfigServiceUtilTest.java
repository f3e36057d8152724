/*
 * Checks ConfigServiceUtil.getConfig against whatever is registered under ServiceKeys.CONFIG. If
 * no ConfigService is registered, ConfigServiceHolder falls back to NullConfigService and the
 * result is "". A registered service's answer is passed through, and a service that throws also
 * gives "".
 */
package app.config3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import core.ServiceKeys;
import core.Services;

import org.junit.After;
import org.junit.Test;

public class ConfigServiceUtilTest {
    @After
    public void unregister() {
        // A plain Object is not a ConfigService, so after this step the holder falls back to
        // NullConfigService again for the next test.
        Services.register(ServiceKeys.CONFIG, new Object());
    }

    @Test
    public void readsTheRegisteredServiceElseTheNullOneAndTurnsFailuresIntoEmpty() {
        assertTrue(ConfigServiceHolder.getInstance().getService() instanceof NullConfigService);
        assertEquals("", ConfigServiceUtil.getConfig("base_url"));

        Services.register(ServiceKeys.CONFIG, (ConfigService) key -> "base_url".equals(key) ? "http://127.0.0.1" : null);
        assertEquals("http://127.0.0.1", ConfigServiceUtil.getConfig("base_url"));

        Services.register(ServiceKeys.CONFIG, (ConfigService) key -> {
            throw new IllegalStateException("down");
        });
        assertEquals("", ConfigServiceUtil.getConfig("base_url"));
    }
}

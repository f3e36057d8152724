/*
 * Flips AppConfig2's test switch on and off and checks that each state brings its own base URL and
 * app id through the getters. The switch rewrites static fields shared by the whole run, so the
 * fields are read first and written back in finally, whatever the assertions do.
 */
package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server switch as the about screen's hidden toggle flips it. */
@RunWith(RobolectricTestRunner.class)
public class AppConfig2Test {
    @Test
    public void theTestSwitchMovesTheAppToTheTestServerAndBack() {
        // Read straight from the static fields, not the getters, so the exact values are put back
        // afterwards.
        String url = AppConfig2.baseUrl;
        int appId = AppConfig2.appId;
        try {
            AppConfig2.setTestMode(true);
            assertTrue(AppConfig2.isTestMode());
            assertEquals("https://socialtest.service.example", AppConfig2.getBaseUrl());
            assertEquals(1400810893, AppConfig2.getAppId());

            AppConfig2.setTestMode(false);
            assertEquals("https://social.service.example", AppConfig2.getBaseUrl());
            assertEquals(1400472564, AppConfig2.getAppId());
        } finally {
            AppConfig2.baseUrl = url; // later tests' requests go to the stand-in server
            AppConfig2.appId = appId;
            AppConfig2.testMode = false;
        }
    }
}

/*
 * Checks that trackPayment initialises the Tracking SDK at once but reports the payment only after
 * the main looper has been idled five seconds, and that nothing is reported while
 * AnalyticsTracker.enabled is false.
 */
package app.analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.reyun.tracking.sdk.Tracking;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    @Test
    public void paymentIsReportedFiveSecondsLaterOnlyWhileEnabled() {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.trackPayment("u1", "order-1", "wechat", 6f);
        assertTrue(Tracking.isInitialized());
        assertFalse(Tracking.reports().contains("payment:u1,order-1,wechat,6.0"));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(Tracking.reports().contains("payment:u1,order-1,wechat,6.0"));

        AnalyticsTracker.enabled = false;
        tracker.trackPayment("u1", "order-2", "wechat", 6f);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // enabled is switched back on before the assertion, so a failure here does not leave
        // tracking off for later tests.
        AnalyticsTracker.enabled = true;
        assertFalse(Tracking.reports().contains("payment:u1,order-2,wechat,6.0"));
    }
}

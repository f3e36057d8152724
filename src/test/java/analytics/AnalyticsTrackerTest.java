/*
 * Checks AnalyticsTracker's channel lookup: with nothing cached it reports "Test" and is not type
 * A. Once the numeric channel "94" is written to the channel_cache preferences under "channel"
 * with commit, so it is stored before the next read, getChannel returns it and isChannelTypeA
 * turns true.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zy.gamapp.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The install channel the call and splash screens ask the tracker for. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
    @Test
    public void aKeptNumericChannelDecidesTheChannelGroupAndNoneIsTest() {
        Context app = App.getSdkContext();
        assertEquals("Test", AnalyticsTracker.getChannel(app));
        assertFalse(AnalyticsTracker.isChannelTypeA());

        app.getSharedPreferences("channel_cache", Context.MODE_PRIVATE).edit().putString("channel", "94").commit();
        assertEquals("94", AnalyticsTracker.getChannel(app));
        assertTrue(AnalyticsTracker.isChannelTypeA());
    }
}

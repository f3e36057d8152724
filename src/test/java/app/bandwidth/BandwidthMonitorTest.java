/*
 * Checks BandwidthMonitor's raw and smoothed estimates from a byte count over an interval in
 * seconds. For example, 262144 bytes in 0.25 s is 1 MiB per second, which reads as 8.0; doubling
 * the bytes gives 16.0.
 */
package app.bandwidth;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BandwidthMonitorTest {
    @Before
    public void setUp() {
        // The static model fields and both singletons are cleared before each test, so every
        // estimate starts from zero with no samples.
        WestwoodModel.sampleCount = 0;
        WestwoodModel.rawBandwidth = 0;
        WestwoodModel.smoothedBandwidth = 0;
        WestwoodModelHolder.instance = null;
        BandwidthMonitor.instance = null;
    }

    @Test
    public void updateMeasuresAndSmoothsTheEstimate() {
        BandwidthMonitor monitor = BandwidthMonitor.getInstance();
        monitor.update(262144, 0.25);
        assertEquals(8.0, monitor.getBandwidthMbps(), 1e-9);
        assertEquals(8.0, monitor.getModelBandwidth(), 1e-9);

        monitor.update(524288, 0.25);
        assertEquals(16.0, monitor.getBandwidthMbps(), 1e-9);
        // raw = 8 * 0.75 + 16 * 0.25 = 10; smoothed = 8 * 0.75 + 10 * 0.25 = 8.5
        assertEquals(8.5, monitor.getModelBandwidth(), 1e-9);
    }

    @Test
    public void zeroAndTinyIntervalsAreRejected() {
        BandwidthMonitor monitor = BandwidthMonitor.getInstance();
        monitor.update(262144, 0.25);
        // A zero interval leaves both readings at 8.0.
        monitor.update(1000, 0);
        assertEquals(8.0, monitor.getBandwidthMbps(), 1e-9);
        assertEquals(8.0, monitor.getModelBandwidth(), 1e-9);

        monitor.update(1000, 0.00001);
        assertEquals(-100.0, monitor.getModelBandwidth(), 1e-9);
        // sampleCount stays at 1: neither the zero nor the tiny interval adds a sample.
        assertEquals(1, WestwoodModel.sampleCount);
    }
}

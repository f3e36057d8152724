/*
 * Turns byte counts and durations into Mbps and keeps a running estimate by exponential smoothing,
 * with weight 0.75 on history. The counters and averages are static, so every instance shares one
 * estimate. Each call to estimate first updates the raw average and then smooths that value again
 * into smoothedBandwidth.
 */
package app.bandwidth;

import com.alipay.mobile.common.transport.utils.TransportLog;

/**
 * 大小单位统一采用字节.
 */
public class WestwoodModel {
    public static int sampleCount;
    public static double smoothedBandwidth;
    public static double rawBandwidth;
    public static Double invalidBandwidth = -100.0D;

    // 8 / (1024 * 1024): 字节/秒 -> Mbps
    public static double computeRawBandwidth(double size, double seconds) {
        if (sampleCount == 0) {
            // Example: 1,048,576 bytes over 1 s gives 8.0.
            return rawBandwidth = size / seconds * 7.62939453125e-06;
        }
        // Example: a previous raw value of 8.0 and 2,097,152 bytes in 1 s (16.0) give 0.75 × 8 +
        // 0.25 × 16 = 10.0.
        return rawBandwidth = rawBandwidth * 0.75D + size * 0.25D / seconds * 7.62939453125e-06;
    }

    public synchronized double estimate(double size, double seconds) {

        double result = 0.0D;

        try {
            // Durations this short, of either sign, return -100 and leave all state unchanged.
            if (Math.abs(seconds) < 0.00005D) {
                TransportLog.warn("WestWoodModel", "calBw error,ts can't small than 0.5ms");
                return invalidBandwidth;
            }
            rawBandwidth = computeRawBandwidth(size, seconds);
            // sampleCount is still zero here, so the raw value just computed is the unsmoothed
            // rate.
            if (sampleCount == 0) {
                ++sampleCount;
                smoothedBandwidth = size / seconds * 7.62939453125e-06;
                result = smoothedBandwidth;
            } else {
                ++sampleCount;
                smoothedBandwidth = smoothedBandwidth * 0.75D + 0.25D * rawBandwidth;
                result = smoothedBandwidth;
            }
        } catch (Throwable e) {
            // Any exception or error is logged and reported as -100.
            TransportLog.error("WestWoodModel", e);
            return invalidBandwidth;
        }
        return result;
    }
}

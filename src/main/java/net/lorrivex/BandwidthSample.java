package net.lorrivex;

import android.net.TrafficStats;
import android.os.SystemClock;

/** The bytes received by the device and the time, read when the sample is taken. */
public class BandwidthSample {
    public final long rxBytes;
    public final long elapsedNanos;

    public BandwidthSample() {
        long rx = TrafficStats.getTotalRxBytes();
        rxBytes = rx < 0 ? 0 : rx;
        elapsedNanos = SystemClock.elapsedRealtimeNanos();
    }

    /** What was received between this sample and a later one. */
    public SampleResult compute(BandwidthSample later) {
        long bytes = Math.max(0, later.rxBytes - rxBytes);
        double seconds = (later.elapsedNanos - elapsedNanos) / 1e9;
        return new SampleResult(bytes, seconds);
    }

    public static class SampleResult {
        public final long bytes;
        public final double seconds;

        public SampleResult(long bytes, double seconds) {
            this.bytes = bytes;
            this.seconds = seconds;
        }

        /** Megabits per second (1024 * 1024 bits), 0 for no time elapsed. */
        public double getMbps() {
            return seconds <= 0 ? 0 : 8.0 * bytes / (seconds * 1024 * 1024);
        }
    }
}

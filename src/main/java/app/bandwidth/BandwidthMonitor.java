/*
 * Records the throughput of each reported transfer in two forms: a direct Mbps figure from that
 * transfer alone, and a smoothed Mbps estimate from the shared WestwoodModelHolder. Callers report
 * transfers through update and read the figures through the getters; all of this state lives in
 * one lazily created shared instance.
 */
package app.bandwidth;

import net.lorrivex.BandwidthSample;

/**
 * 功能描述： 带宽监视
 */
public class BandwidthMonitor {
    public static volatile BandwidthMonitor instance;

    public double bandwidthMbps = 0.0d;
    public double modelBandwidth = 0.0d;

    /**
     * Double-checked locking: the volatile field lets threads that skip the lock see a fully built
     * instance.
     */
    public static BandwidthMonitor getInstance(){
        if (instance == null) {
            synchronized (BandwidthMonitor.class) {
                if (instance == null){
                    instance = new BandwidthMonitor();
                }
            }
        }
        return instance;
    }

    /**
     *
     * @param size 大小(字节)
     * @param seconds 耗时(秒)
     */
    public void update(long size, double seconds) {

        // A zero duration is ignored, so both figures keep their previous values.
        if (seconds == 0)
            return;

        // Example: 1,048,576 bytes in 2 s gives 8 × 1,048,576 / (2 × 1,048,576) = 4.0 Mbps.
        bandwidthMbps = 1.0D * (8L * size) / (seconds * 1024 * 1024);

        // Durations under 0.00005 s make the model return -100, which is stored as modelBandwidth.
        double bw = WestwoodModelHolder.getInstance().calculateBandwidth(size, seconds);
        modelBandwidth = bw;
    }

    public BandwidthSample newSample() {
        return new BandwidthSample();
    }

    public double getBandwidthMbps(){
        return bandwidthMbps;
    }

    public BandwidthSample.SampleResult computeSample(BandwidthSample sample){
        if (sample == null)
            return null;
        BandwidthSample other = new BandwidthSample();
       return sample.compute(other);
    }

    public double getModelBandwidth() {
        return modelBandwidth;
    }

    public void setModelBandwidth (double bw) {
        modelBandwidth = bw;
    }

    public void setBandwidthMbps(double bandwidthMbps) {
        this.bandwidthMbps = bandwidthMbps;
    }


}

package model;

/** The strength of one body-slim item: its current and default values and its range. */
public class SlimParam {
    public final double intensity;
    public final double standard;
    public final double min;
    public final double max;

    public SlimParam(double intensity, double standard, double min, double max) {
        this.intensity = intensity;
        this.standard = standard;
        this.min = min;
        this.max = max;
    }
}

// Stand-in: AndroidAutoSize's unit settings (kept; the stand-in adapts nothing).
package me.jessyan.autosize.unit;

public class UnitsManager {
    /**
     * Only stored here, while the library reads these settings to rescale layouts.
     */
    public boolean supportDP = true, supportSP = true;
    public Subunits subunits = Subunits.NONE;
    public float designWidth, designHeight;

    public UnitsManager setSupportDP(boolean v) { supportDP = v; return this; }
    public UnitsManager setSupportSP(boolean v) { supportSP = v; return this; }
    public UnitsManager setSupportSubunits(Subunits v) { subunits = v; return this; }
    public UnitsManager setDesignWidth(float v) { designWidth = v; return this; }
    public UnitsManager setDesignHeight(float v) { designHeight = v; return this; }
    public UnitsManager setDesignSize(float w, float h) { designWidth = w; designHeight = h; return this; }
}

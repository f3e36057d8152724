// Stand-in: AndroidAutoSize configuration (keeps the device's own density).
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    private final me.jessyan.autosize.external.ExternalAdaptManager externalAdaptManager = new me.jessyan.autosize.external.ExternalAdaptManager();

    public me.jessyan.autosize.external.ExternalAdaptManager getExternalAdaptManager() {
        return externalAdaptManager;
    }

    private final me.jessyan.autosize.unit.UnitsManager unitsManager = new me.jessyan.autosize.unit.UnitsManager();
    /**
     * Only stored here and never called, while the library calls the listener before and after it
     * adapts each screen.
     */
    private onAdaptListener adaptListener;
    private boolean customFragment;

    public me.jessyan.autosize.unit.UnitsManager getUnitsManager() {
        return unitsManager;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        adaptListener = listener;
        return this;
    }

    public AutoSizeConfig setCustomFragment(boolean custom) {
        customFragment = custom;
        return this;
    }

    public float getInitDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}

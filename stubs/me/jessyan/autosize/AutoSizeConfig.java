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

    public float getInitDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}

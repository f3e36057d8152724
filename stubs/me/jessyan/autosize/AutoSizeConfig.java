// Stand-in: AndroidAutoSize configuration (keeps the device's own density).
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public float getInitDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}

// Stand-in: AndroidAutoSize's density adaptation.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /** Scales res so that the screen's width (or height) measures sizeInDp. */
    public static void autoConvertDensity(Resources res, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics dm = res.getDisplayMetrics();
        float px = isBaseOnWidth ? dm.widthPixels : dm.heightPixels;
        if (sizeInDp <= 0 || px <= 0) return;
        setDensity(dm, px / sizeInDp);
    }

    public static void autoConvertDensityBaseOnWidth(Resources res, float designWidthInDp) {
        autoConvertDensity(res, designWidthInDp, true);
    }

    /** No global design size is configured here: res goes back to the device's own density. */
    public static void autoConvertDensityOfGlobal(Resources res) {
        setDensity(res.getDisplayMetrics(), AutoSizeConfig.getInstance().getInitDensity());
    }

    private static void setDensity(DisplayMetrics dm, float density) {
        float fontScale = dm.density > 0 ? dm.scaledDensity / dm.density : 1f;
        dm.density = density;
        dm.scaledDensity = density * fontScale;
        dm.densityDpi = (int) (density * 160);
    }
}

package density;

import android.content.res.Resources;

/** dp to pixels at the screen's density. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}

package util;

import android.content.Context;
import android.provider.Settings;

/** System animation settings. */
public class NotNull {
    /** The animator duration scale the user set; 1 when it can't be read. */
    public static float getAnimationScale(Context context) {
        return Settings.Global.getFloat(context.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
    }
}

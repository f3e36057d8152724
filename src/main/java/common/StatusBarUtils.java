package common;

import android.content.Context;

import com.blankj.utilcode.util.BarUtils;

/** The status bar's height in pixels. */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        return BarUtils.getStatusBarHeight();
    }
}

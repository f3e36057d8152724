/*
 * Detects repeated clicks using a last click time and a last button id kept in static fields
 * shared by all callers. Every overload funnels into isFastDoubleClick(int, long), using -1 as the
 * id and intervalMillis, 1000 ms, as the default window.
 */
package com.zy.gamlib.base.utils;

import android.util.Log;

public class FastClickUtils {
    public static long lastClickTime;
    public static int lastButtonId = -1;
    public static long intervalMillis = 1000;

    public static boolean isFastDoubleClick(int buttonId, long diff) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - lastClickTime;
        // The time is stored even when a click is rejected, so steady taps under the window keep
        // being rejected.
        lastClickTime = currentTimeMillis;
        if (lastButtonId == buttonId && currentTimeMillis > 0 && elapsed < diff) {
            Log.e("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        lastButtonId = buttonId;
        return false;
    }

    public static boolean isFastDoubleClick(long diff) {
        return isFastDoubleClick(-1, diff);
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, intervalMillis);
    }

    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, intervalMillis);
    }
}

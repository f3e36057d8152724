// Stand-in: the TUIKit chat UI kit's click debouncing (DoubleClickUtils).
package com.tencent.qcloud.tim.uikit.utils;

import android.os.SystemClock;

public class DoubleClickUtils {
    private static long lastClick;

    public static boolean isFastDoubleClick() { return isFastDoubleClickL(500); }

    public static boolean isFastDoubleClick(int intervalMillis) { return isFastDoubleClickL(intervalMillis); }

    private static final java.util.Map<Integer, Long> lastClickOf = new java.util.HashMap<>();

    /** The application the clicks were made in: a new one (a test's) starts with no last click. */
    private static Object app;

    private static void forgetOtherApps() {
        Object current = null;
        try {
            current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException ignored) {
        }
        if (current != app) {
            app = current;
            lastClick = 0;
            lastClickOf.clear();
        }
    }

    /** The same guard, kept per view id: a click on one button does not hold back another. */
    public static synchronized boolean isFastDoubleClick(int viewId, int intervalMillis) {
        forgetOtherApps();
        long now = SystemClock.elapsedRealtime();
        Long last = lastClickOf.get(viewId);
        if (last != null && now >= last && now - last < intervalMillis) return true;
        lastClickOf.put(viewId, now);
        return false;
    }

    /** True when the previous click came less than intervalMillis ago; a fast click is not recorded. */
    public static synchronized boolean isFastDoubleClickL(long intervalMillis) {
        forgetOtherApps();
        long now = SystemClock.elapsedRealtime();
        // A clock behind the last click (it never runs back on a device) is no fast click.
        if (lastClick != 0 && now >= lastClick && now - lastClick < intervalMillis) return true;
        lastClick = now;
        return false;
    }
}

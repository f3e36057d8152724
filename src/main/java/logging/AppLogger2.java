/*
 * Thin wrappers over android.util.Log: log uses the caller's tag at debug level, while info and
 * error use the fixed tag.
 */
package logging;

import android.util.Log;

/** Plain logcat logger. */
public class AppLogger2 {
    private static final String TAG = "AppLogger2";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}

// Stand-in: the push SDK's logger.
package logger;

import android.util.Log;

public final class PushLog {
    private static final String TAG = "PushLog";

    private PushLog() {
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }
}

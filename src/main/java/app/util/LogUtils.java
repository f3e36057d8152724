package app.util;

import android.util.Log;

/** Logs a step under a tag, its parts joined by spaces. */
public final class LogUtils {
    public static void log(String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(part);
        }
        Log.d(tag, sb.toString());
    }
}

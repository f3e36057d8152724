package app.process;

import android.util.Log;

/** Logs a step of a task with its value. */
public final class CallResult {
    public static void log(String tag, String message, String value) {
        Log.d(tag, message + ": " + value);
    }
}

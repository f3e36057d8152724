/*
 * Thin static wrappers around android.util.Log. print, appendLog and logMessage go through log at
 * debug level, logOrderInfo and logPayResult go through i at info level, and only log(tag, msg)
 * writes under a tag the caller picks.
 */
package com.zy.gamapp.utils;

import android.util.Log;

/** The app's debug log: every form writes one line to logcat under the "AppLogger" tag. */
public final class AppLogger {
    private static final String TAG = "AppLogger";

    private AppLogger() {
    }

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void print(String msg) {
        log(msg);
    }

    public static void appendLog(String msg) {
        log(msg);
    }

    public static void logMessage(String msg) {
        log(msg);
    }

    public static void logOrderInfo(String msg) {
        i(msg);
    }

    public static void logPayResult(String msg) {
        i(msg);
    }
}

package com.alipay.mobile.common.transport.utils;

import android.util.Log;

/** The transport code's log: each level goes to android.util.Log under the caller's tag. */
public final class TransportLog {
    private TransportLog() {
    }

    /** Debug. */
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** Info. */
    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /** Warning. */
    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /** Error. */
    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Error with its exception. */
    public static void error(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    /** Error with a message and its exception. */
    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}

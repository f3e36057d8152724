package com.alipay.mobile.common.transport.utils;

import android.util.Log;

/** The transport code's log: each level goes to android.util.Log under the caller's tag. */
public final class l1Mm1Mmml_2 {
    private l1Mm1Mmml_2() {
    }

    /** Debug. */
    public static void Mm11lml(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** Info. */
    public static void lmM11Mm(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /** Warning. */
    public static void mM1Mm(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /** Error. */
    public static void mlMlMlmml(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Error with its exception. */
    public static void MlM1MMm1(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    /** Error with a message and its exception. */
    public static void mmM1Ml1lMl(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}

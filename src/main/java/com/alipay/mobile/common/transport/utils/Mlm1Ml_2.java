package com.alipay.mobile.common.transport.utils;

import android.text.TextUtils;

/** String checks of the transport code. */
public final class Mlm1Ml_2 {
    private Mlm1Ml_2() {
    }

    /** Whether s holds text. */
    public static boolean Mllm1(String s) {
        return !TextUtils.isEmpty(s);
    }

    /** Whether s is null or empty. */
    public static boolean mmMllM(String s) {
        return TextUtils.isEmpty(s);
    }
}

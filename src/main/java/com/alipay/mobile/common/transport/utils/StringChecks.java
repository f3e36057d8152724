package com.alipay.mobile.common.transport.utils;

import android.text.TextUtils;

/** String checks of the transport code. */
public final class StringChecks {
    private StringChecks() {
    }

    /** Whether s holds text. */
    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }
}

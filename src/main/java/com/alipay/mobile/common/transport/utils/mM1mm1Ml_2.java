package com.alipay.mobile.common.transport.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** The transport's context: the application's. */
public final class mM1mm1Ml_2 {
    private mM1mm1Ml_2() {
    }

    public static Context MlmmM() {
        return Utils.getApp();
    }
}

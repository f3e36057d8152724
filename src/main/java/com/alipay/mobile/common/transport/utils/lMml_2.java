package com.alipay.mobile.common.transport.utils;

import android.content.Context;

import config.AppConfig2;

/** Where the RPC gateway is: the app's server (AppConfig2.baseUrl). */
public final class lMml_2 {
    private static final lMml_2 INSTANCE = new lMml_2();

    public static lMml_2 M1mMMm1llm() {
        return INSTANCE;
    }

    /** The default gateway URL. */
    public String mmM1Ml1lMl(Context context) {
        return AppConfig2.baseUrl;
    }
}

package com.alipay.mobile.common.transport.utils;

import android.content.Context;

import config.AppConfig2;

/** Where the RPC gateway is: the app's server (AppConfig2.baseUrl). */
public final class GatewayUrlProvider {
    private static final GatewayUrlProvider INSTANCE = new GatewayUrlProvider();

    public static GatewayUrlProvider getInstance() {
        return INSTANCE;
    }

    /** The default gateway URL. */
    public String getDefaultGatewayUrl(Context context) {
        return AppConfig2.baseUrl;
    }
}

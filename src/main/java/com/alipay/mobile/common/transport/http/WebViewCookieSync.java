package com.alipay.mobile.common.transport.http;

import android.webkit.CookieManager;

import java.util.Map;

/** Hands cookies received by the transport on to the WebView's cookie manager. */
public final class WebViewCookieSync {
    private WebViewCookieSync() {
    }

    public static void syncCookies(String origin, Map<String, String> cookies) {
        CookieManager manager = CookieManager.getInstance();
        for (Map.Entry<String, String> c : cookies.entrySet()) {
            manager.setCookie(origin, c.getKey() + "=" + c.getValue());
        }
    }
}

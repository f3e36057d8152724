package com.alipay.mobile.common.transport.utils;

import network.RequestContext;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.cookie.ClientCookie;
import org.apache.http.cookie.Cookie;
import org.apache.http.protocol.HttpContext;

/** After a response: its status is logged on the request's context. Cookie attribute checks. */
public final class TransportHttpUtils {
    private TransportHttpUtils() {
    }

    public static void recordResponseCode(HttpHost host, HttpRequest request, HttpResponse response, HttpContext context) {
        Object net = context.getAttribute("NET_CONTEXT");
        if (net instanceof RequestContext) {
            ((RequestContext) net).getItems().put("RES_CODE", String.valueOf(response.getStatusLine().getStatusCode()));
        }
    }

    /** Whether the cookie was set HttpOnly. */
    public static boolean isHttpOnly(Cookie cookie) {
        return cookie instanceof ClientCookie && ((ClientCookie) cookie).containsAttribute("httponly");
    }
}

package com.alipay.mobile.common.transport.utils;

import network.RequestContext;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.cookie.ClientCookie;
import org.apache.http.cookie.Cookie;
import org.apache.http.protocol.HttpContext;

/** After a response: its status is logged on the request's context. Cookie attribute checks. */
public final class lMMMMM1lM_2 {
    private lMMMMM1lM_2() {
    }

    public static void l1Ml1MmMMl(HttpHost host, HttpRequest request, HttpResponse response, HttpContext context) {
        Object net = context.getAttribute("NET_CONTEXT");
        if (net instanceof RequestContext) {
            ((RequestContext) net).lMl11().mmM1Ml1lMl("RES_CODE", String.valueOf(response.getStatusLine().getStatusCode()));
        }
    }

    /** Whether the cookie was set HttpOnly. */
    public static boolean lmM11Mm(Cookie cookie) {
        return cookie instanceof ClientCookie && ((ClientCookie) cookie).containsAttribute("httponly");
    }
}

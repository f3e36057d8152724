package com.alipay.mobile.common.transport.utils;

import network.RequestContext;

/** The transport's monitor: items logged on a request's context, and results reported per app. */
public final class TransportMonitor {
    private TransportMonitor() {
    }

    /** Logs key=value on the request's items (none when there are no items). */
    public static void logItem(RequestContext.Items items, String key, String value) {
        if (items != null) {
            items.put(key, value);
        }
    }

    /** Reports key=value for the app. */
    public static void report(String appId, String key, String value) {
        TransportLog.info("Monitor", appId + " " + key + "=" + value);
    }
}

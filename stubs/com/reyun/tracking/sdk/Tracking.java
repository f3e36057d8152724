// Stand-in: Reyun tracking SDK (no tracking service; reports are kept in memory).
package com.reyun.tracking.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Tracking {
    private static final List<String> REPORTS = Collections.synchronizedList(new ArrayList<>());
    private static boolean debugMode;
    private static String appKey;
    private static String channelId;

    private Tracking() {
    }

    /**
     * Only stored in this stub; the Reyun SDK turns on its log output with this flag.
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void preInit(Context context, String key) {
        appKey = key;
    }

    public static void initWithKeyAndChannelId(Context context, InitParameters parameters) {
        appKey = parameters.appKey;
        channelId = parameters.channelId;
    }

    public static boolean isInitialized() {
        return channelId != null || appKey != null;
    }

    public static void exitSdk() {
        appKey = null;
        channelId = null;
    }

    public static void setLoginSuccessBusiness(String accountId) {
        report("login", accountId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        report("register", accountId);
    }

    public static void setAppDuration(long seconds) {
        report("appDuration", String.valueOf(seconds));
    }

    public static void setPageDuration(String page, long seconds) {
        report("pageDuration", page + "," + seconds);
    }

    public static void setEvent(String name) {
        report("event", name);
    }

    public static void setPayment(String accountId, String orderId, String paymentType, float amount) {
        report("payment", accountId + "," + orderId + "," + paymentType + "," + amount);
    }

    /** What has been reported so far, as "kind:detail". */
    public static List<String> reports() {
        return new ArrayList<>(REPORTS);
    }

    private static void report(String kind, String detail) {
        REPORTS.add(kind + ":" + detail);
    }

    private static final String DEVICE_ID = java.util.UUID.randomUUID().toString();

    /** No OAID service here. */
    public static String getOaid(Context context) {
        return "unknown";
    }

    /** One id for this install, made on first use. */
    public static String getDeviceId() {
        return DEVICE_ID;
    }

    /** The IMEI can't be read here. */
    public static String getImei2() {
        return "unknown";
    }
}

package com.alipay.mobile.common.transport.http;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/** The transport's cookie store: cookie lines by key (a domain or a URL), one per cookie name. */
public final class TransportCookieStore {
    /** The gateway's session cookie. */
    public static final String SESSION_COOKIE = "ALIPAYJSESSIONID";
    private static final TransportCookieStore INSTANCE = new TransportCookieStore();
    private static final Map<String, Map<String, String>> STORE = new LinkedHashMap<>();

    public static TransportCookieStore getInstance() {
        return INSTANCE;
    }

    /** Stores the cookie line ("name=value; domain=...") under key, replacing one of the same name. */
    public static synchronized void setCookie(String key, String cookie, Context context) {
        String name = cookie.split("=", 2)[0].trim();
        Map<String, String> lines = STORE.get(key);
        if (lines == null) {
            lines = new LinkedHashMap<>();
            STORE.put(key, lines);
        }
        lines.put(name, cookie);
    }

    /** The cookie lines stored under key. */
    public static synchronized Map<String, String> get(String key) {
        Map<String, String> lines = STORE.get(key);
        return lines == null ? new LinkedHashMap<>() : new LinkedHashMap<>(lines);
    }

    /** Writes the store through (it lives in memory: nothing to write). */
    public static void flush() {
    }

    /** Drops the cookie named name under every key. */
    public static synchronized void remove(String name) {
        for (Map<String, String> lines : STORE.values()) {
            lines.remove(name);
        }
    }

    public static synchronized void clear() {
        STORE.clear();
    }

    /** Whether the gateway's session cookie is still stored under some key. */
    public synchronized boolean hasSessionCookie() {
        for (Map<String, String> lines : STORE.values()) {
            if (lines.containsKey(SESSION_COOKIE)) {
                return true;
            }
        }
        return false;
    }
}

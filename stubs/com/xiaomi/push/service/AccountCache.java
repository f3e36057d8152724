// Stand-in: the push SDK's cached account, kept in preferences.
package com.xiaomi.push.service;

import android.content.Context;

public final class AccountCache {
    static final String PREFS = "push_account";

    private AccountCache() {
    }

    public static void save(Context context, String account) {
        context.getSharedPreferences(PREFS, 0).edit().putString("account", account).commit();
    }

    public static String get(Context context) {
        return context.getSharedPreferences(PREFS, 0).getString("account", null);
    }

    public static void clear(Context context) {
        context.getSharedPreferences(PREFS, 0).edit().clear().commit();
    }
}

/*
 * Keeps the map and location consent flags and a key string in a private preferences file named
 * "map_sdk". The three setters write with apply, so the value is readable at once and reaches disk
 * later, and both getters read from that same file.
 */
package com.zentetec.map.choose;

import android.content.Context;
import android.content.SharedPreferences;

/** The map and location SDKs' privacy consent and key, kept in the app's preferences. */
public final class MapSdkPreferences {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("map_sdk", Context.MODE_PRIVATE);
    }

    public static void setTencentMapAgreePrivacy(Context context, boolean agree) {
        prefs(context).edit().putBoolean("map_agree", agree).apply();
    }

    public static boolean getTencentMapAgreePrivacy(Context context) {
        // Defaults to false, so consent counts as not given until a setter has stored true.
        return prefs(context).getBoolean("map_agree", false);
    }

    public static void setTencentLocationAgreePrivacy(Context context, boolean agree) {
        prefs(context).edit().putBoolean("location_agree", agree).apply();
    }

    public static boolean getTencentLocationAgreePrivacy(Context context) {
        return prefs(context).getBoolean("location_agree", false);
    }

    public static void setSecretKey(Context context, String key) {
        prefs(context).edit().putString("secret_key", key).apply();
    }
}

package com.alipay.mobile.common.transport.utils;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

/** Switch values of the transport settings, and URL helpers. */
public final class SwitchUtils {
    private SwitchUtils() {
    }

    /**
     * Whether a switch is on for this device: "T" is on for all; a number n is on for the devices
     * whose bucket (0..63, from the Android id) is below n, so "0" is off and "64" on for all;
     * anything else is off.
     */
    public static boolean isSwitchOn(Context context, String config) {
        if (TextUtils.isEmpty(config)) {
            return false;
        }
        if ("T".equals(config)) {
            return true;
        }
        try {
            int n = Integer.parseInt(config.trim());
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return Math.floorMod(String.valueOf(id).hashCode(), 64) < n;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The origin (scheme://host[:port]) of url (the url itself when it has no host). */
    public static String getOrigin(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || uri.getHost() == null) {
            return url;
        }
        return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() < 0 ? "" : ":" + uri.getPort());
    }
}

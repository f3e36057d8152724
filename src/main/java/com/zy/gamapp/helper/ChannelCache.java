package com.zy.gamapp.helper;

import android.content.Context;

/** The install channel kept in the app's preferences once it is known. */
public class ChannelCache {
    public static final String PREFS = "channel_cache";
    public static final String KEY_CHANNEL = "channel";

    /** The cached channel id, or "" when none has been kept (or there is no context). */
    public static String getCachedChannel(Context context) {
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CHANNEL, "");
    }
}

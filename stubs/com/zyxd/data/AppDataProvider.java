// Stand-in: the native app-data library that derives the app's safe key (native code not available).
package com.zyxd.data;

import android.content.Context;

public final class AppDataProvider {
    private static final AppDataProvider INSTANCE = new AppDataProvider();

    private AppDataProvider() {
    }

    public static AppDataProvider getInstance() {
        return INSTANCE;
    }

    /** The native key derivation can't run here: no key is handed out. */
    public String getSafeKey(Context context) {
        return "";
    }
}

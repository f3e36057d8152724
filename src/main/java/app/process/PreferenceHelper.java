/*
 * Reads a string from the file named by the package name plus "_preferences", the default
 * preferences file; returns defValue when the key is absent.
 */
package app.process;

import android.content.Context;

/** Reads the app's default preferences. */
public final class PreferenceHelper {
    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getString(key, defValue);
    }
}

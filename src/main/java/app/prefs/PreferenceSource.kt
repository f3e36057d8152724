/*
 * Supplies one SharedPreferences instance, which BasePreferences opens either from the default
 * file or from a named file.
 */
package app.prefs

import android.content.SharedPreferences

interface PreferenceSource {
    val sharedPreferences: SharedPreferences
}

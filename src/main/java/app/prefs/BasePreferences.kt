package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

abstract class BasePreferences(context: Context, fileName: String? = null) : PreferenceSource {
    /**
     * A null fileName uses the app's default preferences. Otherwise the named file is opened with
     * Context.MODE_PRIVATE.
     */
    override val sharedPreferences: SharedPreferences = when {
        fileName == null -> PreferenceManager.getDefaultSharedPreferences(context)
        else -> context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }
}

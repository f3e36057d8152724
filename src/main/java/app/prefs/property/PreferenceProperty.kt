/*
 * Backs Kotlin delegated properties of a PreferenceSource with one shared-preferences key each;
 * subclasses supply only the typed read and write.
 */
package app.prefs.property

import app.prefs.PreferenceSource
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** One typed value under [key] in the source's shared preferences; null while the key is absent. */
abstract class PreferenceProperty<T>(val key: String) : ReadWriteProperty<PreferenceSource, T?> {
    override fun getValue(thisRef: PreferenceSource, property: KProperty<*>): T? =
        if (thisRef.sharedPreferences.contains(key)) read(thisRef.sharedPreferences) else null

    override fun setValue(thisRef: PreferenceSource, property: KProperty<*>, value: T?) {
        val editor = thisRef.sharedPreferences.edit()
        // Assigning null removes the key, so the next read returns null again; apply writes to
        // disk in the background.
        if (value == null) editor.remove(key) else write(editor, value)
        editor.apply()
    }

    abstract fun read(prefs: android.content.SharedPreferences): T?

    abstract fun write(editor: android.content.SharedPreferences.Editor, value: T)
}

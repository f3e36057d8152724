/*
 * Property providers for six value types, each turning a declaration's key into a
 * PreferenceProperty that reads and writes that type. The defaults passed to the getters (0, 0L,
 * 0f, null, false) never surface, because PreferenceProperty reads only keys that exist.
 */
package app.prefs.property

import android.content.SharedPreferences

/**
 * Builds a PreferenceProperty whose read and write apply the given functions to its own key.
 */
private fun <T> property(
    key: String,
    reader: (SharedPreferences, String) -> T?,
    writer: (SharedPreferences.Editor, String, T) -> Unit,
): PreferenceProperty<T> = object : PreferenceProperty<T>(key) {
    override fun read(prefs: SharedPreferences): T? = reader(prefs, key)
    override fun write(editor: SharedPreferences.Editor, value: T) = writer(editor, key, value)
}

/** Int preference. */
class BlacklistPresenter(key: String?) : PreferencePropertyProvider<Int>(key) {
    override fun create(key: String) = property(key, { p, k -> p.getInt(k, 0) }, { e, k, v -> e.putInt(k, v) })
}

/** Long preference. */
class LoadMoreModule(key: String?) : PreferencePropertyProvider<Long>(key) {
    override fun create(key: String) = property(key, { p, k -> p.getLong(k, 0L) }, { e, k, v -> e.putLong(k, v) })
}

/** Float preference. */
class FloatKey(key: String?) : PreferencePropertyProvider<Float>(key) {
    override fun create(key: String) = property(key, { p, k -> p.getFloat(k, 0f) }, { e, k, v -> e.putFloat(k, v) })
}

/** String preference. */
class Call(key: String?) : PreferencePropertyProvider<String>(key) {
    override fun create(key: String) = property(key, { p, k -> p.getString(k, null) }, { e, k, v -> e.putString(k, v) })
}

/** Boolean preference. */
class AlbumItem(key: String?) : PreferencePropertyProvider<Boolean>(key) {
    override fun create(key: String) = property(key, { p, k -> p.getBoolean(k, false) }, { e, k, v -> e.putBoolean(k, v) })
}

/** String-set preference. */
class LoadMoreHelper(key: String?) : PreferencePropertyProvider<Set<String>>(key) {
    override fun create(key: String) =
        property(key, { p, k -> p.getStringSet(k, null)?.toSet() }, { e, k, v -> e.putStringSet(k, v) })
}

/*
 * Serves both the reading and the editing side of the preferences interface from the app
 * database's key-value table, through
 * BaseApplication.instance.getOrCreateDatabase().keyValueDao(). Every getter looks up one row by
 * key and parses its text. A missing row, a null value or blank text gives back the caller's
 * default. Every put turns its value into text and passes it to saveValue, which inserts a
 * KeyValue row. The same object is returned as the editor, so reads and writes share one instance.
 */
package app.storage

import android.content.SharedPreferences
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.db.dao.KeyValue
import okhttp3.internal.toLongOrDefault

/**
 * [SharedPreferences] and its [SharedPreferences.Editor] in one, backed by the key-value table
 * of the app database. Values are written at once, so [apply] and [commit] have nothing to do.
 */
class DbSharedPreferences :
    SharedPreferences,
    SharedPreferences.Editor {
    @JvmField
    val tag: String = DbSharedPreferences::class.java.name

    companion object {
        /**
         * The one object that getInstance hands out. edit() returns this same object as its
         * editor.
         */
        private val instance = DbSharedPreferences()

        @JvmStatic
        fun getInstance(): DbSharedPreferences {
            return instance
        }
    }

    /**
     * Each put writes to the database when it is called, so an edit needs no commit or apply to
     * take effect.
     */
    override fun edit(): SharedPreferences.Editor {
        return this
    }

    /**
     * Reports success in every case, because saveValue prints and drops its own failures.
     */
    override fun commit(): Boolean {
        return true
    }

    fun flush() {
    }

    override fun apply() {
    }

    override fun clear(): SharedPreferences.Editor {
        throw UnsupportedOperationException("")
    }

    override fun contains(key: String): Boolean {
        return BaseApplication.instance.getOrCreateDatabase().keyValueDao().findByKey(key) != null
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        // String.toBoolean ignores case, so "TRUE" reads as true, while any other non-blank text,
        // such as "yes", reads as false.
        return BaseApplication.instance.getOrCreateDatabase().keyValueDao().findByKey(key)?.value?.let {
            if(it.isNotBlank()) {
                it.toBoolean()
            } else {
                defValue
            }
        } ?: defValue
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return BaseApplication.instance.getOrCreateDatabase().keyValueDao().findByKey(key)?.value?.let {
            if(it.isNotBlank()) {
                // Non-numeric text such as "abc" makes toFloat throw NumberFormatException, which
                // is not caught here.
                it.toFloat()
            } else {
                defValue
            }
        } ?: defValue
    }

    override fun getInt(key: String, defValue: Int): Int {
        return BaseApplication.instance.getOrCreateDatabase().keyValueDao().findByKey(key)?.value?.let {
            if(it.isNotBlank()) {
                // toInt throws on text such as "3.5" or "5000000000". The second is one a putLong
                // call could have stored.
                it.toInt()
            } else {
                defValue
            }
        } ?: defValue
    }

    override fun getLong(key: String, defValue: Long): Long {
        return BaseApplication.instance.getOrCreateDatabase().keyValueDao().findByKey(key)?.value?.let {
            if(it.isNotBlank()) {
                // Unlike getInt, text that does not parse, such as "12x", falls back to defValue
                // instead of throwing.
                it.toLongOrDefault(defValue)
            } else {
                defValue
            }
        } ?: defValue
    }

    override fun getString(key: String, defValue: String?): String? {
        // Because putString(key, null) stores "", a stored null and a stored empty string both
        // read back as defValue.
        return BaseApplication.instance.getOrCreateDatabase().keyValueDao().findByKey(normalizeKey(key))?.value?.let {
            if(it.isNotBlank()) {
                it
            } else {
                defValue
            }
        } ?: defValue
    }

    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? {
        // String sets are not stored, so this returns null whatever defValues is.
        return null
    }

    fun normalizeKey(key: String?): String? {
        return key
    }

    fun saveValue(key: String?, value: String?): Boolean {
        val normalizedKey = normalizeKey(key)
        // A null value is saved as "", which every getter treats as absent. Any insert error, such
        // as a full database, is only printed, and true is still returned.
        SafeRunner.runSafely {
            BaseApplication.instance.getOrCreateDatabase().keyValueDao()
                .insert(KeyValue(0, normalizedKey, value ?: ""))
        }
        return true
    }

    override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
        // Writes the same text that getBoolean's toBoolean parses back.
        saveValue(key, if (value) "true" else "false")
        return this
    }

    override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
        // Float.toString gives text such as "1.5" for 1.5f, which getFloat's toFloat reads back.
        saveValue(key, value.toString())
        return this
    }

    override fun putInt(key: String, value: Int): SharedPreferences.Editor {
        saveValue(key, value.toString())
        return this
    }

    override fun putLong(key: String, value: Long): SharedPreferences.Editor {
        saveValue(key, value.toString())
        return this
    }

    override fun putString(key: String, value: String?): SharedPreferences.Editor {
        saveValue(key, value)
        return this
    }

    override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor {
        throw UnsupportedOperationException("")
    }

    override fun remove(key: String): SharedPreferences.Editor {
        // Not wrapped in SafeRunner, so a database error here reaches the caller.
        BaseApplication.instance.getOrCreateDatabase().keyValueDao().deleteByKey(normalizeKey(key))
        return this
    }

    override fun getAll(): MutableMap<String, *>? {
        // Returns null rather than a map of the stored entries.
        return null
    }

    override fun registerOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener,
    ) {
    }

    override fun unregisterOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener,
    ) {
    }
}

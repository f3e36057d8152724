/*
 * Room type converters that store an ArrayMap<String, Any> as Gson JSON text and read it back.
 * Empty text becomes an empty map.
 */
package app.storage

import android.util.ArrayMap
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DynamicVideoPresenter {

    /**
     * The subclass keeps the full generic type, so Gson can build an ArrayMap with String keys.
     */
    private class MapTypeToken : TypeToken<ArrayMap<String, Any>>()

    @TypeConverter
    fun deserialize(value: String): ArrayMap<String, Any> = if (value.isNotEmpty()) {
        val type = MapTypeToken().type
        Gson().fromJson(value, type)
    } else {
        ArrayMap()
    }

    @TypeConverter
    fun serialize(value: ArrayMap<String, Any>): String {
        return Gson().toJson(value)
    }
}

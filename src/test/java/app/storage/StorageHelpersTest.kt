/*
 * Checks that DynamicVideoPresenter's serialize and deserialize round-trip an ArrayMap, and that
 * an empty string deserializes to an empty map. Also checks that SafeRunner.runSafely catches a
 * SQLiteFullException and an IllegalStateException, so the blocks after them still run.
 */
package app.storage

import android.database.sqlite.SQLiteFullException
import android.util.ArrayMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorageHelpersTest {

    @Test
    fun mapConverterRoundTripsAndSafeRunnerSwallowsFailures() {
        val converter = DynamicVideoPresenter()
        val map = ArrayMap<String, Any>().apply { put("name", "amy"); put("level", 3.0) }
        // The map is serialized to a string and parsed back, and values are read by key.
        val back = converter.deserialize(converter.serialize(map))
        assertEquals("amy", back["name"])
        assertEquals(3.0, back["level"])
        assertTrue(converter.deserialize("").isEmpty())

        var after = false
        SafeRunner.runSafely { throw SQLiteFullException("full") }
        SafeRunner.runSafely { throw IllegalStateException("bad") }
        // after becomes true only if this third block ran, which shows that neither earlier throw
        // escaped runSafely.
        SafeRunner.runSafely { after = true }
        assertTrue(after)
    }
}

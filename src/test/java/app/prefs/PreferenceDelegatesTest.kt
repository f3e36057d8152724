/*
 * Checks BasePreferences property delegates for six value types. Defaults given by withDefault are
 * read until a value is written. Written values land in the named SharedPreferences file and are
 * read back by a second instance on the same file. An instance with a null file name does not see
 * what was written to "settings".
 */
package app.prefs

import android.content.Context
import defaults.withDefault
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceDelegatesTest {

    class Settings(context: Context, file: String?) : BasePreferences(context, file) {
        var count by intPref("count").withDefault(3)
        var size by longPref().withDefault(1L)
        var ratio by floatPref("ratio").withDefault(0.5f)
        var name by stringPref("name")
        var enabled by booleanPref("enabled").withDefault(true)
        var tags by stringSetPref("tags").withDefault(emptySet())
    }

    @Test
    fun typedPreferencesReadDefaultsUntilWrittenAndPersistPerFile() {
        val context = RuntimeEnvironment.getApplication()
        val settings = Settings(context, "settings")
        assertEquals(3, settings.count)
        assertNull(settings.name)
        assertEquals(true, settings.enabled)

        settings.count = 7
        settings.size = 9L
        settings.ratio = 2f
        settings.name = "amy"
        settings.enabled = false
        settings.tags = setOf("a", "b")

        val again = Settings(context, "settings")
        assertEquals(7, again.count)
        assertEquals(9L, again.size)
        assertEquals(2f, again.ratio)
        assertEquals("amy", again.name)
        assertEquals(false, again.enabled)
        assertEquals(setOf("a", "b"), again.tags)
        // Reading the raw SharedPreferences file "settings" confirms that the keyless longPref
        // wrote under "size".
        assertEquals(9L, context.getSharedPreferences("settings", 0).getLong("size", 0L))

        // With a null file name, count still reads its default of 3 after "settings" was given 7.
        assertEquals(3, Settings(context, null).count)
    }
}

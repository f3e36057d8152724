/*
 * Checks the DbSharedPreferences singleton. Values written through the editor or through the
 * chained put methods read back, and a later write to a key replaces an earlier one. A null string
 * still counts as contained but reads as the default, a non-numeric string read as a long gives
 * the default, and remove deletes the key.
 */
package app.storage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DbSharedPreferencesTest {
    /**
     * One shared instance serves both tests. Each test writes its keys before reading them, so
     * "time" set to 12 in one and to "abc" in the other does not depend on test order.
     */
    private val prefs = DbSharedPreferences.getInstance()

    @Test
    fun settingIsSavedInTheDatabaseAndReadBack() {
        prefs.edit().putString("splash_page", "{\"id\":1}").apply()
        prefs.putString("splash_page", "{\"id\":2}")
        assertEquals("{\"id\":2}", prefs.getString("splash_page", ""))
        // The put methods return the preferences object, which allows chaining.
        prefs.putInt("count", 7).putBoolean("seen", true).putLong("time", 12L)
        assertEquals(7, prefs.getInt("count", 0))
        assertTrue(prefs.getBoolean("seen", false))
        assertEquals(12L, prefs.getLong("time", 0L))
    }

    @Test
    fun blankOrUnparsableValuesReadAsDefaultAndRemoveDeletes() {
        // Putting a null string still creates the key, but reading it gives the caller's default.
        prefs.putString("name", null)
        assertTrue(prefs.contains("name"))
        assertEquals("x", prefs.getString("name", "x"))
        // "abc" cannot be read as a long, so getLong returns the default 5 instead of throwing.
        prefs.putString("time", "abc")
        assertEquals(5L, prefs.getLong("time", 5L))
        prefs.remove("name")
        assertFalse(prefs.contains("name"))
        assertEquals("d", prefs.getString("name", "d"))
    }
}

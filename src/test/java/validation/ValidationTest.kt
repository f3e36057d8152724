/*
 * Checks the validated and validatedProvider delegate wrappers. Each wraps a delegate backed by
 * the shared Stored holder and passes on values that satisfy its ArgAction check. For a value that
 * fails the check, it throws IllegalArgumentException and leaves the stored value as it was.
 */
package validation

import android.content.SharedPreferences
import app.prefs.PreferenceSource
import functions.ArgAction
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ValidationTest {

    /**
     * A plain in-memory delegate, so the test can read the value behind both properties without
     * any SharedPreferences.
     */
    private class Stored : ReadWriteProperty<PreferenceSource, Int> {
        var value = 0
        override fun getValue(thisRef: PreferenceSource, property: KProperty<*>) = value
        override fun setValue(thisRef: PreferenceSource, property: KProperty<*>, value: Int) {
            this.value = value
        }
    }

    private val stored = Stored()

    private inner class Settings : PreferenceSource {
        // Any use of sharedPreferences would throw here and fail the test. A passing run therefore
        // shows that neither wrapper reads it when the inner delegate is Stored.
        override val sharedPreferences: SharedPreferences get() = throw UnsupportedOperationException()
        var level: Int by stored.validated(ArgAction<Int, Boolean> { it >= 0 })
        // The provider returns the same Stored instance, so level and volume share one value.
        // Setting volume to 7 also changes what level reads.
        var volume: Int by PropertyDelegateProvider<PreferenceSource, ReadWriteProperty<PreferenceSource, Int>> { _, _ -> stored }
            .validatedProvider(ArgAction<Int, Boolean> { it <= 10 })
    }

    @Test
    fun validatedPropertyRefusesABadValueAndKeepsTheOld() {
        val settings = Settings()
        settings.level = 3
        assertEquals(3, settings.level)
        try {
            settings.level = -1
            fail("a negative level must be refused")
        } catch (expected: IllegalArgumentException) {
        }
        // The refused -1 never reached the Stored delegate, so the earlier 3 is still there.
        assertEquals(3, stored.value)
        settings.volume = 7
        assertEquals(7, settings.volume)
        try {
            settings.volume = 11
            fail("a volume over 10 must be refused")
        } catch (expected: IllegalArgumentException) {
        }
        assertEquals(7, settings.volume)
    }
}

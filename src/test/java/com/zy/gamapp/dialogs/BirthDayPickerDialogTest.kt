/*
 * Tests BirthDayPickerDialog shown through XPopup. saveWith presets year, month and day, shows the
 * popup, taps save, checks that the popup dismissed, and returns the strings the listener
 * received. The results show zero-padded year-month-day output, a day past the month's end clamped
 * to the last day, and an out-of-range year replaced by a fallback date.
 */
package com.zy.gamapp.dialogs

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lxj.xpopup.XPopup
import com.zy.gamapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BirthDayPickerDialogTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own freshly set-up
     * activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun saveWith(year: Int, month: Int, day: Int): List<String> {
        val saved = mutableListOf<String>()
        val dialog = BirthDayPickerDialog(activity)
        dialog.initYear = year
        dialog.initMonth = month
        dialog.initDay = day
        dialog.setListener { saved.add(it) }
        XPopup.Builder(activity).asCustom(dialog).show()
        dialog.findViewById<TextView>(R.id.tvSave)!!.performClick()
        assertTrue(dialog.isDismiss)
        return saved
    }

    @Test
    fun savesThePresetBirthday() {
        assertEquals(listOf("1990-05-20"), saveWith(1990, 5, 20))
    }

    @Test
    fun clampsTheDayToTheMonthAndReplacesAnAgeOutsideEighteenToEighty() {
        // 1990 is not a leap year, so day 31 of month 2 is clamped to 28.
        assertEquals(listOf("1990-02-28"), saveWith(1990, 2, 31))
        // Taken from the clock at run time: year 1900 is outside the accepted age range, and the
        // dialog falls back to thirty years before the current year, January 1.
        val fallbackYear = Calendar.getInstance().get(Calendar.YEAR) - 30
        assertEquals(listOf("$fallbackYear-01-01"), saveWith(1900, 6, 1))
    }
}

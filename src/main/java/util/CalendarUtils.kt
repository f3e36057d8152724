package util

import java.util.Calendar
import java.util.GregorianCalendar

/** Calendar sums the date pickers need. */
object CalendarUtils {
    /** Days in a month of a year; month is 1-based. */
    @JvmStatic
    fun daysInMonth(year: Int, month: Int): Int =
        GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
}

package picker

import android.content.Context
import android.widget.LinearLayout
import android.widget.NumberPicker
import util.CalendarUtils
import java.util.Calendar
import java.util.Date

/**
 * A wheel date picker between two dates. type holds the columns shown (1 year, 2 month, 4 day);
 * each change of the date reaches the listener with the type and the new date.
 */
class DatePicker private constructor(
    context: Context,
    private val type: Int,
    private val listener: (Int, Date) -> Unit,
    private val minMillis: Long,
    private val maxMillis: Long,
    selectedMillis: Long,
    configurator: ((Column, LinearLayout.LayoutParams) -> Unit)?
) {
    /** One wheel; its tag is the column's type bit. */
    class Column(context: Context) : NumberPicker(context) {
        var visibleItemCount = 3
    }

    val view = LinearLayout(context)
    private val year = Column(context).apply { tag = YEAR }
    private val month = Column(context).apply { tag = MONTH }
    private val day = Column(context).apply { tag = DAY }
    private val calendar = Calendar.getInstance().apply { timeInMillis = selectedMillis.coerceIn(minMillis, maxMillis) }

    init {
        view.orientation = LinearLayout.HORIZONTAL
        for (column in listOf(year, month, day)) {
            if (type and (column.tag as Int) == 0) continue
            column.wrapSelectorWheel = false
            val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            configurator?.invoke(column, params)
            view.addView(column, params)
            column.setOnValueChangedListener { _, _, _ -> onColumnChanged() }
        }
        updateRanges()
    }

    val selectedDate: Date get() = calendar.time

    private fun onColumnChanged() {
        val y = year.value
        val m = month.value
        calendar.set(y, 0, 1)
        calendar.set(Calendar.MONTH, m - 1)
        calendar.set(Calendar.DAY_OF_MONTH, day.value.coerceAtMost(CalendarUtils.daysInMonth(y, m)))
        if (calendar.timeInMillis < minMillis) calendar.timeInMillis = minMillis
        if (calendar.timeInMillis > maxMillis) calendar.timeInMillis = maxMillis
        updateRanges()
        listener(type, calendar.time)
    }

    /** Limits each wheel to the dates inside the range, then shows the selected date. */
    private fun updateRanges() {
        val min = Calendar.getInstance().apply { timeInMillis = minMillis }
        val max = Calendar.getInstance().apply { timeInMillis = maxMillis }
        val y = calendar.get(Calendar.YEAR)
        val m = calendar.get(Calendar.MONTH) + 1
        setRange(year, min.get(Calendar.YEAR), max.get(Calendar.YEAR), y)
        val firstMonth = if (y == min.get(Calendar.YEAR)) min.get(Calendar.MONTH) + 1 else 1
        val lastMonth = if (y == max.get(Calendar.YEAR)) max.get(Calendar.MONTH) + 1 else 12
        setRange(month, firstMonth, lastMonth, m)
        val sameMinMonth = y == min.get(Calendar.YEAR) && m == min.get(Calendar.MONTH) + 1
        val sameMaxMonth = y == max.get(Calendar.YEAR) && m == max.get(Calendar.MONTH) + 1
        val firstDay = if (sameMinMonth) min.get(Calendar.DAY_OF_MONTH) else 1
        val lastDay = if (sameMaxMonth) max.get(Calendar.DAY_OF_MONTH) else CalendarUtils.daysInMonth(y, m)
        setRange(day, firstDay, lastDay, calendar.get(Calendar.DAY_OF_MONTH))
    }

    private fun setRange(column: Column, min: Int, max: Int, value: Int) {
        column.minValue = min
        column.maxValue = max
        column.value = value.coerceIn(min, max)
    }

    class Builder(private val context: Context, private val type: Int, private val listener: (Int, Date) -> Unit) {
        private var minMillis = Long.MIN_VALUE
        private var maxMillis = Long.MAX_VALUE
        private var selectedMillis = System.currentTimeMillis()
        private var configurator: ((Column, LinearLayout.LayoutParams) -> Unit)? = null

        /** The wheels here draw no decoration, so any decorator is left out. */
        fun setDecorator(decorator: Any?) = this

        fun setRange(min: Long, max: Long) = apply { minMillis = min; maxMillis = max }

        fun setSelectedDate(millis: Long) = apply { selectedMillis = millis }

        fun setPickerConfigurator(configurator: (Column, LinearLayout.LayoutParams) -> Unit) = apply { this.configurator = configurator }

        fun build() = DatePicker(context, type, listener, minMillis, maxMillis, selectedMillis, configurator)
    }

    companion object {
        const val YEAR = 1
        const val MONTH = 2
        const val DAY = 4
    }
}

/*
 * Bottom sheet for choosing a birth date. onCreate binds the layout, sets its texts and builds a
 * DatePicker limited to ages 18 to 80. The picker starts at initYear, initMonth and initDay, or at
 * a default thirty years back. Each wheel change stores selectedDate and refreshes the zodiac and
 * age labels, and Save passes the date as a yyyy-MM-dd string to the listener and then dismisses.
 * initYear, initMonth and initDay must be set before onCreate to take effect.
 */
package com.zy.gamapp.dialogs

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.TimeUtils
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.qcloud.tim.uikit.utils.AnimationUtils
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import com.zy.gamapp.R
import com.zy.gamapp.databinding.NewDialogDatePicker1Binding
import com.zy.gamapp.utils.DateUtils2
import com.zy.gamlib.base.ktx.launchOnMainContext
import picker.DatePicker
import util.CalendarUtils
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class BirthDayPickerDialog(context: Context) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.new_dialog_date_picker1
    private lateinit var binding: NewDialogDatePicker1Binding
    private var selectedDate: Date? = null
    /**
     * This must be set through setListener before Save is tapped, or reading this lateinit throws.
     */
    private lateinit var listener: (String) -> Unit
    /**
     * Zero means no preset year, and initPicker then uses the year thirty years before today.
     */
    var initYear = 0
    var initMonth = 1
    var initDay = 1
    private val maxAge = 80
    private val minAge = 18

    override fun onCreate() {
        super.onCreate()
        binding = NewDialogDatePicker1Binding.bind(popupImplView)
        initTexts()
        initPicker()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvSave.setOnClickListener {
            // With no date chosen, the age hint is shown in red and shaken instead of saving.
            if (selectedDate == null) {
                Toast.makeText(context, "请先选择出生日期~", Toast.LENGTH_SHORT).show()
                binding.tvAgeTips.visibility = View.VISIBLE
                binding.tvAgeTips.setTextColor(Color.parseColor("#F7406B"))
                AnimationUtils.shakeTextView(binding.tvAgeTips, 1)
                return@setOnClickListener
            }
            listener.invoke(
                DateUtils2.formatMillisCustom(
                    selectedDate!!.time,
                    "yyyy-MM-dd"
                )
            )
            dismiss()
        }
    }

    private fun initTexts() {
        binding.ivEditIcon.setImageResource(R.drawable.edit_birthday)
        binding.tvMainTips.text = "你的生日是？"
        binding.tvSubTips.text = "真实填写有助于精准匹配喔~"
        binding.ivQuestionIcon.visibility = View.VISIBLE
    }

    private fun initPicker() {
        val calendar = GregorianCalendar.getInstance() as GregorianCalendar
        val todayYear = calendar.get(Calendar.YEAR)
        val todayMonth = calendar.get(Calendar.MONTH) + 1
        val todayDay = calendar.get(Calendar.DATE)
        // These hold years: maxMillis is the latest birth year (age minAge) and minMillis the
        // earliest (age maxAge).
        val maxMillis = todayYear - minAge
        val minMillis = todayYear - maxAge


        if (initYear == 0)
            initYear = todayYear - 30

        val currentSelectedMonthDayNum =
            CalendarUtils.daysInMonth(initYear, initMonth)

        // Clamp the preset day to the month's length; for example, initMonth 2 with initDay 31 in
        // a non-leap year becomes 28.
        if (initDay > currentSelectedMonthDayNum) {
            initDay = currentSelectedMonthDayNum
        }

        var initDate = TimeUtils.string2Date("$initYear-$initMonth-$initDay", "yyyy-MM-dd")


        // Each bound keeps today's month and day, clamped to that month's length in the bound
        // year; for example, a 29th of February today becomes the 28th when the bound year is not
        // a leap year.
        val minMonthDayNum = CalendarUtils.daysInMonth(minMillis, todayMonth)
        val minDate =
            TimeUtils.string2Date(
                "$minMillis-${todayMonth}-${if (minMonthDayNum > todayDay) todayDay else minMonthDayNum}",
                "yyyy-MM-dd"
            )

        val maxMonthDayNum = CalendarUtils.daysInMonth(maxMillis, todayMonth)
        val maxDate =
            TimeUtils.string2Date(
                "$maxMillis-${todayMonth}-${if (maxMonthDayNum > todayDay) todayDay else maxMonthDayNum}",
                "yyyy-MM-dd"
            )
        // A preset date outside the range falls back to 1 January thirty years back.
        if (initDate.time < minDate.time || initDate.time > maxDate.time) {
            initDate = TimeUtils.string2Date("${todayYear - 30}-1-1", "yyyy-MM-dd")
        }
        selectedDate = initDate
        checkAgeAndZodiac(initDate)
        // The callback keeps selectedDate and the labels in step with each wheel change.
        val dialogPicker = DatePicker.Builder(
            context,
            7,
            { i, date ->
                selectedDate = date
                checkAgeAndZodiac(date)
            }
        ).setDecorator(null)
            .setRange(minDate.time, maxDate.time)
            .setSelectedDate(initDate.time)
            .setPickerConfigurator { view, _ ->
                view.visibleItemCount = 7
                view.tag as Int
            }
            .build()
            .view

        binding.llPickerView.addView(dialogPicker)

    }

    private fun checkAgeAndZodiac(date: Date?) {
        launchOnMainContext {
            // A null date clears the zodiac and age and shows the question icon and hint instead.
            if (date == null) {
                binding.tvZodiac.text = ""
                binding.tvAge.text = ""
                binding.ivQuestionIcon.visibility = View.VISIBLE
                binding.tvAgeTips.visibility = View.VISIBLE
                binding.tvSeparator.visibility = View.GONE
            } else {
                binding.tvZodiac.text = TimeUtils.getZodiac(date.time)
                binding.tvAge.text = "${DateTimeUtil.getAgeByBirthDay(date)}岁"
                binding.ivQuestionIcon.visibility = View.GONE
                binding.tvAgeTips.visibility = View.GONE
                binding.tvSeparator.visibility = View.VISIBLE
            }
        }
    }

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

}

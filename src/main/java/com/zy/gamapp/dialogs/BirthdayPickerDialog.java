/*
 * Bottom-sheet dialog for picking a birth date from three wheel pickers (year, month, day),
 * limited so the chosen age stays between minAge and maxAge years as of today. onCreate inflates
 * the layout and calls initPickers, which fills each picker with a "--" placeholder at index 0
 * followed by the values. It then positions each picker from the preset selected* strings and
 * installs change listeners. The year and month listeners rebuild the month and day lists at the
 * two boundary years and then refresh the zodiac and age display. Save passes a "year-month-day"
 * string to the listener, but only when none of the three pickers sits on the placeholder.
 */
package com.zy.gamapp.dialogs;

import util.DateParser;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.tencent.qcloud.tim.uikit.utils.AnimationUtils;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BottomDialog;
import com.zy.gamapp.databinding.NewDialogDatePickerBinding;
import com.zy.gamapp.widgets.NumberPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

public class BirthdayPickerDialog extends BottomDialog {

    /**
     * Set in onCreate; every picker method reads through it, so none of them may run before
     * onCreate.
     */
    public NewDialogDatePickerBinding binding;


    /**
     * With the defaults, the year list covers currentYear-80 down to currentYear-18, which is 63
     * years plus the placeholder.
     */
    public int maxAge = 80; // 最大年龄
    public int minAge = 18;   // 最小年龄

    public BirthdayPickerDialog.OnDateSelectedListener listener;

    public BirthdayPickerDialog(@NonNull Context context, BirthdayPickerDialog.OnDateSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    public final String emptyText = "--"; // 占位文本

    /**
     * Preset values are read only by initPickers, initMonthPicker and updateDayPicker, so the
     * setters take effect only if called before onCreate runs. The default "" is not emptyText, so
     * initPickers passes it to selectValue; no list entry matches it, so the picker lands on index
     * 0.
     */
    public String selectedYear = "";
    public String selectedMonth = "";
    public String selectedDay = "";

    /**
     * 设置选中的年份
     * @param selectedYear 年份值
     */
    public void setSelectedYear(String selectedYear) {
        this.selectedYear = selectedYear;
    }

    /**
     * 设置选中的月份
     * @param selectedMonth 月份值
     */
    public void setSelectedMonth(String selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    /**
     * 设置选中的日期
     * @param selectedDay 日值
     */
    public void setSelectedDay(String selectedDay) {
        this.selectedDay = selectedDay;
    }


    /**
     * 判断是否为闰年
     * @param year 年份
     * @return 是否为闰年
     */
    public boolean isLeapYear(int year) {
        // Gregorian rule: 1900 is not a leap year (divisible by 100 but not 400), while 2000 is.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * 获取指定月份的天数
     * @param year 年份
     * @param month 月份
     * @return 该月的天数
     */
    public int getDaysInMonth(int year, int month) {
        // Any month outside 1..12, such as 0 from an unparsed placeholder, falls to the default
        // branch and yields 31.
        switch (month) {
            case 2:
                return isLeapYear(year) ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * 刷新年龄信息
     */
    public final void refreshAgeInfo() {
        // Every change callback goes through here, so the labels are always written from the UI
        // thread.
        com.zy.gamapp.utils.ThreadUtils.runOnUiThread(this::updateAgeInfo);
    }

    /**
     * 创建升序排列的数值数组
     * @param start 起始值
     * @param end 结束值
     * @param suffix 后缀
     * @return 升序排列的字符串数组
     */
    public final String[] createAscendingValues(int start, int end, String suffix) {
        List<String> values = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            values.add(i + suffix);
        }
        // The placeholder is inserted after the loop, so index 0 is always "--" and value i sits
        // at index i - start + 1; for example (1, 3, "") gives ["--", "1", "2", "3"].
        values.add(0, emptyText);
        return values.toArray(new String[values.size()]);
    }

    /**
     * 初始化月份选择器
     * @param maxYear 最大年份
     * @param minYear 最小年份
     * @param currentMonth 当前月份
     */
    public final void initMonthPicker(int maxYear, int minYear, int currentMonth) {
        // Reads the preset strings, not the pickers' current text.
        int selectedYearInt = DateParser.toInt(selectedYear);
        int selectedMonthInt = DateParser.toInt(selectedMonth);
        // maxYear is the youngest allowed birth year, so only months up to today's month are
        // listed; minYear is the oldest, so only today's month and later are listed.
        if (selectedYearInt == maxYear) {
            binding.monthPicker.setDisplayedValues(createAscendingValues(1, currentMonth, ""));
            setPickerRange(binding.monthPicker, 0, currentMonth, selectedMonthInt);
        } else if (selectedYearInt == minYear) {
            binding.monthPicker.setDisplayedValues(createAscendingValues(currentMonth, 12, ""));
            setPickerRange(binding.monthPicker, currentMonth - 1, 12, selectedMonthInt);
        }
        // Runs after either branch, so the final range is always 0..12. With the full 1..12 list,
        // month m is at index m, so the parsed month doubles as the index.
        setPickerRange(binding.monthPicker, 0, 12, selectedMonthInt);
    }

    /**
     * 创建降序排列的数值数组
     * @param start 起始值
     * @param end 结束值
     * @param suffix 后缀
     * @return 降序排列的字符串数组
     */
    public final String[] createDescendingValues(int start, int end, String suffix) {
        List<String> values = new ArrayList<>();
        // Counts down so the most recent year comes first after the placeholder; for example
        // (2000, 2002, "") gives ["--", "2002", "2001", "2000"].
        for (int i = end; i >= start; i--) {
            values.add(i + suffix);
        }
        values.add(0, emptyText);
        return values.toArray(new String[values.size()]);
    }

    /**
     * 更新日期选择器范围
     * @param maxYear 最大年份
     * @param minYear 最小年份
     * @param currentMonth 当前月份
     * @param currentDay 当前日期
     */
    public final void updateDayPicker(int maxYear, int minYear, int currentMonth, int currentDay) {
        // 获取当前选中的年份
        int selectedYearInt = DateParser.toInt(selectedYear);
        // 获取当前选中的月份
        int selectedMonthInt = DateParser.toInt(selectedMonth);
        // 获取当前选中的日期
        int selectedDayInt = DateParser.toInt(selectedDay);

        // 获取该月的实际天数
        int daysInMonth = getDaysInMonth(selectedYearInt, selectedMonthInt);
        // A day limit applies only in the current month of a boundary year. In the youngest year,
        // days run up to today; in the oldest year, from today to the end of the month. For
        // example, with today the 10th of month 5, month 5 of the youngest year lists days 1..10.
        if (selectedYearInt == maxYear && selectedMonthInt == currentMonth) {
            // 设置数字选择器的显示范围和初始值
            binding.dayPicker.setDisplayedValues(createAscendingValues(1, currentDay, ""));
            setPickerRange(binding.dayPicker, 1, currentDay, selectedDayInt);
        } else if (selectedYearInt == minYear && selectedMonthInt == currentMonth) {
            // 设置数字选择器的显示范围和初始值
            binding.dayPicker.setDisplayedValues(createAscendingValues(currentDay, daysInMonth, ""));
            setPickerRange(binding.dayPicker, currentDay, daysInMonth, selectedDayInt);
        } else {
            setPickerRange(binding.dayPicker, 0, 31, selectedDayInt);
        }
    }

    /**
     * 设置选择器范围和当前值
     * @param picker 数字选择器
     * @param min 最小值
     * @param max 最大值
     * @param value 当前值
     */
    public final void setPickerRange(NumberPickerView picker, int min, int max, int value) {
        // The min/max values are indexes into the displayed list, not the numbers shown. For
        // example, max 12 with the 13-entry month list covers "--" through "12".
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    /**
     * 初始化日期选择器
     */
    public final void initPickers() {
        // 获取当前日期
        GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based; adding 1 gives 1..12 to match the picker text and
        // getDaysInMonth.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // 计算最大和最小年份
        // 初始化年份选择器
        int maxY = currentYear - minAge;
        int minY = currentYear - maxAge;

        // Display lists are set before any range call, because selectValue searches the displayed
        // values.
        binding.yearPicker.setDisplayedValues(createDescendingValues(minY, maxY, ""));
        binding.monthPicker.setDisplayedValues(createAscendingValues(1, 12, ""));
        binding.dayPicker.setDisplayedValues(createAscendingValues(1, 31, ""));
        // 如果未选择年份，则选中占位项
        if (Objects.equals(selectedYear, emptyText)) {
            // maxAge - minAge + 1 is the index of the last year entry: 63 with the defaults,
            // because the list holds 63 years plus the placeholder.
            setPickerRange(binding.yearPicker, 0, maxAge - minAge + 1, 0);
        } else {
            // 如果选中年份存在，则查找并设置当前选中年份索引
            selectValue(binding.yearPicker, selectedYear, maxAge - minAge + 1);
        }

        // 如果未选择月份，则选中占位项
        if (Objects.equals(selectedMonth, emptyText)) {
            setPickerRange(binding.monthPicker, 0, 12, 0);
        } else {
            selectValue(binding.monthPicker, selectedMonth, 12);
        }

        // 初始化日期选择器
        if (Objects.equals(selectedDay, emptyText)) {
            setPickerRange(binding.dayPicker, 0, 31, 0);
        } else {
            selectValue(binding.dayPicker, selectedDay, 31);
            // Posted so the age labels are computed after the pickers have taken their new
            // positions; this only happens when a day was preset.
            binding.dayPicker.post(() -> {
                // 执行刷新年龄
                refreshAgeInfo();
            });
        }

        // 设置年份选择器的值变化监听器
        binding.yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onYearChanged(maxY, currentMonth, minY, currentDay, picker, oldVal, newVal));

        // 设置月份选择器的值变化监听器
        binding.monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onMonthChanged(maxY, currentMonth, currentDay, minY, picker, oldVal, newVal));

        // 设置日期选择器的值变化监听器
        binding.dayPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onDayChanged(picker, oldVal, newVal));
    }

    /**
     * 选择指定的值
     * @param picker 数字选择器
     * @param targetValue 要选择的值
     * @param maxValue 最大值
     */
    public final void selectValue(NumberPickerView picker, String targetValue, int maxValue) {
        // Linear search by exact text; for example, "1995" must match the list entry character for
        // character. The found index becomes the picker value.
        String[] displayedValues = picker.getDisplayedValues();
        int selectedYearIndex = -1;
        for (int i = 0; i < displayedValues.length; i++) {
            if (targetValue.equals(displayedValues[i])) {
                selectedYearIndex = i;
                break;
            }
        }

        if (selectedYearIndex != -1) {
            setPickerRange(picker, 0, maxValue, selectedYearIndex);
        } else {
            // A value not in the list, including "" or a month absent from a trimmed list, falls
            // back to the placeholder at index 0.
            setPickerRange(picker, 0, maxValue, 0);
        }
    }

    /**
     * 日期改变回调
     * @param picker 数字选择器
     * @param oldVal 旧值
     * @param newVal 新值
     */
    private void onDayChanged(NumberPickerView picker, int oldVal, int newVal) {
        refreshAgeInfo();
    }

    /**
     * 月份改变回调
     * @param maxYear 最大年份
     * @param currentMonth 当前月份
     * @param currentDay 当前日期
     * @param minYear 最小年份
     * @param picker 数字选择器
     * @param oldVal 旧值
     * @param newVal 新值
     */
    private void onMonthChanged(int maxYear, int currentMonth, int currentDay, int minYear, NumberPickerView picker, int oldVal, int newVal) {
        // Uses the pickers' current text rather than the selected* fields, which these callbacks
        // never update.
        String selectedYearString = binding.yearPicker.getContentByCurrValue();
        String selectedMonthString = binding.monthPicker.getContentByCurrValue();
        binding.dayPicker.getContentByCurrValue();
        // The day list is rebuilt only when both year and month are real values; otherwise it
        // keeps its previous list.
        if (!Objects.equals(selectedYearString, emptyText) && !Objects.equals(selectedMonthString, emptyText)) {
            int selectYear = DateParser.toInt(selectedYearString);
            int selectedMonth = DateParser.toInt(selectedMonthString);
            int daysInMonth = getDaysInMonth(selectYear, selectedMonth);
            String[] values;
            if (selectYear == maxYear && selectedMonth == currentMonth) {
                // 是最大年份的当前月份
                values = createAscendingValues(1, currentDay, "");
            } else if (selectYear == minYear && selectedMonth == currentMonth) {
                // Oldest allowed year in today's month: days start at today so the age does not
                // exceed maxAge.
                values = createAscendingValues(currentDay, daysInMonth, "");
            } else {
                // Otherwise the list follows the month length, for example 29 days for February in
                // a leap year.
                values = createAscendingValues(1, daysInMonth, "");
            }
            binding.dayPicker.updateDisplayedValues(values);
        }

        refreshAgeInfo();
    }

    /**
     * 年份改变回调
     * @param maxYear 最大年份
     * @param currentMonth 当前月份
     * @param minYear 最小年份
     * @param currentDay 当前日期
     * @param picker 数字选择器
     * @param oldVal 旧值
     * @param newVal 新值
     */
    private void onYearChanged(int maxYear, int currentMonth, int minYear, int currentDay, NumberPickerView picker, int oldVal, int newVal) {
        String selectedYearString = binding.yearPicker.getContentByCurrValue();
        binding.monthPicker.getContentByCurrValue();
        binding.dayPicker.getContentByCurrValue();

        String[] values;
        // The month is read before its list is rebuilt below, so the day list is computed for the
        // month shown before the year change.
        String lastSelectedMonth = binding.monthPicker.getContentByCurrValue();
        if (!Objects.equals(selectedYearString, emptyText)) {
            int selectedYear = DateParser.toInt(selectedYearString);

            // At the youngest year, months after today's are dropped; at the oldest year, months
            // before today's are dropped.
            if (selectedYear == maxYear) {
                // 是最大年份
                values = createAscendingValues(1, currentMonth, "");
            } else if (selectedYear == minYear) {
                values = createAscendingValues(currentMonth, 12, "");
            } else {
                values = createAscendingValues(1, 12, "");
            }
            binding.monthPicker.updateDisplayedValues(values);
        }

        // Same day-list rules as onMonthChanged, applied to the new year with the previously shown
        // month.
        if (!Objects.equals(selectedYearString, emptyText) && !Objects.equals(lastSelectedMonth, emptyText)) {
            int selectYear = DateParser.toInt(selectedYearString);
            int selectedMonth = DateParser.toInt(lastSelectedMonth);
            int daysInMonth = getDaysInMonth(selectYear, selectedMonth);
            if (selectYear == maxYear && selectedMonth == currentMonth) {
                // 是最大年份的当前月份
                values = createAscendingValues(1, currentDay, "");
            } else if (selectYear == minYear && selectedMonth == currentMonth) {
                values = createAscendingValues(currentDay, daysInMonth, "");
            } else {
                values = createAscendingValues(1, daysInMonth, "");
            }
            binding.dayPicker.updateDisplayedValues(values);
        }

        refreshAgeInfo();
    }

    public final void initTips() {
        binding.ivEditIcon.setImageResource(R.drawable.edit_birthday);
        binding.tvMainTips.setText("你的生日是？");
        binding.tvSubTips.setText("真实填写有助于精准匹配喔~");
        binding.ivQuestionIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局
        binding = NewDialogDatePickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initTips();

        initPickers();

        // 点击“关闭”按钮，取消更改并关闭编辑框
        binding.ivClose.setOnClickListener(this::onCloseClicked);
        binding.tvSave
                .setOnClickListener(this::onSaveClicked);

    }

    /**
     * 保存按钮点击回调
     * @param view 视图
     */
    private void onSaveClicked(View view) {
        // 检查年、月、日是否已选择
        String selectedYearString = binding.yearPicker.getContentByCurrValue();
        String selectedMonthString = binding.monthPicker.getContentByCurrValue();
        String selectedDayString = binding.dayPicker.getContentByCurrValue();
        // Any placeholder blocks saving: a short toast, the age tip shown in red, and a shake draw
        // attention to it.
        if (Objects.equals(selectedYearString, emptyText) || Objects.equals(selectedMonthString, emptyText) || Objects.equals(selectedDayString, emptyText)) {
            Toast.makeText(getContext(), "请先选择出生日期~", Toast.LENGTH_SHORT).show();
            binding.tvAgeTips.setVisibility(View.VISIBLE);
            binding.tvAgeTips.setTextColor(Color.parseColor("#F7406B"));
            AnimationUtils.shakeTextView(binding.tvAgeTips, 1);
            return;
        }

        // 获取用户选择的日期
        String selectedDay = binding.dayPicker.getContentByCurrValue();
        String selectedMonth = binding.monthPicker.getContentByCurrValue();
        String selectedYear = binding.yearPicker.getContentByCurrValue();

        // 转换为正确的数值并格式化日期
        int day = DateParser.toInt(selectedDay);
        int month = DateParser.toInt(selectedMonth);
        int year = DateParser.toInt(selectedYear);
        // No zero padding, so March 7 of 2000 gives "2000-3-7".
        String formattedDate = year + "-" + month + "-" + day;

        // 回调日期选择事件
        listener.onDateSelected(formattedDate);
        // 关闭对话框
        dismiss();
    }

    /**
     * 关闭按钮点击回调
     * @param view 视图
     */
    private void onCloseClicked(View view) {
        dismiss();
    }



    private void updateAgeInfo() {
        String selectedDay = binding.dayPicker.getContentByCurrValue();
        String selectedMonth = binding.monthPicker.getContentByCurrValue();
        String selectedYear = binding.yearPicker.getContentByCurrValue();
        // Any unset picker clears the zodiac and age and shows the tip and question icon, hiding
        // the separator.
        if (Objects.equals(selectedDay, emptyText) || Objects.equals(selectedMonth, emptyText) || Objects.equals(selectedYear, emptyText)) {
            binding.tvZodiac.setText("");
            binding.tvAge.setText("");
            binding.ivQuestionIcon.setVisibility(View.VISIBLE);
            binding.tvAgeTips.setVisibility(View.VISIBLE );
            binding.tvSeparator.setVisibility(View.GONE);
            return;
        }
        // 获取用户选择的日期
        int day = DateParser.toInt(selectedDay);
        int month = DateParser.toInt(selectedMonth);
        int year = DateParser.toInt(selectedYear);

        // Same unpadded format as on save; it is passed to DateTimeUtil.getAgeByBirthDay to
        // compute the age.
        String selectBirthDay = year + "-" + month + "-" + day;
        binding.tvZodiac.setText(TimeUtils.getZodiac(month, day));
        binding.tvAge.setText(DateTimeUtil.getAgeByBirthDay(selectBirthDay) + "");

        binding.ivQuestionIcon.setVisibility(View.GONE );
        binding.tvAgeTips.setVisibility(View.GONE );
        binding.tvSeparator.setVisibility(View.VISIBLE);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_dialog_date_picker;
    }
}

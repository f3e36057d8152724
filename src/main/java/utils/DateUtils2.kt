/*
 * Calendar date helpers in the default time zone, plus a once-per-day check: todayString makes a
 * yyyyMMdd key, isDayChanged compares it with the value under sp_is_next_day in the current user's
 * preferences, and saveToday stores it.
 */
package utils

import com.blankj.utilcode.util.SPUtils
import com.tencent.liteav.login.UserInfo

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.max
import kotlin.math.min

/**
 *
 *
 * 日期工具类
 */
object DateUtils2
{
    fun startOfDay(time: Long): Long
    {
        val calendar = toCalendar(time)
        // Zeroing every time field maps all instants of one local day to the same value.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.getTimeInMillis()
    }

    fun toCalendar(time: Long): Calendar
    {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(time)
        return calendar
    }

    /**
     * 判断两个时间是同一天
     * @param time1  相比较的时间
     * @param time2  被相比较的时间
     * @return 是否是同一天
     */
    fun isSameDay(time1: Long, time2: Long): Boolean
    {
        return startOfDay(time1) == startOfDay(time2)
    }

    /**
     * 计算两个时间差，返回的是的time1到time2的天数
     *
     * @param time1 第一个日期
     * @param time2 第二个日期
     * @return time1到time2的天数
     */
    fun daysBetween(time1: Long, time2: Long): Int
    {
        //确保earlier比later日期早
        val earlier = Calendar.getInstance()
        earlier.setTimeInMillis(min(time1, time2))
        val later = Calendar.getInstance()
        later.setTimeInMillis(max(time1, time2))
        // Within one year the answer is the day-of-year difference, negated when time1 is later.
        if (earlier[Calendar.YEAR] == later[Calendar.YEAR])
        {
            val days = later[Calendar.DAY_OF_YEAR] - earlier[Calendar.DAY_OF_YEAR]
            return if (time1 > time2) -days else days
        }
        //不在同一年
        var diffDays = 0 + earlier.getActualMaximum(Calendar.DAY_OF_YEAR) - earlier[Calendar.DAY_OF_YEAR]
        for (i in earlier[Calendar.YEAR] + 1 until later[Calendar.YEAR])
        {
            //加上时间差年的天数
            val yearCalendar = Calendar.getInstance()
            // Each year between uses its own length, so leap years add 366.
            yearCalendar[Calendar.YEAR] = i
            diffDays += yearCalendar.getActualMaximum(Calendar.DAY_OF_YEAR)
        }
        diffDays += later[Calendar.DAY_OF_YEAR]
        return if (time1 > time2) -diffDays else diffDays
    }

    /**
     * 随意一个给定年月所拥有的天数
     *
     * @param year  给定年
     * @param month  给定月
     * @return 一个月份的天数
     */
    @JvmStatic
    fun daysInMonth(year: Int, month: Int): Int
    {
        val calendar = Calendar.getInstance()
        // Day 0 of the zero-based month index rolls back to the previous month's last day, so a
        // 1-based month such as 2 yields February's length.
        calendar[year, month] = 0
        return calendar[Calendar.DAY_OF_MONTH]
    }

    /**
     * 用来给定的日期格式化
     *
     * @param format  参数用来指定时间格式
     * @return simpleDateFormat 对象
     */
    @JvmStatic
    fun createFormat(@Suppress("SameParameterValue") format: String): SimpleDateFormat
    {
        return SimpleDateFormat(format, Locale.getDefault())
    }

    fun todayString(): String
    {
        val df:SimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return df.format(Date())
    }

    fun isDayChanged():Boolean
    {
        val today:String = todayString()
        // Defaults to empty, so the first check reports a change until saveToday runs.
        val yesterday:String = SPUtils.getInstance(UserInfo.getInstance().userId).getString("sp_is_next_day", "")
        return today != yesterday
    }

    fun saveToday()
    {
        val today: String = todayString()
        SPUtils.getInstance(UserInfo.getInstance().userId).put("sp_is_next_day", today)
    }
}

/*
 * Turns a past epoch-millisecond time into a short relative label, and gives the epoch millis of
 * local midnight today.
 */
package com.zy.gamapp.ui.mine.wholookme

import java.util.Calendar
import java.util.Locale

object RelativeTimeUtil {

    /**
     * 将制定时间转换成友好文案
     * @param time Long
     * * @return String
     */
    fun formatRelativeTime(time: Long): String {
        // Integer division truncates. For example, 90 minutes ago gives 5,400,000 ms, which is
        // under a day, so 5,400,000 / 3,600,000 = 1 hour. A future time falls back to the full %tc
        // date format.
        val timeMillis = System.currentTimeMillis() - time
        if (timeMillis < 0) {
            return String.format("%tc", time)
        }
        return when {
            timeMillis < 1 * 60 * 1000 -> "刚刚"
            timeMillis < 60 * 60 * 1000 -> String.format(Locale.getDefault(), "%d分钟前", timeMillis / (60 * 1000))
            timeMillis < 24 * 60 * 60 * 1000 -> String.format(Locale.getDefault(), "%d小时前", timeMillis / (60 * 60 * 1000))
            else -> String.format(Locale.getDefault(), "%d天前", timeMillis / (24 * 60 * 60 * 1000))
        }
    }

    /**
     * Uses the default time zone, keeping today's date and zeroing every time field.
     */
    fun getTodayStartMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
}

/*
 * Formats and compares epoch-millisecond times and Date values using the default locale, calendar
 * and time zone, turns a birthday string into an age, and reduces the gap between two times to a
 * short text. Each formatting method builds its own SimpleDateFormat for the call, and each
 * calendar query builds its own Calendar, so no formatter or calendar is shared between methods.
 * The higher-level helpers are built from the lower ones: the chat-time methods choose a format
 * through isToday, the age helper parses through parseDate, and getTimeSince delegates to
 * getTimeDiffText.
 */
package com.zy.gamapp.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@Deprecated
public class DateUtils2 {


    //按传入的格式格式化毫秒值
    public static String formatMillisWithPattern(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern(pattern);
        return format.format(new Date(time));
    }

    /**
     * 返回当前时间到传入时间的差值  非常粗糙
     *
     * @param time 传入时间
     */
    public static String getTimeSince(long time) {
        // Now is passed as the start, so past times give positive counts and future ones negative,
        // e.g. a time 90 minutes ahead yields "-1".
        return getTimeDiffText(new Date(), new Date(time));
    }


    /**
     * 返回传入的date 是几月
     */
    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from 0, so the +1 gives 1 for January through 12 for December.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 格式化指定毫秒值到日期
     */
    public static String formatDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern("yyyy-MM-dd");
        return format.format(new Date(time));
    }

    /**
     * 按传入的格式格式化毫秒值
     *
     * @param time 传入的显示时间的当前时间毫秒值
     */
    public static String formatMillisCustom(long time, String customPattern) {
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern(customPattern);
        return format.format(new Date(time));
    }

    public static String getCurrentDateTime() {
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }


    /**
     * 判断传入的毫秒值对应时间是否是今天
     */
    public static boolean isToday(long time) {
        // The two times count as the same when their formatted strings are equal, so any field the
        // formatter leaves out is ignored in the comparison.
        Date oldData = new Date(time);
        Date nowDate = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("");
        String old = format.format(oldData);
        String current = format.format(nowDate);
        if (old.equals(current)) {
            return true;
        }
        return false;
    }

    /**
     * Returns null rather than throwing when the text does not match, after printing the stack
     * trace, so callers must null-check as getAgeFromBirthday does.
     */
    public static Date parseDate(String dateString, String formatString) {
        SimpleDateFormat format = new SimpleDateFormat(formatString);
        try {
            return format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatDateTime(long messagetime) {
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(messagetime));
    }

    /**
     * Times outside today get the full date and time; times within today go through
     * formatMillisCustom instead.
     */
    public static String formatChatTime(long messagetime) {
        if (!isToday(messagetime)) {
            return formatDateTime(messagetime);
        } else {
            return formatMillisCustom(messagetime, "");
        }
    }


    /**
     * 返回傳入的日期是幾年
     */
    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 根据字符串生日，返回年龄
     */
    public static String getAgeFromBirthday(String birthDay) {
        // Null or empty input, unparsable text, a birth year not before the current one, and an
        // age that works out to 0 all give "" rather than a number.
        if (TextUtils.isEmpty(birthDay)) {
            return "";
        }
        Date birthDayDate = DateUtils2.parseDate(birthDay, "yyyy-MM-dd");
        if (birthDayDate == null) {
            return "";
        }
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);  //当前年份
        int monthNow = cal.get(Calendar.MONTH);  //当前月份
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //日

        int age = 0;
        cal.setTime(birthDayDate);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Example: a year difference of 30, birth month index 5 day 20, current month index 5 day
        // 10, takes the same-month branch and yields "29".
        age = yearNow - yearBirth;   //计算整岁数
        if (age > 0) {
            if (monthNow < monthBirth)
                age--;//当前月份在生日之前，年龄减一
            else if (monthNow == monthBirth && dayOfMonthNow <= dayOfMonthBirth) {
                age--;//同月且日期不晚于生日，年龄减一
            }
        } else {
            //出生年份不早于当前年份，不计算年龄。
            return "";
        }
        return age > 0 ? "" + age : "";
    }

    /**
     * Same choice as formatChatTime, but times outside today use the caller's pattern.
     */
    public static String formatTodayOrPattern(long messagetime, String pattern) {
        if (!isToday(messagetime)) {
            return formatMillisWithPattern(messagetime, pattern);
        } else {
            return formatMillisCustom(messagetime, "");
        }
    }

    /**
     * Compares calendar years only, so a time on the last day of one year, read on the first day
     * of the next, already counts as 1.
     */
    public static int getYearDiff(long time) {
        Date dateTime = new Date(time);
        return getYear(new Date()) - getYear(dateTime);
    }

    /**
     * 获取两个时间间隔的差值
     *
     * @param dateStart 时间1
     * @param dateEnd   时间2
     */
    public static String getTimeDiffText(Date dateStart, Date dateEnd) {
        //毫秒ms
        long diff = dateStart.getTime() - dateEnd.getTime();

        // Milliseconds per day, hour and minute: 86,400,000, 3,600,000 and 60,000.
        long DAYS = 60 * 60 * 24 * 1000;
        long HOURS = 60 * 60 * 1000;
        long MINUTES = 60 * 1000;

        // Each unit is the truncated remainder after the larger units: a 26 h 5 min gap gives 1
        // day, 2 hours, 5 minutes.
        long dDays = diff / DAYS;
        long dHours = diff % DAYS / HOURS;
        long dMinutes = diff % DAYS % HOURS / MINUTES;

        // Only the largest non-zero unit is returned, as a bare number without unit text: that
        // example gives "1", a 3 h 20 min gap gives "3", and a gap under a minute gives "刚刚".
        if (dDays != 0) {
            return dDays + "";
        } else if (dDays == 0 && dHours != 0) {
            return dHours + "";
        } else if (dDays == 0 && dHours == 0) {
            if (dMinutes == 0) {
                return "刚刚";
            }
            return dMinutes + "";
        }

        return dDays + "" + dHours + "" + dMinutes + "";
    }

    //判断传入的时间是否是昨天
    public static boolean isYesterday(Long sentMessageTime) {
        Calendar today = Calendar.getInstance();
        Calendar message = Calendar.getInstance();
        message.setTimeInMillis(sentMessageTime);
        today.add(Calendar.DAY_OF_YEAR, -1); // 昨天，跨年也对
        // Checking the year as well as the day of year stops a match on the same day number in
        // another year; the Long is unboxed, so null throws NullPointerException.
        if (message.get(Calendar.YEAR) == today.get(Calendar.YEAR))//在同一年
        {
            if (today.get(Calendar.DAY_OF_YEAR) == message.get(Calendar.DAY_OF_YEAR))//同一天
            {
                return true;
            }
        }
        return false;
    }

    /*
    返回该日期是几号
     */

    public static int getDayOfMonth(Date createDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(createDate);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isMoreThanOneWeek(long startTime, long endTime) {
        // One week is 604,800,000 ms, kept in long by the 24L; the test is strict, so exactly
        // seven days is false.
        return endTime - startTime > 24L * 60 * 60 * 1000 * 7;
    }

    public static boolean isOlderThanTwoHours(long readTime) {
        // Two hours is 7,200,000 ms, which fits in int; exactly two hours old is still false.
        return System.currentTimeMillis() - readTime > (1000 * 60 * 60 * 2);
    }

}

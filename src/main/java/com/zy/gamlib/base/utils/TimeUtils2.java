/*
 * Converts epoch-millisecond timestamps and Date values into display strings and calendar fields.
 * Each method builds its own SimpleDateFormat or Calendar using the default locale and time zone.
 * Relative text flows from getTimeAgo into formatTimeDiff, the smart formatters choose between
 * HH:mm and a longer pattern through isToday, and getAge runs parseDate and then compares calendar
 * fields. Failures show up as null from parseDate and as 未知 from getAge.
 */
package com.zy.gamlib.base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils2 {
    public static String formatWithPattern(long timestamp, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        simpleDateFormat.applyPattern(pattern);
        return simpleDateFormat.format(new Date(timestamp));
    }

    /**
     * The current time is passed first and the creation time second, so formatTimeDiff subtracts
     * the creation time from now.
     */
    public static String getTimeAgo(long createDate) {
        return formatTimeDiff(new Date(), new Date(createDate));
    }

    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static String formatDate(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        simpleDateFormat.applyPattern("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(timestamp));
    }

    public static String formatTime(long timestamp, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        simpleDateFormat.applyPattern(pattern);
        return simpleDateFormat.format(new Date(timestamp));
    }

    public static String getCurrentDateTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        simpleDateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date());
    }

    public static boolean isToday(long timestamp) {
        Date date = new Date(timestamp);
        Date date2 = new Date(System.currentTimeMillis());
        // Both instants are printed as yyyyMMdd in the default time zone, so equal strings mean
        // the same calendar day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(date).equals(simpleDateFormat.format(date2));
    }

    /**
     * A ParseException is printed and turned into null, which callers such as getAge must check.
     */
    public static Date parseDate(String date, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            return simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatDateTime(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        simpleDateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(timestamp));
    }

    public static String formatSmartTime(long createDate) {
        // Today's timestamps show only HH:mm; any other day shows yyyy-MM-dd HH:mm:ss.
        return !isToday(createDate) ? formatDateTime(createDate) : formatTime(createDate, "HH:mm");
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    public static String getAge(String birth) {
        if (TextUtils.isEmpty(birth)) {
            return "未知";
        }
        Date date = parseDate(birth, "yyyy-MM-dd");
        if (date == null) {
            return "未知";
        }
        Calendar today = Calendar.getInstance();
        Calendar birthday = Calendar.getInstance();
        birthday.setTime(date);
        // A birth year equal to or after the current year yields 未知.
        int year = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
        if (year <= 0) {
            return "未知";
        }
        int todayMonth = today.get(Calendar.MONTH);
        int todayDay = today.get(Calendar.DAY_OF_MONTH);
        int birthMonth = birthday.get(Calendar.MONTH);
        int birthDay = birthday.get(Calendar.DAY_OF_MONTH);
        // One year is subtracted while this year's birthday has not yet arrived; a
        // 24-year gap with the birthday later this month gives 23.
        if (todayMonth < birthMonth || (todayMonth == birthMonth && todayDay < birthDay)) {
            year--;
        }
        // The decrement can reach zero: someone born last year whose birthday is still ahead gets
        // 未知.
        return year > 0 ? String.valueOf(year) : "未知";
    }

    public static String formatSmartTimeWithPattern(long createDate, String format) {
        // Same choice as formatSmartTime, with the caller's pattern for days other than today.
        return !isToday(createDate) ? formatWithPattern(createDate, format) : formatTime(createDate, "HH:mm");
    }

    public static int getYearDiff(long timestamp) {
        // Only calendar years are compared, so a timestamp from late last year gives 1 even when
        // it is just days old.
        return getYear(new Date()) - getYear(new Date(timestamp));
    }

    public static String formatTimeDiff(Date endDate, Date nowDate) {
        long diffTime = endDate.getTime() - nowDate.getTime();
        // Integer division truncates, so 2 days 3 hours gives dayDiff 2 and "2天前", 90 minutes
        // gives hourDiff 1 and "1小时前", and 45 seconds gives "刚刚".
        long dayDiff = diffTime / 86400000;
        long hourDiff = (diffTime % 86400000) / 3600000;
        long minDiff = (diffTime % 3600000) / 60000;
        if (dayDiff != 0) {
            return dayDiff + "天前";
        }
        if (dayDiff == 0 && hourDiff != 0) {
            return hourDiff + "小时前";
        }
        if (dayDiff != 0 || hourDiff != 0) {
            return dayDiff + "天" + hourDiff + "小时" + minDiff + "分钟";
        }
        return minDiff != 0 ? minDiff + "分钟前" : "刚刚";
    }

    public static boolean isYesterday(Long ts) {
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeInMillis(ts.longValue());
        // Moving today back one day also crosses year ends: on the first day of a year the
        // comparison date falls in the previous year, so a timestamp from that year's last day
        // still matches.
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            // Today is moved back one day, so year and day must both match.
            if (today.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                return true;
            }
        }
        return false;
    }

    public static int getDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isMoreThanWeek(long start, long end) {
        // 604800000 ms is 7 × 24 × 3600 × 1000, one week; exactly one week apart returns false.
        return end - start > 604800000;
    }

    public static boolean isOverTwoHours(long ts) {
        // 7200000 ms is 2 × 3600 × 1000, two hours before the current time.
        return System.currentTimeMillis() - ts > 7200000;
    }
}

// Stand-in: the TUIKit chat UI kit (DateTimeUtil: ages and time spans).
package com.tencent.qcloud.tim.uikit.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The chat UI kit names the core's DateTimeUtil here too. */
public class DateTimeUtil extends com.tencent.qcloud.tuicore.util.DateTimeUtil {

    /** A time span as days (when there are any) and hh:mm:ss. */
    public static String getDatePoor(long millis) {
        long s = Math.max(0, millis / 1000);
        long days = s / 86400;
        String hms = String.format(java.util.Locale.ROOT, "%02d:%02d:%02d", s % 86400 / 3600, s % 3600 / 60, s % 60);
        return days > 0 ? days + "天 " + hms : hms;
    }

    /** Whole years since the birthday. */
    public static int getAgeByBirthDay(Date birthday) {
        return getIntAgeByBirthDay(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(birthday));
    }
}

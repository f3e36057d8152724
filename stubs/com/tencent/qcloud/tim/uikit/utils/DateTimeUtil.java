// Stand-in: the TUIKit chat UI kit (DateTimeUtil: ages and time spans).
package com.tencent.qcloud.tim.uikit.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeUtil {
    /** Whole years since a "yyyy-MM-dd" birthday; 0 when it can't be read. */
    public static int getIntAgeByBirthDay(String birthday) {
        if (birthday == null || birthday.isEmpty()) return 0;
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday));
        } catch (ParseException e) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) age--;
        return Math.max(age, 0);
    }

    public static int getAgeByBirthDay(String birthday) { return getIntAgeByBirthDay(birthday); }

    /** True when more than 24 hours have passed since the given epoch millis. */
    public static boolean isOver24Hours(long timeMillis) {
        return System.currentTimeMillis() - timeMillis > 24L * 60 * 60 * 1000;
    }
}

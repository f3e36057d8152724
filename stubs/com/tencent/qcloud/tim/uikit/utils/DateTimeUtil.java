// Stand-in: the TUIKit chat UI kit (DateTimeUtil: ages and time spans).
package com.tencent.qcloud.tim.uikit.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The chat UI kit names the core's DateTimeUtil here too. */
public class DateTimeUtil extends com.tencent.qcloud.tuicore.util.DateTimeUtil {
    /** Whole years since the birthday. */
    public static int getAgeByBirthDay(Date birthday) {
        return getIntAgeByBirthDay(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(birthday));
    }
}

// Stand-in: the TUIKit chat UI kit (DateTimeUtil: ages and time spans).
package com.tencent.qcloud.tim.uikit.utils;

/** The chat UI kit names the core's DateTimeUtil here too. */
public class DateTimeUtil extends com.tencent.qcloud.tuicore.util.DateTimeUtil {
}

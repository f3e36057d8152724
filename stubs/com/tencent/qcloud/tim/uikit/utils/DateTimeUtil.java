// Stand-in: the TUIKit chat UI kit (DateTimeUtil).
package com.tencent.qcloud.tim.uikit.utils;

public class DateTimeUtil {
}

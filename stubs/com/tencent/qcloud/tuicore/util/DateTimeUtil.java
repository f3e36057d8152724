// Stand-in: the TUIKit core / live components (DateTimeUtil).
package com.tencent.qcloud.tuicore.util;

public class DateTimeUtil {
}

// Stand-in: the TUIKit core / live components (SPUtils).
package com.tencent.qcloud.tuicore.util;

public class SPUtils {
}

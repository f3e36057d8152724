// Stand-in: the TUIKit core / live components (PackageUtils).
package com.tencent.qcloud.tuicore.util;

public class PackageUtils {
}

// Stand-in: the TUIKit core / live components (PackageUtils).
package com.tencent.qcloud.tuicore.util;

public class PackageUtils {
    public static final PackageUtils INSTANCE = new PackageUtils();

    /** Whether this build is the safety-report package; this build is the ordinary app. */
    public boolean isSafetyReportPackage() {
        return false;
    }
}

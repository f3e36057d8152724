/*
 * Answers two device checks: whether an EMUI version property is set, read through reflection on
 * SystemProperties, and whether the brand or manufacturer marks a Honor device.
 */
package sysprops;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceBrand {
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
        new AtomicBoolean(false);
    }

    /**
     * 是否为 EMUI 系统
     */
    public static boolean isEmui() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            // Any non-empty value counts as EMUI; an exception from the reflective lookup, such as
            // a missing class or method, falls through to false.
            String config = (String) get.invoke(c, "ro.build.version.emui");
            return !TextUtils.isEmpty(config);
        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * 是否为荣耀设备
     */
    public static boolean isHonor() {
        String sysBandBrand = Build.BRAND;
        // BRAND is checked first and MANUFACTURER second, each lower-cased and matched by prefix,
        // so "Honor" and "honorx" both pass.
        if (!TextUtils.isEmpty(sysBandBrand) && sysBandBrand.toLowerCase().startsWith("honor")) {
            return true;
        }
        String sysMANUFACTURER = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(sysMANUFACTURER) && sysMANUFACTURER.toLowerCase().startsWith("honor")) {
            return true;
        }
        return "HONOR".equalsIgnoreCase(sysMANUFACTURER);
    }

}

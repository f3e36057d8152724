package com.zy.gamapp.utils;

import android.os.Build;

/** Which maker's system this is, from the device's manufacturer and brand. */
public final class RomChecker {
    private static boolean madeBy(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) return true;
        }
        return false;
    }

    /** OPPO, OnePlus and realme (the oplus feature config). */
    public static boolean isOplusRom() {
        return madeBy("oppo", "oneplus", "realme");
    }

    /** vivo (FtDeviceInfo). */
    public static boolean isFtRom() {
        return madeBy("vivo");
    }

    /** Huawei and Honor (the multi-display system property). */
    public static boolean isMultiDisplayRom() {
        return madeBy("huawei", "honor");
    }
}

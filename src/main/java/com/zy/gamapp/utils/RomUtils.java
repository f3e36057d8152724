package com.zy.gamapp.utils;

import android.os.Build;

/** Which phone maker's ROM the app runs on (picks the vendor push service); utilcode's checks plus Honor. */
public final class RomUtils {
    public static boolean isVivo() {
        return com.blankj.utilcode.util.RomUtils.isVivo();
    }

    public static boolean isOppo() {
        return com.blankj.utilcode.util.RomUtils.isOppo();
    }

    public static boolean isXiaomi() {
        return com.blankj.utilcode.util.RomUtils.isXiaomi();
    }

    public static boolean isHuawei() {
        return com.blankj.utilcode.util.RomUtils.isHuawei();
    }

    public static boolean isHonor() {
        return "honor".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.BRAND);
    }
}

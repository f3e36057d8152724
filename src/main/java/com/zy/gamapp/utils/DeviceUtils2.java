/*
 * Static helpers that report facts about the running device and app. Vendor checks compare
 * Build.BRAND or Build.MANUFACTURER ignoring case. The HarmonyOS check and the system property
 * lookup call platform classes through reflection and fall back to false or an empty string when a
 * reflective step fails. The navigation bar check reads the decor view's system UI flags. The
 * class holds no state, so the methods can be called in any order.
 */
package com.zy.gamapp.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DeviceUtils2 {
    public static boolean isNavigationBarHidden(Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        final int systemUiVisibility = decorView.getSystemUiVisibility();
        // Only the IMMERSIVE_STICKY bit is tested, so flags carrying just
        // SYSTEM_UI_FLAG_HIDE_NAVIGATION give false.
        final boolean navigationBarHidden = (systemUiVisibility & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0;

        return navigationBarHidden;
    }

    public static boolean isSpecialAppPackage() {
        // The list is rebuilt on every call, and the package name must match one entry exactly,
        // with case counted.
        List<String> list = new ArrayList<>();
        list.add("com.zy.miyue");
        list.add("com.zy.moliao");
        list.add("com.aiya.tcmiyou");
        return list.contains(AppUtils.getAppPackageName());
    }

    public static boolean isOppoOrRealmeOrOneplus() {
        // True if either field equals any of the three names ignoring case; for example BRAND
        // "OnePlus" alone is enough.
        return "oppo".equalsIgnoreCase(Build.BRAND) || "realme".equalsIgnoreCase(Build.BRAND) || "oneplus".equalsIgnoreCase(Build.BRAND) || "oppo".equalsIgnoreCase(Build.MANUFACTURER) || "realme".equalsIgnoreCase(Build.MANUFACTURER) || "oneplus".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isStub() {
        // Returns a constant false on every device.
        return false;
    }

    public static boolean isHonor() {
        return "honor".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.BRAND) || "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.BRAND) || "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHarmonyOs() {
        try {
            // On devices without this class, ClassNotFoundException is caught and the method ends
            // with false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            // Only the four reflective exceptions are caught; a null brand result would throw
            // NullPointerException to the caller.
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getSystemProperty(String propName) {
        String line = "";
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            @SuppressLint("PrivateApi") Method getMethod = clazz.getDeclaredMethod("get", String.class);
            // SystemProperties.get is static, so the receiver passed to invoke is ignored and the
            // property value is returned as is.
            return (String) getMethod.invoke(clazz, propName);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Reached only when a reflective step failed, returning the empty string set at the top.
        return line;
    }

    public static String getOsVersion(){
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns the same value as getOsVersion.
     */
    public static String getOsRelease() {
        return Build.VERSION.RELEASE;

    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.BRAND) || "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMeizu() {
        // Besides the vendor name, BRAND is also compared against the literal third string,
        // ignoring case.
        return "meizu".equalsIgnoreCase(Build.BRAND) || "meizu".equalsIgnoreCase(Build.MANUFACTURER) || "22c4185e".equalsIgnoreCase(Build.BRAND);
    }

}

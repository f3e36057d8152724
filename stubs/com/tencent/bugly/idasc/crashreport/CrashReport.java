// Stand-in: crash reporting SDK (keeps its settings, reports nothing).
package com.tencent.bugly.idasc.crashreport;

import android.content.Context;

public final class CrashReport {
    public static UserStrategy strategy;

    /**
     * Ignored here; Bugly marks this device's reports as coming from a development device.
     */
    public static void setIsDevelopmentDevice(Context context, boolean development) {
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy userStrategy) {
        strategy = userStrategy;
    }

    public static class UserStrategy {
        public String appChannel, appVersion, appPackageName, deviceId, deviceModel;

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String v) { appChannel = v; }
        public void setAppVersion(String v) { appVersion = v; }
        public void setAppPackageName(String v) { appPackageName = v; }
        public void setDeviceID(String v) { deviceId = v; }
        public void setDeviceModel(String v) { deviceModel = v; }
    }
}

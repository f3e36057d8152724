/*
 * Holds global app settings in static fields that any code can read or reassign. setTestMode
 * switches appId and baseUrl together between two environments, and safeKey is fixed when the
 * class loads.
 */
package config;

import com.zy.gamapp.App;
import com.zyxd.data.AppDataProvider;

public class AppConfig2 {
    /**
     * Starts equal to the value setTestMode(false) restores; releaseAppId holds a different number
     * that setTestMode never uses.
     */
    public static int appId = 1400472564;//默认启动正式环境
    public static final int releaseAppId = 1400430558;
    public final static boolean logEnabled = false;
    public final static String chatInfoTag = "ChatInfo";
    public final static String callInfoTag = "CallInfo";
    public final static String wechatAppId = "YOUR_WECHAT_APP_ID";//微信appid
    public static boolean testMode; // 切换测试服开关
    public static String baseUrl = "https://social.service.example";
    public static boolean initialized;
    /**
     * Computed once during class initialization, so App.getSdkContext must already work the first
     * time AppConfig2 is touched.
     */
    public static final String safeKey = AppDataProvider.getInstance().getSafeKey(App.getSdkContext());
    public static boolean forceLogin = false;//强制登录
    public static String userToken = "";
    public static String userId = "";

    /**
     * 是否开启测试服开关 true 测试服
     */
    public static void setTestMode(boolean b) {
        // Assigned before isTestMode is read so the branch below sees the new value.
        testMode = b;
        if (isTestMode()) {
            appId = 1400810893;
            baseUrl = "https://socialtest.service.example";
        } else {
            baseUrl = "https://social.service.example";
            appId = 1400472564;
        }
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static int getAppId() {
        return appId;
    }
}

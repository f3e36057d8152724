/*
 * Obtains risk-control tokens from the HTProtect SDK for three cases, login, SMS login and video
 * call, and passes them to callers with a "YDV2FK_" prefix. init configures the SDK with the
 * install channel and the current user's id and gender. The SDK reports the init result
 * asynchronously to onInitResult, which stores it in the static lastCode and initialized fields.
 * Each get*Token method first re-runs init while initialized is false, then requests a token with
 * a 3000 ms timeout under its own business key. All three results go through handleResult, which
 * turns the SDK code into either a token or a "code-lastCode" error string for the TokenCallback.
 */
package app.analytics;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.netease.htprotect.HTProtect;
import com.netease.htprotect.HTProtectConfig;
import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.zy.gamapp.App;

public class AntiCheatHelper {
    /**
     * Written only by onInitResult: it becomes true exactly when the latest init callback reports
     * 200. Each token getter reads it to decide whether to run init again.
     */
    public static boolean initialized = false;
    /**
     * Holds the status code of the latest init callback. It is appended to failure strings so that
     * a caller sees both the token code and the init code.
     */
    public static int lastCode;
    //登录
    public static String loginKey = "YOUR_LOGIN_BUSINESS_ID";
    public static String userChatLabel = "用户搭讪";

    //拨打视频
    public static String videoCallKey = "YOUR_VIDEO_CALL_BUSINESS_ID";
    public static String videoCallLabel = "拨打视频";

    //短信登录
    public static String smsAppKey = "YOUR_SMS_BUSINESS_ID";
    public static String smsLoginLabel = "短信登录";

    //发送按钮
    public static String sendButtonLabel = "发送按钮";

    /**
     * App id passed to HTProtect.init. The per-case keys above choose the business under which
     * each token is issued.
     */
    public static String ydAppId = "YOUR_YIDUN_APP_ID";

    public static void init() {
        //网易应用加固，初始化配置参数
        HTProtectConfig config = new HTProtectConfig();
        config.setServerType(1);
        config.setChannel(ChannelChecker.getChannel(App.getApplicationInstance()));
        // User id and gender are read when init runs, so running init again after the user changes
        // sends the new values.
        config.setExtraData("userId", UserInfo.getInstance().getUserId());
        config.setExtraData("sex", UserInfo.getInstance().getGender());
        // The SDK reports its init status through this callback, and onInitResult records it.
        HTPCallback callback = (code, s) -> {
            onInitResult(code, s);
        };
        //网易应用加固 初始化
        HTProtect.init(App.getApplicationInstance(), ydAppId, callback, config);
    }

    public static void getLoginToken(TokenCallback callback) {

        // init runs again on every request until a 200 init result arrives. The token request
        // below is sent either way and does not wait for that result.
        if (!initialized) {
            init();
        }
        //获取 token
        //设置超时时长 3000ms，获取 token；
        HTProtect.getTokenAsync(3000, loginKey, antiCheatResult -> handleLoginResult(callback, antiCheatResult));

    }

    public static void getSmsToken(TokenCallback callback) {

        if (!initialized) {
            init();
        }
        //获取 token
        //设置超时时长 3000ms，获取 token；
        HTProtect.getTokenAsync(3000, smsAppKey, antiCheatResult -> handleSmsResult(callback, antiCheatResult));


    }

    public static void getVideoToken(TokenCallback callback) {

        if (!initialized) {
            init();
        }
        //获取 token
        //设置超时时长 3000ms，获取 token；
        HTProtect.getTokenAsync(3000, videoCallKey, antiCheatResult -> handleVideoResult(callback, antiCheatResult));

    }

    public static void handleResult(TokenCallback callback, AntiCheatResult antiCheatResult) {
        //根据 code 值判断是否使用防刷功能，和对应的提示
        LogUtils.e("YDcode = " + antiCheatResult.code + " msg = " + antiCheatResult.codeStr);
        // On success the prefixed token is cached in MessageInfoUtil.ydToken. The callback
        // receives the raw token, which notifyToken then prefixes in the same way.
        if (antiCheatResult.code == 200) {//获取 token 成功
            String token = antiCheatResult.token;
            MessageInfoUtil.ydToken = formatToken(token);
            notifyToken(callback, token);
        } else if (antiCheatResult.code == 201
        ) {
            // Code 201 triggers a new init before failure is reported. The caller still gets an
            // error string; for example, code 201 with lastCode 0 reaches the callback as
            // "YDV2FK_201-0".
            init();
            notifyToken(callback, antiCheatResult.code + "-" + lastCode);
        } else {
            notifyToken(callback, antiCheatResult.code + "-" + lastCode);
        }
    }

    public static void handleLoginResult(TokenCallback callback, AntiCheatResult antiCheatResult) {
        handleResult(callback, antiCheatResult);
    }

    public static void handleSmsResult(TokenCallback callback, AntiCheatResult antiCheatResult) {
        handleResult(callback, antiCheatResult);
    }

    public static void handleVideoResult(TokenCallback callback, AntiCheatResult antiCheatResult) {
        handleResult(callback, antiCheatResult);
    }

    public static void trackView(View view, String name) {
        HTProtect.track(view, name);
    }

    /**
     * A null or empty token yields "" instead of a bare prefix.
     */
    public static String formatToken(String token) {
        if (!StringUtils.isEmpty(token)) {
            return "YDV2FK_" + token;
        }
        return "";
    }

    public interface TokenCallback {
        void onToken(String token);
    }

    /**
     * A null callback drops the result silently. Because formatting happens here, failure strings
     * carry the prefix too.
     */
    public static void notifyToken(TokenCallback callback, String token) {
        if (callback != null) {
            callback.onToken(formatToken(token));
        }
    }

    /**
     * 初始化 SDK 状态回调
     *
     * @param code   状态码
     * @param string 描述
     */
    public static void onInitResult(int code, String string) {
        LogUtils.e("code is:" + code + " String is:" + string);
        lastCode = code;
        initialized = code == 200;
    }


}

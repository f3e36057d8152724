/*
 * Public entry point for applications: almost every method forwards straight to the CoreSdk
 * singleton, so behaviour and threading rules live there. The exceptions write SdkConfig statics
 * directly (the debug flags, the pre-login timeout and the full-report flag), or ask
 * OperatorHelper for the operator type. requestPreLogin and requestLoginPage both call
 * CoreSdk.requestAuth and differ only in the leading 0 or 1. getInstance builds a shared instance
 * lazily under a class lock.
 */
package app.manager;

import app.common.DialogBuilder;
import app.common.OperatorHelper;

import android.content.Context;
import android.widget.CheckBox;

import com.cmic.gen.sdk.auth.c_2;
import com.sdk.base.module.manager.SDKManager;
import com.unikuwei.mianmi.account.shield.UniAccountHelper;

import app.core.CoreSdk;
import app.util.LogUtils;

import app.listener.BlacklistPresenter;
import app.listener.Call;
import app.listener.DynamicVideoPresenter;
import app.listener.ErrorCallback;
import app.listener.EventBusHelper;
import app.listener.LoginCallback;
import app.listener.LoginStateListener;
import app.listener.ResultCallback;
import app.listener.WebRouter;

public class ShanYanApi {
    /**
     * volatile makes the double-checked locking in getInstance sound; without it, another thread
     * could see a non-null reference before the constructor's writes are visible.
     */
    public static volatile ShanYanApi instance = null;

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static ShanYanApi getInstance() {
        if (instance == null) {
            synchronized (ShanYanApi.class) {
                if (instance == null) {
                    instance = new ShanYanApi();
                }
            }
        }
        return instance;
    }

    public void setLogListener(Call callback) {
        CoreSdk.instance().setLogListener(callback);
    }

    /**
     * 获取移动运营商编号
     *
     * @param context 上下文
     * @return 具体的运营商编号
     */
    public String getOperatorType(Context context) {
        LogUtils.log(SdkConfig.loggerProcess, "getOperatorType");
        return OperatorHelper.instance().getOperatorType(context);
    }

    public boolean isSdkInitialized() {
        return CoreSdk.instance().isInitialized();
    }

    /**
     * 设置预登陆回调
     *
     * @param callback 回调
     */
    @Deprecated
    public void setPreLoginListener(WebRouter callback) {
        CoreSdk.instance().setPreLoginListener(callback);
    }

    /**
     * 用于配置预登陆、登录接口是否使用缓存数据
     *
     * @param cacheEnabled 是否使用缓存数据
     */
    public void setCacheEnabled(boolean cacheEnabled) {
        CoreSdk.instance().setCacheEnabled(cacheEnabled);
    }

    /**
     * 用于在通过SDK预登陆或登陆请求token后的回调
     *
     * @param callback 回调
     */
    public void setAuthCallback(DynamicVideoPresenter callback) {
        CoreSdk.instance().setAuthCallback(callback);
    }

    /**
     * 用于设置授权页是否全屏显示
     *
     * @param authPageFullScreen 授权页是否全屏
     */
    public void setAuthPageFullScreen(boolean authPageFullScreen) {
        CoreSdk.instance().setAuthPageFullScreen(authPageFullScreen);
    }

    /**
     * 配置是否需要隐私条款默认选中
     *
     * @param preselect 是否需要预选
     */
    public void setPrivacyCheckEnabled(boolean preselect) {
        CoreSdk.instance().setPrivacyCheckEnabled(preselect);
    }

    public void setTimeoutEnabled(boolean outTime) {
        CoreSdk.instance().setTimeoutEnabled(outTime);
    }

    /**
     * 配置是否进行上传一键登录的埋点日志
     */
    public void setLogReportEnabled(boolean reportEnabled) {
        CoreSdk.instance().setLogReportEnabled(reportEnabled);
    }

    public void preFetchDns() {
        CoreSdk.instance().preFetchDns();
    }

    /**
     * 调试日志打印
     *
     * @param enabled true:开启打印，false:关闭打印
     */
    public void setDebugMode(boolean enabled) {
        // The shared flag is set first, then the same value goes to SDKManager, UniAccountHelper
        // and c_2; setDebugFlag changes none of these.
        SdkConfig.debugEnabled = enabled;
        SDKManager.setDebug(enabled);
        UniAccountHelper.getInstance().setLogEnable(enabled);
        c_2.setDebugMode(enabled);
    }

    public void clearCache() {
        CoreSdk.instance().clearCache();
    }

    /**
     * 预登陆
     */
    public void requestPreLogin(Context context, String code, LoginCallback loginCallback) {
        // Mode 0 takes the pre-login path in requestAuth, while requestLoginPage passes 1. Handing
        // over getApplicationContext keeps the core from holding an Activity, and a null context
        // throws here before the core is reached.
        CoreSdk.instance().requestAuth(0, context.getApplicationContext(), code, loginCallback);
    }

    /**请求令牌*/
    public void requestTokenForAuth(Context context, String appId, String appKey) {
        // Unlike requestPreLogin and requestLoginPage, this passes the context on as given, not
        // converted to the application context.
        CoreSdk.instance().requestToken(context, appId, appKey);
    }

    /**
     * 释放资源
     */
    public void releaseResources() {
        CoreSdk.instance().release();
    }

    /**
     * 获取运营商信息
     *
     * @param context 上下文
     * @return 具体的运营商信息
     */
    public String getOperatorInfo(Context context) {
        LogUtils.log(SdkConfig.loggerProcess, "getOperatorInfo");
        return CoreSdk.instance().getOperatorInfo(context);
    }

    /**
     * 全量上报日志判断，调用此方法配置全量上报
     * @param enabled true:全量上报，false:非全量上报
     */
    public void setFullReport(boolean enabled) {
        CoreSdk.instance().setFullReport(enabled);
    }

    /**
     * 超时回调
     * @param timeoutType 超时类型
     * @param listener 监听
     */
    public void setTimeoutCallback(int timeoutType, LoginStateListener listener) {
        CoreSdk.instance().setTimeoutCallback(timeoutType, listener);
    }

    /**
     * 获取协议勾选框
     */
    public CheckBox getCheckBox() {
        return CoreSdk.instance().getCheckBox();
    }

    /**
     * 传入shanYanUIConfig来对页面进行UI设置
     *
     * @param config UI配置
     * @deprecated 建议使用\#setPortraitAuthThemeConfig接口进行配置
     */
    @Deprecated
    public void setAuthThemeConfig(DialogBuilder config) {
        // config.toString() throws on a null config before the core runs. The legacy config fills
        // the third slot with both orientation slots null; setPortraitAuthThemeConfig fills the
        // first two and leaves this slot null.
        LogUtils.log(SdkConfig.taskUi, "setAuthThemeConfig shanYanUIConfig", config.toString());
        CoreSdk.instance().setAuthThemeConfig(null, null, config);
    }

    /**
     * 拉起授权页登录
     *
     * @param context         上下文
     * @param appId           应用ID
     * @param loginCallback   登录回调
     */
    public void requestLoginPage(Context context, String appId, LoginCallback loginCallback) {
        CoreSdk.instance().requestAuth(1, context.getApplicationContext(), appId, loginCallback);
    }

    /**
     * 关闭授权页
     */
    public void finishAuthPage() {
        CoreSdk.instance().finishAuthPage();
    }

    /**
     * 是否自动关闭授权页
     *
     * @param autoClose true，自动关闭；false，不自动关闭
     */
    public void setAutoFinish(boolean autoClose) {
        CoreSdk.instance().setAutoFinish(autoClose);
    }

    /**
     * 授权页是否支持滑动返回
     *
     * @param swipeEnabled true，支持；false，不支持
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        CoreSdk.instance().setSwipeEnabled(swipeEnabled);
    }

    /**
     * 设置预登录接口的超时时间，默认：4
     *
     * @param timeout 超时时间
     */
    public void setPreLoginTimeout(int timeout) {
        LogUtils.log(SdkConfig.loggerProcess, "setTimeOutForPreLogin", timeout);
        // No range check, so zero or negative values are kept as given; until this is called, the
        // default of 4 applies.
        SdkConfig.preLoginTimeoutSeconds = timeout;
    }

    /**
     * 设置类型为0的超时回调监听
     *
     * @param listener 监听
     */
    public void requestPreLoginCallback(LoginStateListener listener) {
        // Same as setTimeoutCallback(0, listener).
        CoreSdk.instance().setTimeoutCallback(0, listener);
    }

    /**
     * 设置上下文
     *
     * @param context 上下文
     */
    public void setApplicationContext(Context context) {
        CoreSdk.instance().setApplicationContext(context);
    }

    /**
     * 竖屏使用此方法设置授权页UI
     *
     * @param portraitConfig  竖屏UI
     * @param landscapeConfig 横屏UI
     */
    public void setPortraitAuthThemeConfig(DialogBuilder portraitConfig, DialogBuilder landscapeConfig) {
        // Logging dereferences portraitConfig, so it must be non-null; landscapeConfig is passed
        // on without a check here.
        LogUtils.log(SdkConfig.taskUi, "setAuthThemeConfig shanPortraitYanUIConfig", portraitConfig.toString());
        CoreSdk.instance().setAuthThemeConfig(portraitConfig, landscapeConfig, null);
    }

    /**
     * 配置DNS回调
     * @param callback 回调
     */
    public void setDnsListener(BlacklistPresenter callback) {
        CoreSdk.instance().setDnsListener(callback);
    }

    /**
     * 用于 控制日志的开启与关闭
     * @param enabled true:打开日志,false:关闭日志
     */
    public void setLogEnabled(boolean enabled) {
        CoreSdk.instance().setLogEnabled(enabled);
    }

    /**
     * 设置SDK打印日志的开启与关闭
     *
     * @param deBug true为开启日志
     */
    @Deprecated
    public void setDebugFlag(boolean deBug) {
        // Only the legacy flag changes; the three libraries that setDebugMode updates keep their
        // previous setting.
        SdkConfig.legacyDebugEnabled = deBug;
    }

    /**
     * 用于在通过SDK预登陆或登陆请求token后的回调
     *
     * @param listener 回调
     */
    public void setAuthListener(EventBusHelper listener) {
        CoreSdk.instance().setAuthListener(listener);
    }

    /**
     * 配置是否需要登录视窗
     * @param enabled true:直接拉起授权页,false:拉起登录视窗
     */
    public void setLoginWindowEnabled(boolean enabled) {
        CoreSdk.instance().setLoginWindowEnabled(enabled);
    }

    /**
     * 全量上报日志判断
     *
     * @param fullReport true：上传全量数据，false:上传部分数据
     */
    public void setFullReportFlag(boolean fullReport) {
        LogUtils.log(SdkConfig.loggerProcess, "setFullReport", fullReport);
        // Writes SdkConfig.fullReportEnabled directly, whereas setFullReport hands its value to
        // CoreSdk; the two paths do not update each other.
        SdkConfig.fullReportEnabled = fullReport;
    }

    public void requestAuthWithCallbacks(boolean reset, ResultCallback successCallback, ErrorCallback failCallback) {
        CoreSdk.instance().requestAuthWithCallbacks(reset, successCallback, failCallback);
    }
}

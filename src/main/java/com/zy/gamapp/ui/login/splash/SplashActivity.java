/*
 * Runs the app's launch screen: it checks teen mode, the task root and privacy consent, then
 * either shows a splash image with a skippable countdown or goes on to initApp, which starts the
 * SDKs and routes to login or home. Many paths lead back into initApp: the "adv_banner" and
 * "update" timers, the countdown ending, the skip button, an image load failure and
 * navigateToMain. The shared flags splashShown and bannerShown, and a visible update popup, stop
 * those paths from navigating twice or leaving while a dialog still needs an answer. Timers live
 * in TimerDispatchHelper under string keys and are removed by jumpToAdv, navigateToMain,
 * showUpdateDialog and onDestroy. EventBus registration in onCreate and unregistration in
 * onDestroy must stay paired.
 */
package com.zy.gamapp.ui.login.splash;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chuanglan.shanyan_sdk.view.CmccLoginActivity;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;
import com.cmic.gen.sdk.view.GenLoginAuthActivity;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.qq.gdt.action.GDTAction;
import com.tencent.bugly.idasc.crashreport.CrashReport;
import com.tencent.liteav.login.UserInfo;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.utils.ThreadHelper;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.zentetec.map.choose.MapSdkPreferences;
import com.zentetec.signature.verification.NativeLib;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.databinding.ActivitySplashBinding;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.dialogs.UpdateAppDialog;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.StorageDirHelper;
import com.zy.gamapp.model.responseBean.CheckUpdateResponse;
import com.zy.gamapp.model.responseBean.LoginResponse;
import com.zy.gamapp.model.responseBean.SplashData;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.ui.home.HomeActivity;
import com.zy.gamapp.ui.login.NewLoginActivity;
import com.zy.gamapp.ui.mine.setting.TeenModeActivity;
import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamapp.utils.PermissionUtils2;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamlib.base.utils.AppLogger2;

import java.util.List;

import kotlin.Unit;

import callback.DialogCallback;
import callback.CallbackDispatcher;

import app.splash.SplashPresenter;
import app.splash.SplashView;

import app.svga.DebounceClickListener;

import app.analytics.AnalyticsTracker;
import app.analytics.LoginDialogHelper;
import app.analytics.ChannelChecker;
import app.analytics.InstallTraceHelper;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CancelAdapt;

import app.storage.DbSharedPreferences;

import offline.OfflineMessageHelper;

import functions.ArgAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import startup.AppInitializer;

import launch.LaunchHooks;

import com.zy.gamapp.ui.login.splash.AppLaunchState;
import config.GameSettings;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashPresenter> implements SplashView, CancelAdapt {
    public static final String TAG = SplashActivity.class.getSimpleName();

    // 跳转登录页键（Intent 带的 Bundle 中使用）
    public static final String RE_LOGIN_KEY = "isReLogin";
    // 第一页缓存数据 sp key
    public static final String SPLASH_PAGE_KEY = "splashPage_all";

    /**
     * Last splash data read from the cache or returned by the server, stored unfiltered;
     * filterSplashData decides whether it may be shown.
     */
    public SplashData splashData;

    // 是否重新登录
    public boolean reLogin;
    // 更新提示弹窗
    public BaseXpopup updatePopup;
    // 版本更新
    public CheckUpdateResponse updateResponse;
    // 广告图
    public View splashAdvView;
    // 更新下载进度弹窗
    public UpdateAppDialog updateDialog;
    // 初始化阶段是否已经触发闪屏展示，防止网络回调和本地图片同时触发两次
    public boolean splashShown = false;
    // 广告倒计时定时器
    public CountdownTimer countDownTimer;

    // 应用状态变化监听
    public Utils.OnAppStatusChangedListener appStatusListener = new Utils.OnAppStatusChangedListener() {
        // Registered by jumpToAdv when the app is in the background. It unregisters itself on the
        // first return to the foreground and then calls jumpToAdv.
        @Override
        public void onForeground(Activity activity) {
            AppUtils.unregisterAppStatusChangedListener(this);
            jumpToAdv();
        }

        @Override
        public void onBackground(Activity activity) {
        }
    };

    // 以下是权限回调
    public PermissionUtils2.PermissionCallback permissionCallback = new PermissionUtils2.PermissionCallback() {
        // Sends the user to the system app details screen and finishes this activity, so the
        // launch flow does not carry on behind the settings page.
        private void openAppSettings() {
            PermissionUtils.launchAppDetailsSettings();
            finish();
        }


        @Override
        public void onRequestFail() {
            LogUtils.eTag(TAG, "权限申请失败");
        }

        @Override
        public void onRequestSuccess() {
            LogUtils.eTag(TAG, "权限申请成功");
            // In this class the callback is only handed out by the update popup's confirm handler,
            // and that popup is built after showUpdateDialog assigns updateResponse, so the field
            // is set by the time this runs.
            presenter.downloadApk(updateResponse.getDownloadUrl());
        }

        @Override
        public void onForwardToSettings(List<String> deniedPermissions) {
            LogUtils.eTag(TAG, "权限申请不再提醒");
            // Checks each denied permission, but only a permanently denied storage write
            // permission opens the explanation popup, whose "去设置" button leads to openAppSettings.
            for (String permission : deniedPermissions) {
                if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new XPopup.Builder(SplashActivity.this)
                            .m1mlM1(false)
                            .mmMllM(false)
                            .asConfirm("权限说明", "为了保证您正常更新以及后续正常使用，需获取存储空间权限。", "", "去设置", () -> openAppSettings(), null, true, R.layout.base_confim_popup)
                            .show();
                }
            }
        }

        @Override
        public void onExplainResult(List<String> deniedPermissions) {
            LogUtils.eTag(TAG, "权限申请被拒绝");
            // When getIsLimit is 0 the activity finishes on refusal; any other value leaves it
            // running.
            if (updateResponse.getIsLimit() == 0) {
                finish();
            }
        }
    };

    /**
     * Set by showAd and cleared by jumpToAdv; while it is true showLoading returns without going
     * home, so the ad countdown decides when to leave.
     */
    public boolean bannerShown = false; // 标记是否已经显示Banner或者开始跳转

    /**
     * 启动页
     */
    public static void launchSplash(Context mContext, boolean isReLogin) {
        // The flag is read back in initData into reLogin, which sends initApp to login even when a
        // user id is stored.
        Intent intent = new Intent(mContext, SplashActivity.class);
        intent.putExtra(RE_LOGIN_KEY, isReLogin);
        mContext.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        // Creates and attaches the presenter only once, so repeated calls keep the same instance.
        if (isPresenterEmpty()) {
            presenter = new SplashPresenter();
            presenter.onAttach(this);
        }
    }

    @Override
    public void showProgress(int progress) {
        // The first call only creates and shows the dialog over a black backdrop; later calls pass
        // the progress to it. If the activity is finishing and no dialog exists yet, nothing
        // happens.
        if (updateDialog == null && !isFinishing()) {
            updateDialog = new UpdateAppDialog(this);
            new XPopup.Builder(this)
                    .mmMllM(false)
                    .m1mlM1(false)
                    .mMlM1(0xFF000000)
                    .asCustom(updateDialog)
                    .show();
        } else if (updateDialog != null) {
            updateDialog.setContent(progress);
        }
    }

    /**
     * 应用初始化
     */
    public final void initApp() {
        LogUtils.eTag(TAG, "进入初始化================");
        // splashShown is true while an ad image is loading or on screen, so timer-driven calls
        // stop here; jumpToAdv clears the flag before calling back in.
        if (splashShown) {
            return;
        }
        // GDT初始化
        GDTAction.start();
        AnalyticsTracker.getInstance().initSdk(App.getApplicationInstance());
        // 5秒超时
        ThreadUtils.runOnUiThreadDelayed(this::onInitTimeout, 5000);
        LaunchHooks.Companion.attach(this, this);
        // Both checks hand their provider queries to a worker thread and return at once, so they
        // do not delay the steps below.
        checkHonorAdAttribution();
        checkHuaweiAdAttribution();
        // 初始化渠道号
        ChannelChecker.getInstance().loadChannel();

        // 日志
        CrashReport.setIsDevelopmentDevice(getApplicationContext(), false);
        // The strategy is passed to initCrashReport further down, so channel, version, package,
        // device id and model must be set on it before that call.
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(getApplicationContext());
        userStrategy.setAppChannel(ChannelChecker.getChannel(getApplication()));
        userStrategy.setAppVersion(AppUtils.getAppVersionName());
        userStrategy.setAppPackageName(getPackageName());
        String deviceId = CommonUtils2.getDeviceId();
        userStrategy.setDeviceID(deviceId);
        userStrategy.setDeviceModel(DeviceUtils.getModel());

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, userStrategy);
        CommonUtils2.initPushSdks();

        InstallTraceHelper.getInstance().init(App.getApplicationInstance());

        StorageDirHelper.getInstance().initDirs();

        // 跳转登录页
        if (isGoLogin() || reLogin) {
            // Login is chosen when no user id is stored, when the bind-phone flag is nonzero, or
            // when the activity was started with RE_LOGIN_KEY true; otherwise showLoading
            // navigates home.
            goLogin();
        } else {
            // 自动登录
            showLoading();
        }
    }

    /**
     * Only takes effect on API 28 and up; lets the window draw into the short-edge display cutout.
     */
    public final void enableCutoutMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    public void showLoading() {
        // 检查更新弹窗显示中，不能跳转
        if (updatePopup != null && updatePopup.isShow()) {
            // While the update popup is visible the user must answer it first, so navigation is
            // held back.
            return;
        }
        // 展示闪屏则直接返回，不跳首页
        if (bannerShown) {
            return;
        }
        // Marks the stored user for auto-login before leaving for the home screen.
        UserInfo.getInstance().setAutoLogin(true);
        // 检查是否有离线消息
        OfflineMessageBean offlineMessage = OfflineMessageHelper.getOfflineMessage(getIntent());
        // A message carried in the launch intent takes priority: it is handed to
        // OfflineMessageHelper and the splash finishes without opening HomeActivity.
        if (offlineMessage != null) {
            // 有离线消息则交给离线消息处理
            OfflineMessageHelper.handleOfflineMessage(offlineMessage);
            finish();
            return;
        }
        // The same flag is set by goNewLogin before starting the login page. This activity is not
        // finished here.
        AppLaunchState.leavingSplash = true;
        ActivityUtils.startActivity(HomeActivity.class);
    }

    @Override
    public void installApk(String path) {
        // Only forwards the path when the progress dialog exists, that is after showProgress has
        // run at least once.
        if (updateDialog != null) {
            updateDialog.onDownloadComplete(path);
        }
    }

    public final void jumpToAdv() {
        LogUtils.e("advJump isAppForeground:" + AppUtils.isAppForeground());
        // 不在前台时，等回到前台再跳转
        if (!AppUtils.isAppForeground()) {
            AppUtils.registerAppStatusChangedListener(appStatusListener);
            return;
        }

        // Both flags must be cleared first, or initApp (splashShown) and showLoading (bannerShown)
        // would return early and the launch would stall on the ad screen.
        bannerShown = false;
        splashShown = false;
        // Removes the pending timers so none of them can call initApp a second time after this
        // call does.
        TimerDispatchHelper.getInstance().removeTimer("bindSplashBanner");
        TimerDispatchHelper.getInstance().removeTimer("adv_banner");
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("update");
        initApp();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back key event, press and release, is consumed, so the user cannot back out of the
        // launch screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onActivityInit() {
        super.onActivityInit();
    }

    /**
     * Also run from onNewIntent, so every new intent repeats these checks in this order: teen
     * mode, task root, reading reLogin, closing other activities, the consent step, then the
     * delayed signature check.
     */
    public final void initData() {
        AppInitializer.init();
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(false).init();
        // The flag is read from the preferences file named after the current user id.
        if (SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_teen_mode_open", false)) {
            startActivity(TeenModeActivity.newIntent(this));
            finish();
            return;
        }
        // 非任务栈根且由桌面启动时直接关闭
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                LogUtils.eTag(TAG, "关闭启动页");
                finish();
                return;
            }
        }
        // 获取 Intent 参数
        if (getIntent() != null) {
            reLogin = getIntent().getBooleanExtra(RE_LOGIN_KEY, false);
        }

        // Keeps only the most recently started activity and finishes the rest.
        ActivityUtils.finishAllActivitiesExceptNewest();

        // 一键登录相关页面取消 AutoSize 适配
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(ShanYanOneKeyActivity.class).addCancelAdaptOfActivity(CmccLoginActivity.class).addCancelAdaptOfActivity(GenLoginAuthActivity.class);
        // 隐私协议弹窗
        hideLoading();

        // Runs 20 ms later on the main looper, after the consent step has been set off.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            checkSignatures2();
        }, 20l);
    }

    private void checkSignatures2() {
        NativeLib nativeLib = new NativeLib();
        nativeLib.checkSignatures(this);
    }

    /**
     * 获取SplashData
     */
    public final void fetchSplashData() {
        // Used only before consent is given: it stores the server result as JSON under
        // SPLASH_PAGE_KEY and preloads the image for a later launch without showing it. On failure
        // the old cache is kept.
        presenter.loadSplash(ProcessLifecycleOwner.get(), new HttpCallback<SplashData>() {
            @Override
            public void onSuccess(SplashData splashBaseResponse) {
                SplashData data = splashBaseResponse.getResponseBean();
                preloadSplashImage(data);
                String splashDataJson = GsonUtils.toJson(data);
                DbSharedPreferences.getInstance().putString(SPLASH_PAGE_KEY, splashDataJson);
                LogUtils.e("splashDataJson:", splashDataJson);
            }

            @Override
            public void onFailure(int errcode, String errmsg) {
            }
        });
    }

    public final void handleLauncherIntent() {
        Intent intent = getIntent();
        // Only a launcher start shows an ad and arms the "adv_banner" timer; any other intent,
        // such as one from launchSplash, goes through startUpdateTimer.
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            // An empty string means nothing has been cached yet, so no image is shown before the
            // network answers.
            String splashDataJson = DbSharedPreferences.getInstance().getString(SPLASH_PAGE_KEY, "");
            if (!TextUtils.isEmpty(splashDataJson)) {
                // 展示广告图
                SplashData cachedData = GsonUtils.fromJson(splashDataJson, SplashData.class);
                splashData = cachedData;
                // The cached copy is filtered again because login state, gender or the clock may
                // have changed since it was stored.
                SplashData filteredCachedData = filterSplashData(splashData);
                loadSplashImage(filteredCachedData);
            }

            // 请求接口
            presenter.loadSplash(ProcessLifecycleOwner.get(), new HttpCallback<SplashData>() {
                @Override
                public void onSuccess(SplashData response) {
                    // The cache is refreshed before the finishing check, so the next launch gets
                    // the new data even if this activity is already gone.
                    splashData = response.getResponseBean();
                    String splashDataJson = GsonUtils.toJson(splashData);
                    DbSharedPreferences.getInstance().putString(SPLASH_PAGE_KEY, splashDataJson);
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    SplashData splashData = filterSplashData(response.getResponseBean());
                    if (splashData == null) {
                        isSplashStarted();
                    }
                    // If the cached image already set splashShown, loadSplashImage returns at
                    // once, so the fresh data only updates the cache. Data that fails the filter
                    // still has its image preloaded into Glide.
                    if (splashData != null) {
                        loadSplashImage(splashData);
                    } else {
                        preloadSplashImage(response.getResponseBean());
                    }
                }

                @Override
                public void onFailure(int errcode, String errmsg) {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    LogUtils.e("onFailure:" + errcode, " error:" + errmsg);
                    isSplashStarted();
                }

                @Override
                public void onServerFailure(int errcode, String errmsg) {
                    super.onServerFailure(errcode, errmsg);
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    isSplashStarted();
                }
            });
            // Full screen with the system bars hidden applies only on this launcher path.
            ImmersionBar.with(this).fullScreen(true).navigationBarEnable(false).hideBar(BarHide.FLAG_HIDE_BAR).init();

            // Fallback exit with a count of 2: onTimeEnd calls initApp unless the update popup is
            // visible. initApp itself returns while an ad is loading or shown, leaving the exit to
            // the countdown or the skip button.
            TimerDispatchHelper.getInstance().addTimer("adv_banner", 2, new TimerDispatchHelper.OnTimerDispatchListener() {
                @Override
                public void onTimeEnd(String tag2) {
                    if (updatePopup != null && updatePopup.isShow()) {
                        return;
                    }
                    initApp();
                }

                @Override
                public void onExecution(String tag2, int timeStep) {
                    com.tencent.qcloud.tim.uikit.utils.MlmmM_2.MlmmM(this, tag2, timeStep);
                }
            });

        } else {
            startUpdateTimer();
        }
    }

    public final void startUpdateTimer() {
        // The old "update" timer is removed first, so calls from the consent dialog and from
        // handleLauncherIntent never leave two running.
        TimerDispatchHelper.getInstance().removeTimer("update");
        TimerDispatchHelper.getInstance().addTimer("update", 2, new TimerDispatchHelper.OnTimerDispatchListener() {
            @Override
            public void onTimeEnd(String tag) {
                // A visible update popup blocks the exit; showUpdateDialog cancels this timer when
                // it opens the popup.
                if (updatePopup != null && updatePopup.isShow()) {
                    return;

                }
                initApp();
            }

            @Override
            public void onExecution(String tag, int timeStep) {
                com.tencent.qcloud.tim.uikit.utils.MlmmM_2.MlmmM(this, tag, timeStep);
            }
        });
    }

    /**
     * Login is needed when no user id is stored or the per-user "sp_bind_phone" value is nonzero.
     * SPUtils.getInt without a default returns -1, so a missing key also leads to login; only a
     * stored 0 lets auto-login continue.
     */
    public final boolean isGoLogin() {
        if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
            return true;
        }
        int bindPhone = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getInt("sp_bind_phone");
        Log.d(TAG, "isGoLogin: bindPhone=" + bindPhone);
        if (bindPhone != 0) {
            return true;
        }
        return false;
    }

    public void goLogin() {
        // Delegates to goNewLogin, which holds the update-popup check.
        goNewLogin();
    }

    public void goNewLogin() {
        // Does nothing while the update popup is visible. Otherwise it marks the splash as being
        // left and opens the login page without finishing this activity.
        if (updatePopup != null && updatePopup.isShow()) {
            return;
        }
        AppLaunchState.leavingSplash = true;
        LogUtils.e("goNewLogin");
        NewLoginActivity.start(this);
    }

    @Override
    public void hideLoading() {
        LogUtils.v(TAG, "showProtocolDialog");
        // Without the stored "agree" flag the privacy dialog is shown and the splash data is
        // fetched in the background. On a first run no ad is shown, only cached for the next
        // launch.
        if (!SPUtils.getInstance().getBoolean("agree")) {
            if (!isFinishing()) {

                DialogHelper.getInstance().showPrivacyDialog(this, getString(R.string.dialog_protocol_text2), false, new DialogCallback<Object>() {
                    @Override
                    public void onConfirm(Object data) {
                        // Consent is saved, and the location and map SDKs are told of it, before
                        // the update check and feature check run and the "update" timer is armed.
                        SPUtils.getInstance().put("agree", true);
                        TencentLocationManager.setUserAgreePrivacy(true);
                        MapSdkPreferences.setTencentMapAgreePrivacy(App.getApplicationInstance(), true);
                        MapSdkPreferences.setTencentLocationAgreePrivacy(App.getApplicationInstance(), true);
                        MapSdkPreferences.setSecretKey(App.getAppContext(), "YOUR_TENCENT_MAP_KEY");
                        presenter.checkUpdate(SplashActivity.this);
                        presenter.checkAppFeature(ProcessLifecycleOwner.get());
                        startUpdateTimer();
                    }

                    @Override
                    public void showProgress() {
                        CallbackDispatcher.onConfirm(this);
                    }

                    @Override
                    public void cancel() {
                        // Declining the privacy dialog closes the launch screen.
                        finish();
                    }
                });

            }
            // Runs even when the activity is finishing and the dialog was skipped.
            fetchSplashData();
        } else {
            // With consent already given, the update and feature checks start and
            // handleLauncherIntent picks the ad or timer path.
            TencentLocationManager.setUserAgreePrivacy(true);
            presenter.checkAppFeature(ProcessLifecycleOwner.get());
            presenter.checkUpdate(this);
            handleLauncherIntent();
        }
    }

    /**
     * Queries an app-market content provider on a worker thread, passing the package name as the
     * selection argument. Column 3 of the first row goes to uploadHonorDeviceLog. A null cursor or
     * an empty result is only logged, exceptions are printed and swallowed, and the cursor is
     * closed in finally.
     */
    public final void checkHonorAdAttribution() {
        AppLogger2.verbose(TAG, "HonorAdAttribution");
        ThreadHelper.INST.execute(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                try {
                    Uri uri = Uri.parse("content://com.hihonor.appmarket.commondata/item/wisepackage");
                    String packageName = SplashActivity.this.getPackageName();
                    AppLogger2.verbose(TAG, "packageName=" + packageName);
                    String[] selectionArgs = {packageName};
                    ContentResolver contentResolver = SplashActivity.this.getContentResolver();
                    cursor = contentResolver.query(uri, null, null, selectionArgs, null);
                    if (cursor == null) {
                        AppLogger2.verbose(TAG, "数据为空");
                    } else {
                        if (cursor.moveToFirst()) {
                            long clickTime = cursor.getLong(0);
                            String wappProject = cursor.getString(1);
                            String statKey = cursor.getString(2);
                            String traceId = cursor.getString(3);
                            String channelId = cursor.getString(4);

                            AppLogger2.verbose(TAG, "clickTime=" + clickTime);
                            presenter.uploadHonorDeviceLog(traceId);
                        } else {
                            AppLogger2.verbose(TAG, "数据为空");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    /**
     * Same pattern as checkHonorAdAttribution against a different provider URI; here column 5 of
     * the first row is passed to uploadHuaweiDeviceLog.
     */
    public final void checkHuaweiAdAttribution() {
        AppLogger2.verbose(TAG, "HuaweiAdAttribution");
        ThreadHelper.INST.execute(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                try {
                    Uri uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5");
                    String packageName = SplashActivity.this.getPackageName();
                    AppLogger2.verbose(TAG, "packageName=" + packageName);
                    String[] selectionArgs = {packageName};
                    ContentResolver contentResolver = SplashActivity.this.getContentResolver();
                    cursor = contentResolver.query(uri, null, null, selectionArgs, null);
                    if (cursor == null) {
                        AppLogger2.verbose(TAG, "数据为空");
                    } else {
                        if (cursor.moveToFirst()) {
                            String clickTime = cursor.getString(1);
                            String advId = cursor.getString(2);
                            String advUUID = cursor.getString(3);
                            String clickId = cursor.getString(4);
                            String channel = cursor.getString(5);
                            AppLogger2.verbose(TAG, "clickTime=" + clickTime);
                            presenter.uploadHuaweiDeviceLog(channel);
                        } else {
                            AppLogger2.verbose(TAG, "数据为空");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    @Override
    public void saveLoginInfo(String closedDate, LoginResponse loginResponse) {
        // Auto-login is switched off before the dialog appears. The stored session only changes if
        // the user confirms.
        LoginDialogHelper.getInstance().setAutoLoginEnabled(false);
        DialogHelper.getInstance().showLoggingOutDialog(ActivityUtils.getTopActivity(), closedDate, new DialogCallback() {
            @Override
            public void onConfirm(Object data) {
                // Copies the new session into UserInfo and SPUtils before showLoading, so the home
                // screen starts with the updated identity.
                UserInfo.getInstance().setUserId(String.valueOf(loginResponse.getUserId()));
                UserInfo.getInstance().setUserSig(loginResponse.getSinVal());
                UserInfo.getInstance().setToken(loginResponse.getToken());
                UserInfo.getInstance().setRegData(loginResponse.getRegDate());
                UserInfo.getInstance().setNewUserFlag(loginResponse.getNewUserFlag());
                SPUtils.getInstance().put("sp_is_real_name", loginResponse.isRealNameAuthPassed());
                SPUtils.getInstance().put("sp_last_login", GameSettings.retryCount);
                SPUtils.getInstance().put("sp_url_cos_head", loginResponse.getCosFileHost());
                SPUtils.getInstance().put("sp_url_cos_source_head", loginResponse.getGetSourceHost());
                // Gender 1 maps to "man" and any other nonzero value to "women", so 2 gives
                // "women"; 0 leaves the stored gender unchanged.
                if (loginResponse.getUserGender() != 0) { //gender1男2女
                    UserInfo.getInstance().setGender(loginResponse.getUserGender() == 1 ? "man" : "women");
                }
                SplashPresenter.liveOpenState = loginResponse.isLiveOpenState();
                showLoading();
            }

            @Override
            public void showProgress() {
                CallbackDispatcher.onConfirm(this);
            }

            @Override
            public void cancel() {
                CallbackDispatcher.cancel(this);
            }
        });

    }

    @Override
    public void showUpdateDialog(CheckUpdateResponse updateResponse) {
        // Cancelling the "update" timer first stops it from calling initApp underneath the popup;
        // from here on the popup's buttons decide the next step.
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("update");
        if (updateResponse == null || isFinishing()) {
            return;
        }
        // Stored before the duplicate check, so the permission callback always reads the latest
        // response.
        this.updateResponse = updateResponse;
        // 更新弹窗已显示则不重复弹出
        if (updatePopup != null && updatePopup.isShow()) {
            return;
        }
        updatePopup = new BaseXpopup(this);
        updatePopup.setContent(updateResponse.getUpdateContent());
        updatePopup.setTitle("版本更新");
        // A limit value of 1 adds a cancel button. With 0 only "更新" is offered, and refusing the
        // permission then finishes the activity in onExplainResult.
        if (updateResponse.getIsLimit() == 1) {
            updatePopup.setCancelText("取消");
        }
        updatePopup.setConfirmText("更新");
        updatePopup.disableTitleBold();
        updatePopup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                // The explanation dialog and the permission request start together; the outcome
                // arrives in permissionCallback, which starts the download on success.
                DialogHelper.getInstance().showPermissionDesDialog(SplashActivity.this, "存储", "需要开启存储权限，以保证您能正常更新到最新版本应用。", PermissionUtils2.storagePermissions);
                PermissionUtils2.requestPermissionsSafely(SplashActivity.this, permissionCallback, PermissionUtils2.storagePermissions);
            }

            @Override
            public void cancel() {
                // Cancelling an optional update continues the launch through showLoading to the
                // home screen.
                showLoading();
            }
        });

        new XPopup.Builder(this).mmMllM(false).m1mlM1(false).mMlM1(0xFF000000).asCustom(updatePopup).show();
    }

    /**
     * downloadOnly stores the image in Glide's cache without showing it, so a later
     * loadSplashImage of the same URL can load it from there.
     */
    public final void preloadSplashImage(SplashData response) {
        if (response == null || response.getAppSplashScreen() == null) {
            return;
        }
        if (TextUtils.isEmpty(response.getAppSplashScreen().getImageUrl())) {
            return;
        }
        // 预加载广告图
        Glide.with(this).downloadOnly().load(response.getAppSplashScreen().getImageUrl()).submit();
    }

    /**
     * Returns null when the ad must not be shown, so a non-null result always carries a splash
     * screen. For example, visibilityStatus 1 with an empty token gives null, and gender 2 with a
     * logged-in male user gives null. Visibility values other than 0 and 1 pass this check.
     */
    public final SplashData filterSplashData(SplashData data) {
        if (data == null || data.getAppSplashScreen() == null) return null;

        String token = UserInfo.getInstance().getToken();

        // 根据登录状态过滤（visibilityStatus: 0-未登录可见，1-已登录可见）
        if (data.getAppSplashScreen().getVisibilityStatus() == 1 && TextUtils.isEmpty(token)) return null;
        if (data.getAppSplashScreen().getVisibilityStatus() == 0 && !TextUtils.isEmpty(token)) return null;

        // 根据性别过滤 1-男 2-女
        if (data.getAppSplashScreen().getGender() != 0) {
            // Any gender restriction requires a login, because gender comes from the logged-in
            // UserInfo.
            if (TextUtils.isEmpty(token)) return null; // 性别限制需要已登录状态
            if (UserInfo.getInstance().isMan() && data.getAppSplashScreen().getGender() != 1) return null;
            if (!UserInfo.getInstance().isMan() && data.getAppSplashScreen().getGender() != 2) return null;
        }

        // 根据过审状态过滤
        if (data.getAppSplashScreen().getAuditStatus() == 1 && !TextUtils.isEmpty(token) && CommonUtils2.isInvalidMode()) {
            return null;
        }

        // 时间段过滤（0代表不限制）
        if (data.getAppSplashScreen().getStartTime() != 0 && data.getAppSplashScreen().getEndTime() != 0) {
            long currentTime = System.currentTimeMillis();
            if (data.getAppSplashScreen().getStartTime() > currentTime) return null;
            if (currentTime > data.getAppSplashScreen().getEndTime()) return null;
        }

        return data;
    }

    public final void loadSplashImage(SplashData splashData) {
        // Relies on filterSplashData for the non-null getAppSplashScreen used below; both callers
        // pass its result.
        if (splashData == null) return;
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (splashShown) {
            return;
        }
        String imageUrl = splashData.getAppSplashScreen().getImageUrl();
        // 先标记为已显示，避免在 Glide 加载期间重复触发
        splashShown = true;
        Glide.with(this).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                showAd(splashData, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // A failed image load exits the ad phase at once through jumpToAdv, which clears
                // splashShown and runs initApp.
                jumpToAdv();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                super.onLoadCleared(placeholder);
                // Glide clears the target as the activity is torn down, so the finishing check
                // keeps this from restarting the launch flow during destruction.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                jumpToAdv();
            }
        });
    }

    /**
     * Returns true when nothing new was built and false after the ad view and countdown are set
     * up; loadSplashImage ignores the value.
     */
    public final boolean showAd(SplashData splashData, Bitmap resource) {
        if (isFinishing() || isDestroyed()) {
            return true;
        }
        if (bannerShown) {
            return true;
        }
        bannerShown = true;
        // A ViewStub can be inflated only once, so a second ad reuses the existing view and exits
        // through jumpToAdv unless a "bindSplashBanner" timer is still pending.
        if (splashAdvView != null) {
            // 广告布局已加载过，没有广告定时器时直接跳转
            if (TimerDispatchHelper.getInstance().getTimerTask("bindSplashBanner") == null) {
                jumpToAdv();
            }
            return true;
        }
        // 加载广告布局
        View inflate = binding.viewStub.inflate();
        splashAdvView = inflate.findViewById(R.id.splashAdv);
        ImageView ivSplash = inflate.findViewById(R.id.splashTopIv);
        AppCompatImageView ivLogo = inflate.findViewById(R.id.logoIv);
        ivSplash.setImageBitmap(resource);
        AppCompatTextView countdownTv = inflate.findViewById(R.id.countdownTv);
        View illustrationContainer = inflate.findViewById(R.id.illustrationContainer);
        View countdownContainer = inflate.findViewById(R.id.countdownContainer);
        AppCompatTextView illustrationTitle = inflate.findViewById(R.id.illustrationTitle);
        View splashImageContainer = inflate.findViewById(R.id.splashImageContainer);
        // Enlarges the skip button's touch area by 100 dp; the 500 ms debounce below keeps
        // repeated taps from calling jumpToAdv twice.
        ClickUtils.expandClickArea(countdownContainer, ConvertUtils.dp2px(100));
        countdownContainer.setOnClickListener(new DebounceClickListener(500, new ArgAction<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                jumpToAdv();
                return null;
            }
        }));
        if (TextUtils.isEmpty(splashData.getAppSplashScreen().getRedirectTitle())) {
            illustrationContainer.setVisibility(View.GONE);
        } else {
            illustrationContainer.setVisibility(View.VISIBLE);
            illustrationTitle.setText(splashData.getAppSplashScreen().getRedirectTitle());
        }

        // Taps do nothing without a redirect URL. Otherwise jumpToAdv starts the launch flow first
        // and WebActivity is started after it, so the web page is the last activity opened.
        splashImageContainer.setOnClickListener(new DebounceClickListener(500, new ArgAction<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                if (!TextUtils.isEmpty(splashData.getAppSplashScreen().getRedirectUrl())) {
                    jumpToAdv();
                    WebActivity.start(SplashActivity.this, splashData.getAppSplashScreen().getRedirectUrl(), splashData.getAppSplashScreen().getRedirectTitle());
                }
                return null;
            }
        }));
        // 展示广告时间，不设置默认 3秒
        int countdown = splashData.getAppSplashScreen().getDisplayDuration();
        // A duration of 0 or less falls back to 3 seconds; for example, 5 gives a 5000 ms
        // countdown.
        if (countdown <= 0) {
            countdown = 3;
        }
        if (splashData.getAppSplashScreen().getIfShowLogo()) {
            ivLogo.setVisibility(View.VISIBLE);
        } else {
            ivLogo.setVisibility(View.GONE);
        }
        countdownTv.setText("跳过 " + countdown + "s");
        // Any earlier countdown is stopped so that two timers cannot both call jumpToAdv.
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }
        countDownTimer = new CountdownTimer(countdown * 1000, new CountdownTimer.TickListener() {
            @Override
            public void onTick(long millis) {
                // Integer division rounds down, so 2500 ms left shows "跳过 2s".
                countdownTv.setText("跳过 " + (millis / 1000) + "s");
            }

            @Override
            public void onFinish() {
                jumpToAdv();
            }
        });
        countDownTimer.start();
        return false;
    }


    @Override
    public void navigateToMain() {
        // Removes the "update" and "adv_banner" timers so they cannot call initApp again after
        // this direct call.
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("update");
        TimerDispatchHelper.getInstance().removeTimer("adv_banner");
        initApp();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.v(TAG, "onCreate");
        // 设置事件监听
        EventBus.getDefault().register(this);
        // 初始化 App 信息
        initData();
        Intent data = getIntent();
        data.getAction();
        data.getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes every timer key this screen uses, the foreground listener and the countdown, so
        // no callback reaches a destroyed activity.
        TimerDispatchHelper.getInstance().removeTimer("splash_loop");
        TimerDispatchHelper.getInstance().removeTimer("update");
        TimerDispatchHelper.getInstance().removeTimer("bindSplashBanner");
        TimerDispatchHelper.getInstance().removeTimer("adv_banner");
        AppUtils.unregisterAppStatusChangedListener(appStatusListener);
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Event type 52 runs handleKickOut, 108 carries a LoginResponse for saveLoginInfo, and 124
        // closes the splash. The instanceof test also rejects a null payload.
        if (messageEvent.getType() == 52) {
            handleKickOut();
        } else if (messageEvent.getType() == 108) {
            if (!(messageEvent.getObjValue() instanceof LoginResponse)) {
                return;
            }
            LoginResponse loginResponse = (LoginResponse) messageEvent.getObjValue();
            if (loginResponse != null) {
                saveLoginInfo(loginResponse.getClosedDate(), loginResponse);
            }
        } else if (messageEvent.getType() == 124) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.v(TAG, "onNewIntent");
        // setIntent must come before initData, which reads RE_LOGIN_KEY and the launcher category
        // from getIntent.
        setIntent(intent);
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the ad countdown here and resumes it in onResume, so it is held while the
        // activity is not in the foreground.
        if (countDownTimer != null) {
            countDownTimer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (countDownTimer != null) {
            countDownTimer.resume();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    private boolean isSplashStarted() {
        // Reports splashShown, the flag that loadSplashImage sets and jumpToAdv clears.
        return splashShown;
    }

    private void onInitTimeout() {
        // Called on the main thread 5000 ms after each initApp run that passes its splashShown
        // check.
        presenter.uploadDeviceLog();
    }
}

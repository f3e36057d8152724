/*
 * Drives the login screen, which offers WeChat login, a phone-number page and a one-key login
 * dialog supplied by LoginDialogHelper. In onCreate the one-key chain starts: SDK init, then
 * phone-info prefetch, then checkOneKeyLogin, which shows the dialog only once prefetch has
 * succeeded, the page is not paused and it is the current activity. The WeChat and phone buttons
 * first require the agreement checkbox, or acceptance in the protocol dialog, before
 * startLoginFlow runs. A one-key token plus an AntiCheatHelper token go to LoginPresenter, whose
 * LoginView callbacks store the user data and open Home or an offline message.
 */
package com.zy.gamapp.ui.login;

import app.nickname.LoginPresenter;
import app.nickname.LoginView;

import loading.LoadingDialog;

import config.AppConfig2;
import config.GameSettings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.databinding.LoginActivityDataBinding;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.model.responseBean.BannedRecord;
import com.zy.gamapp.model.responseBean.LoginResponse;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.ui.home.HomeActivity;
import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamapp.utils.PermissionUtils2;

import java.util.List;

import callback.CallbackDispatcher;
import callback.DialogCallback;

import app.analytics.AntiCheatHelper;
import app.analytics.ChannelChecker;
import app.analytics.FoldScreenHelper;
import app.analytics.LoginDialogHelper;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import offline.OfflineMessageHelper;

import app.pay3.WxApiHelper;

import app.lifecycle.ActivityLifecycleLogger;

import app.splash.SplashPresenter;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 登录页面：微信登录、手机号登录与一键登录
 */
public class NewLoginActivity extends BaseActivity<LoginActivityDataBinding, LoginPresenter>
        implements LoginView, CancelAdapt {

    public static final String TAG = "NewLoginActivity";
    /**
     * The three values of loginType; NONE means no button has been pressed yet, so startLoginFlow
     * does nothing.
     */
    private static final int LOGIN_TYPE_NONE = 0;
    private static final int LOGIN_TYPE_WECHAT = 1;
    private static final int LOGIN_TYPE_PHONE = 2;

    public LoadingDialog loadingDialog;
    /**
     * Set by the button handlers just before handleLoginClick, so later callbacks (permission
     * success, protocol confirm or dismiss) reuse the last chosen method.
     */
    public int loginType = LOGIN_TYPE_NONE;
    /**
     * Mirrors the agreement checkbox through its change listener, and is read when the one-key
     * auth page opens.
     */
    public boolean agreed = false;
    /**
     * Updated only by the fold listener in onCreate, and only to widths above 375.
     */
    public int windowWidthDp = 375;
    /**
     * Set only after phone-info prefetch returns 1022, and never reset here; it is the first guard
     * in checkOneKeyLogin.
     */
    public boolean phoneInfoReady = false;
    /**
     * Set by cancel in the protocol dialog and cleared by its dismiss handler, so a WeChat choice
     * triggers a one-key retry only after a refusal.
     */
    public boolean protocolCancelled = false;
    /**
     * True between onPause and onResume; checkOneKeyLogin refuses to open the dialog while it is
     * set, and onResume retries.
     */
    public boolean paused = false;

    public PermissionUtils2.PermissionCallback permissionCallback = new PermissionUtils2.PermissionCallback() {
        @Override
        public void onExplainResult(List<String> list) {
            LogUtils.e("权限申请被拒绝");
            // Both a rejected explanation and a failed request record the same sp_denied flag.
            SPUtils.getInstance().put("sp_denied", true);
        }

        @Override
        public void onForwardToSettings(List<String> list) {
            LogUtils.e("权限申请不再提醒");
            // One confirm popup is shown for each permanently denied permission among storage,
            // location and phone state; other permissions are ignored. Confirming opens the app
            // settings page and finishes this activity.
            for (String permission : list) {
                if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    new XPopup.Builder(NewLoginActivity.this)
                            .asConfirm("权限说明", "为了保证您正常安全地使用，需获取存储空间权限。", "", "去设置",
                                    () -> {
                                        PermissionUtils.launchAppDetailsSettings();
                                        NewLoginActivity.this.finish();
                                    }, null, true, R.layout.base_confim_popup)
                            .show();
                } else if (permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
                    new XPopup.Builder(NewLoginActivity.this)
                            .asConfirm("权限说明", "为了准确的找到附近的人，需要获取定位权限。", "", "去设置",
                                    () -> {
                                        PermissionUtils.launchAppDetailsSettings();
                                        NewLoginActivity.this.finish();
                                    }, null, true, R.layout.base_confim_popup)
                            .show();
                } else if (permission.equals("android.permission.READ_PHONE_STATE")) {
                    new XPopup.Builder(NewLoginActivity.this)
                            .asConfirm("权限说明", "为了保证您正常安全的使用，需要获取设备信息权限。", "", "去设置",
                                    () -> {
                                        PermissionUtils.launchAppDetailsSettings();
                                        NewLoginActivity.this.finish();
                                    }, null, true, R.layout.base_confim_popup)
                            .show();
                }
            }
        }

        @Override
        public void onRequestFail() {
            SPUtils.getInstance().put("sp_denied", true);
            LogUtils.e("权限申请失败");
        }

        @Override
        public void onRequestSuccess() {
            LogUtils.e("权限申请成功");
            // Continues with whatever loginType was last chosen.
            startLoginFlow();
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, NewLoginActivity.class);
        // Needed so callers that are not activities, such as an application context, can start
        // this page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_login;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent status bar with dark icons over the background image; keyboardEnable keeps
        // input visible when the keyboard opens.
        ImmersionBar.with(this).transparentStatusBar().keyboardEnable(true).fitsSystemWindows(false).statusBarDarkFont(true).init();
        EventBus.getDefault().register(this);
        // Starts the one-key SDK init first, so prefetch can run while the rest of the page is
        // built.
        setupLoginDialog();
        loadingDialog = new LoadingDialog(this);
        // The dialog is configured with its message here; startLoginFlow shows it only for WeChat.
        loadingDialog.showLoadingMessage("登录中");
        FoldScreenHelper.getInstance().initTracker(this);
        loadBackground();
        bindEvents();
        restoreLastLoginMethod();
        FoldScreenHelper.getInstance().registerListener(this, new FoldScreenHelper.FoldListener() {
            @Override public void onHalfOpened() {}

            @Override
            public void onClosed() {
                // Example: a width of 412 dp replaces 375, 360 dp keeps 375, and 80 dp is ignored
                // as an implausible reading.
                int width = FoldScreenHelper.getMaxWindowSizeDp(NewLoginActivity.this)[0];
                if (width < 100) return;
                if (width > 375) windowWidthDp = width;
            }

            @Override public void onFlat() {}

            @Override public void onFoldChanged(boolean folded) {}
        });
    }

    /** 加载登录背景图 */
    public final void loadBackground() {
        // Skips the memory cache and keeps only the decoded source on disk, so the large
        // background does not stay in memory after the page is gone.
        RequestOptions options = new RequestOptions().fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(this).load(R.mipmap.login_bg).apply(options).into(binding.bgLogin);
    }

    /** 绑定点击事件并初始化协议文本 */
    private void bindEvents() {
        binding.cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The listener is attached before setChecked(false) so that agreed always follows the
            // box, including when the protocol dialog ticks it.
            agreed = isChecked;
        });
        binding.include.loginPhone.setVisibility(View.GONE);
        binding.cbAgree.setChecked(false);
        // LinkMovementMethod is required for the clickable spans in the privacy text to receive
        // taps.
        binding.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        // setSpanClick passes the tapped span text to onAgreementClick, which matches the same two
        // bracketed strings exactly.
        binding.tvPrivacy.setText(ColorTextUtils.setSpanClick("登录即同意《隐私政策》和《用户协议》", R.color.white, this::onAgreementClick, new String[]{"《隐私政策》", "《用户协议》"}));
        binding.tvPhone.setOnClickListener(this::onPhoneClick);
        binding.include.ivWechat.setOnClickListener(this::onWechatClick);
    }

    /** 根据上次登录方式显示图标提示 */
    private void restoreLastLoginMethod() {
        // The stored value is written as GameSettings.retryCount in onLoginResponse. Only a match
        // with startLevel or maxLives shows a marker; any other value shows none.
        int lastLogin = SPUtils.getInstance().getInt("sp_last_login");
        if (lastLogin == GameSettings.startLevel) binding.include.ivPhoneLast.setVisibility(View.VISIBLE);
        else if (lastLogin == GameSettings.maxLives) binding.include.ivWechatLast.setVisibility(View.VISIBLE);
    }

    private void onAgreementClick(String text) {
        if (text.equals("《隐私政策》"))
            WebActivity.start(this, H5UrlHelper.buildUrlWithChannel(H5UrlHelper.protocolPrivacy), "隐私政策");
        else if (text.equals("《用户协议》"))
            WebActivity.start(this, H5UrlHelper.buildUrlWithChannel(H5UrlHelper.protocolAgreement), "用户协议");
    }

    private void onPhoneClick(View v) {
        loginType = LOGIN_TYPE_PHONE;
        handleLoginClick();
    }

    private void onWechatClick(View v) {
        loginType = LOGIN_TYPE_WECHAT;
        handleLoginClick();
    }

    public final void handleLoginClick() {
        // Without agreement the protocol dialog is shown instead, and its confirm callback calls
        // startLoginFlow itself.
        if (!agreed) showProtocolDialog();
        else startLoginFlow();
    }

    public final void startLoginFlow() {
        if (loginType == LOGIN_TYPE_WECHAT) {
            // Returns before the tracker or loading dialog, so a missing WeChat app leaves only a
            // toast.
            if (!WxApiHelper.getInstance().isWxInstalled()) {
                ToastUtils.showShort("请安装微信");
                return;
            }
            ChannelChecker.getInstance().initTracker(this, "wx_login_btn");
            // Dismissed by a type 17 message event or by onPause.
            loadingDialog.showLoading();
            WxApiHelper.getInstance().sendLoginAuth();
        } else if (loginType == LOGIN_TYPE_PHONE) {
            ChannelChecker.getInstance().initTracker(this, "phone_btn");
            ActivityUtils.startActivity(PhoneLoginActivity.class);
        }
    }

    public final void setupLoginDialog() {
        LoginDialogHelper.getInstance().loginWithCallback(App.getSdkContext(), this::onInitResult);
    }

    private void onInitResult(int code, String result) {
        LogUtils.d(TAG, "初始化： code==" + code + "   result==" + result);
        // Only code 1022 proceeds to prefetch; every other init result just ends the chain after
        // logging.
        if (code != 1022) return;
        LoginDialogHelper.getInstance().registerListener(this::onPhoneInfoResult);
    }

    private void onPhoneInfoResult(int code, String result) {
        try {
            Log.d(TAG, "预取号1： code==" + code + "   result1==" + result);
            // A failed prefetch leaves phoneInfoReady false, so later onResume or dismiss calls to
            // checkOneKeyLogin stop at the first guard.
            if (code != 1022) {
                Log.d(TAG, "fk:预取号1： code==" + code + "   result1==" + result);
                return;
            }
            // Marks prefetch success and tries to open the one-key dialog right away; if the page
            // is paused, onResume makes the same call again.
            AppConfig2.forceLogin = true;
            phoneInfoReady = true;
            checkOneKeyLogin("getPhoneInfoSucc");
        } catch (Exception e) {
            LogUtils.d(TAG, "getPhoneInfo： error=" + e.toString());
            e.printStackTrace();
        }
    }

    public final void checkOneKeyLogin(String stage) {
        Log.d(TAG, "fk:checkGoToOnKeyLogin: " + stage);
        if (!phoneInfoReady) { Log.d(TAG, "fk:isGetPhoneInfofail"); return; }
        if (paused) { Log.d(TAG, "fk:isPaused"); return; }
        // Compares against the class simple name, so the dialog is not opened over
        // PhoneLoginActivity, web pages or other screens started from here.
        if (!ActivityLifecycleLogger.Companion.getCurrentActivityName().equals(NewLoginActivity.class.getSimpleName())) {
            Log.d(TAG, "fk:current:" + ActivityLifecycleLogger.Companion.getCurrentActivityName());
            return;
        }
        // Resets the login state, then builds and shows the dialog before the auth request
        // registers its two callbacks.
        LoginDialogHelper.getInstance().setLoginState(false);
        LoginDialogHelper.getInstance().showLogin(LoginDialogHelper.getInstance().createLoginDialog(App.getSdkContext()));
        startOneKeyLogin();
    }

    public void startOneKeyLogin() {
        LogUtils.d(TAG, "openLoginActivity");
        // The first callback reports opening the auth page; the second reports the user's one-key
        // login action.
        LoginDialogHelper.getInstance().sendSmsCode(this::onLoginAuthResult, this::onOneKeyLoginResult);
    }

    private void onLoginAuthResult(int code, String result) {
        LogUtils.d(TAG, String.format("openLoginAuth code=%s, result=%s", code, result));
        try {
            // Anything other than 1000 only logs innerDesc; a result that is not JSON throws and
            // is logged by the catch.
            if (code != 1000) { LogUtils.d(TAG, " result!=1000" + new JSONObject(result).optString("innerDesc")); return; }
            // Only when the checkbox was already ticked does the SDK dialog switch to its loading
            // state.
            if (agreed) { Log.d(TAG, "fk:set select"); LoginDialogHelper.getInstance().setLoading(true); }
            Log.d(TAG, "fk:openLoginAuth succ");
            LogUtils.d(TAG, " result==1000" + new JSONObject(result).optString("innerDesc"));
            LoginDialogHelper.getInstance().setLoginListener();
            LoginDialogHelper.getInstance().setWebOpener(App.getSdkContext());
        } catch (Exception e) {
            LogUtils.d(TAG, " openLoginActivity getOpenLoginAuthStatus error=" + e.toString());
            e.printStackTrace();
        }
    }

    private void onOneKeyLoginResult(int code, String result) {
        try {
            if (code == 1000) {
                // optString yields an empty string when the result has no token field, and that
                // empty value is still sent on.
                String token = new JSONObject(result).optString("token");
                requestAntiCheatLogin(token);
                LogUtils.d(TAG, " result==1000");
            } else if (code == 1011) {
                // For 1011 the helper is reset and event 124 is posted before the page closes with
                // no transition. The JSON log runs after finish, so a non-JSON result still closes
                // the page.
                LoginDialogHelper.getInstance().reset();
                EventBus.getDefault().post(new MessageEvent(124));
                finish();
                overridePendingTransition(0, 0);
                LogUtils.d(TAG, " result==1011" + new JSONObject(result).optString("innerDesc"));
            } else {
                LogUtils.d(TAG, " result===" + code + new JSONObject(result).optString("innerDesc"));
                // Other codes keep the page open but turn off automatic one-key login.
                LoginDialogHelper.getInstance().setAutoLoginEnabled(false);
            }
        } catch (Exception e) {
            LogUtils.d(TAG, " openLoginActivity  OneKeyLoginListener error" + e.toString());
            e.printStackTrace();
        }
    }

    /** 获取校验凭证后用一键登录 token 发起登录 */
    public void requestAntiCheatLogin(String token) {
        // The one-key token is captured in the lambda and sent with the anti-cheat token once
        // AntiCheatHelper calls back.
        AntiCheatHelper.getLoginToken(authToken -> submitAuthToken(token, authToken));
    }

    /** 通过 Presenter 提交登录凭证 */
    private void submitAuthToken(String token, String authToken) {
        presenter.loginWithToken(this, token, authToken);
    }

    /** 登录成功：处理离线消息或进入首页 */
    @Override
    public void onLoginSuccess() {
        UserInfo.getInstance().setAutoLogin(true);
        // The offline message is read from the intent that launched this page. When one is
        // present, it is handled and this page finishes. Otherwise Home is started and this page
        // also finishes.
        OfflineMessageBean offlineMessageBean = OfflineMessageHelper.getOfflineMessage(getIntent());
        if (offlineMessageBean != null) {
            OfflineMessageHelper.handleOfflineMessage(offlineMessageBean);
            finish();
        } else {
            ActivityUtils.startActivity(HomeActivity.class);
            finish();
        }
    }

    @Override
    public void onLoginResponse(String token, LoginResponse loginResponse) {
        // Automatic one-key login is switched off first, so the SDK does not retry while the
        // dialog is open.
        LoginDialogHelper.getInstance().setAutoLoginEnabled(false);
        // The dialog is attached to the top activity, which may be a page started from here; user
        // data is stored only in onConfirm.
        DialogHelper.getInstance().showLoggingOutDialog(ActivityUtils.getTopActivity(), token, new DialogCallback() {
            @Override
            public void onConfirm(Object data) {
                UserInfo.getInstance().setUserId(String.valueOf(loginResponse.getUserId()));
                UserInfo.getInstance().setUserSig(loginResponse.getSinVal());
                UserInfo.getInstance().setToken(loginResponse.getToken());
                UserInfo.getInstance().setRegData(loginResponse.getRegDate());
                UserInfo.getInstance().setNewUserFlag(loginResponse.getNewUserFlag());
                SPUtils.getInstance().put("sp_is_real_name", loginResponse.isRealNameAuthPassed());
                // Whichever method was used, the same constant is recorded; restoreLastLoginMethod
                // compares it on the next launch.
                SPUtils.getInstance().put("sp_last_login", GameSettings.retryCount);
                SPUtils.getInstance().put("sp_url_cos_head", loginResponse.getCosFileHost());
                SPUtils.getInstance().put("sp_url_cos_source_head", loginResponse.getGetSourceHost());
                // A gender of 0 leaves the stored gender unchanged, 1 maps to "man", and any other
                // value such as 2 maps to "women".
                if (loginResponse.getUserGender() != 0)
                    UserInfo.getInstance().setGender(loginResponse.getUserGender() == 1 ? "man" : "women");
                SplashPresenter.liveOpenState = loginResponse.isLiveOpenState();
                // Runs after all fields are stored, so Home or the offline-message handler sees
                // the full session.
                NewLoginActivity.this.onLoginSuccess();
            }

            @Override
            public void onDismiss() {
                CallbackDispatcher.defaultDismiss(this);
            }

            @Override
            public void cancel() {
                CallbackDispatcher.defaultCancel(this);
            }
        });
    }

    @Override
    public void onUserBanned(BannedRecord record) {
        Activity activity = ActivityUtils.getTopActivity();
        // Falls back to the first tracked activity when there is no top one; with an empty list it
        // passes null.
        if (activity == null && !ActivityUtils.getActivityList().isEmpty()) activity = ActivityUtils.getActivityList().get(0);
        LoginDialogHelper.getInstance().setAutoLoginEnabled(false);
        DialogHelper.getInstance().showBannedDialog(activity, record, new DialogCallback<Object>() {
            // Cancel finishes every activity and ends the process, so a banned user cannot
            // continue.
            @Override public void cancel() { ActivityUtils.finishAllActivities(); System.exit(0); }
            @Override public void onDismiss() {}
            @Override public void onConfirm(Object data) {}
        });
    }

    @Override
    public void onLogout() {
        LoginDialogHelper.getInstance().setAutoLoginEnabled(false);
        UserInfo.getInstance().resetUserInfo();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Only the reference is dropped; dismissal happens in onPause or on event type 17.
        if (loadingDialog != null) loadingDialog = null;
        super.onDestroy();
        // Also unregistered in onStop; registration happens only in onCreate, so the fold callback
        // stays off after a stop and restart.
        FoldScreenHelper.getInstance().unregisterListener();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Type 17 dismisses loading and shows the event's text; type 52 goes to handleKickOut;
        // other types are only cleared.
        if (messageEvent.getType() == 17) {
            if (loadingDialog != null) { loadingDialog.dismiss(); ToastUtil.toastShortMessage(messageEvent.getStringValue()); }
        } else if (messageEvent.getType() == 52) {
            handleKickOut();
        }
        // These events are sticky, so removing each one keeps it from being delivered again when a
        // subscriber next registers.
        EventBus.getDefault().removeStickyEvent(messageEvent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loadingDialog != null) loadingDialog.dismiss();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Retries the one-key dialog when the page returns, covering prefetch results that arrived
        // while paused or on another screen.
        checkOneKeyLogin("onResume");
    }

    @Override
    public void onStart() { super.onStart(); }

    @Override
    public void onBackPressed() { moveTaskToBack(true); }

    @Override public void onStop() { super.onStop(); FoldScreenHelper.getInstance().unregisterListener(); }

    /** 注入 Presenter */
    @Override
    public void attachPresenter() {
        // Creates and attaches the presenter only once, even if this is called again.
        if (isPresenterEmpty()) {
            presenter = new LoginPresenter();
            presenter.onAttach(this);
        }
    }

    public void showProtocolDialog() {
        // Fast repeated taps are dropped so that only one privacy dialog opens.
        if (DoubleClickUtils.isFastDoubleClick()) return;
        DialogHelper.getInstance().showPrivacyDialog(this, getString(R.string.dialog_protocol_text1), true, new DialogCallback<Object>() {
            @Override public void onDismiss() {
                CallbackDispatcher.defaultDismiss(this);
                Log.d(TAG, "fk:dialogDismiss: loginType:" + loginType + " isCancel:" + protocolCancelled);
                // && binds tighter than ||: a phone choice always retries one-key on dismiss, a
                // WeChat choice only after the user refused.
                if (loginType == LOGIN_TYPE_PHONE || loginType == LOGIN_TYPE_WECHAT && protocolCancelled) {
                    protocolCancelled = false;
                    checkOneKeyLogin("dismiss");
                }
            }

            @Override public void cancel() {
                protocolCancelled = true;
                // Unticking sets agreed back to false through the checkbox listener.
                binding.cbAgree.setChecked(false);
                ChannelChecker.getInstance().initTracker(NewLoginActivity.this, "refuse_protocol");
                Log.d(TAG, "fk:cancel");
            }

            @Override public void onConfirm(Object data) {
                ChannelChecker.getInstance().initTracker(NewLoginActivity.this, "agree_protocol");
                // Ticking first sets agreed to true through the listener, then the chosen login
                // method continues.
                binding.cbAgree.setChecked(true);
                startLoginFlow();
                Log.d(TAG, "fk:define");
            }
        });
    }
}

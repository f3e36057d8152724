/*
 * Builds and drives the login screen around the ShanYanApi one-key login. A single shared instance
 * assembles the full-screen auth theme: background, logo, WeChat and phone options, a loading view
 * and a privacy-consent overlay. It also forwards setup calls and callbacks to ShanYanApi. The
 * loggedIn flag gates the option clicks: before it is set, a WeChat or phone click records its
 * route in loginType and shows the overlay. Confirming the overlay sets loggedIn and continues
 * that route: 1 for WeChat, 2 for phone, anything else releases ShanYanApi resources. Auth
 * callbacks reach onLoginEvent, which reopens the overlay on event 3 with success 0 and writes
 * loggedIn on event 2. reset clears the view references and state before the next build.
 */
package app.analytics;

import android.app.Instrumentation;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.ui.login.PhoneLoginActivity;
import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamapp.R;

import java.util.regex.Pattern;

import logging.AppLogger2;
import app.manager.ShanYanApi;
import app.pay3.WxApiHelper;
import config.GameSettings;

public class LoginDialogHelper {
    /**
     * Set to 1 by a WeChat click, 2 by a phone click, and 0 by auth event 3 failure or reset.
     * onPrivacyEnsure branches on this value.
     */
    public int loginType = 0;
    /**
     * Overlay inflated by createLoginDialog. show and hide do nothing while it is null, which is
     * the case before the first build and after reset.
     */
    public RelativeLayout dialogView;
    public Toast toast;
    /**
     * Once true, option clicks skip the overlay and go straight to their login route. It is
     * written by onPrivacyEnsure, setLoginState and auth event 2.
     */
    public boolean loggedIn = false;
    /**
     * Read only when createLoginDialog runs, where its value at that moment is passed to
     * setAgreed.
     */
    public boolean agreed;

    /**
     * 模拟点击屏幕指定点
     *
     * @param x x坐标
     * @param y y坐标
     */
    public static void tapAt(final float x, final float y) {
        // Runs on a new thread because Instrumentation.sendPointerSync refuses to run on the main
        // thread.
        new Thread(() -> performTap(x, y)).start();
    }

    /**
     * 开启协议页面，根据不同的协议类型打开对应的网页。
     *
     * @param context 上下文环境
     * @param name    协议名称，用于判断打开哪个协议页面
     */
    public static void openProtocol(Context context, String name) {
        // Names must match exactly the bracketed strings registered as clickable spans in
        // createLoginDialog. Any other name opens nothing.
        if (name.equals("《隐私政策》")) {
            WebActivity.start(context, H5UrlHelper.buildUrlWithChannel(H5UrlHelper.protocolPrivacy),
                    "隐私政策");
        } else if (name.equals("《用户协议》")) {
            WebActivity.start(context,
                    H5UrlHelper.buildUrlWithChannel(H5UrlHelper.protocolAgreement), "用户协议");
        }
    }

    public static void performTap(final float x, final float y) {
        try {
            // Down and up events use the same coordinates and are sent synchronously in that
            // order, forming one tap. Any exception is only logged.
            Instrumentation inst = new Instrumentation();
            // 使用 MotionEvent.obtain 来创建 MotionEvent 对象
            MotionEvent downEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0);
            inst.sendPointerSync(downEvent);

            // 模拟放开
            MotionEvent upEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
            inst.sendPointerSync(upEvent);

            AppLogger2.info("模拟点击" + x + ", " + y);
        } catch (Exception e) {
            AppLogger2.error(e.toString());
        }
    }

    private void onPrivacyEnsure(View view) {
        // Loading is switched on, the overlay hidden and loggedIn set before branching. These stay
        // in effect even on the early return below.
        getInstance().setLoading(true);
        hide();
        loggedIn = true;

        switch (loginType) {
            case 1:
                if (!WxApiHelper.getInstance().isWxInstalled()) {
                    ToastUtils.showShort("请安装微信");
                    return;
                }
                // Before WeChat auth starts, ShanYanApi.setCacheEnabled is called with false.
                getInstance().setAutoLoginEnabled(false);
                WxApiHelper.getInstance().sendLoginAuth();
                break;
            case 2:
                ActivityUtils.startActivity(PhoneLoginActivity.class);
                break;
            default:
                // Reached with loginType 0, which follows an auth event 3 failure, a reset, or no
                // option click.
                ShanYanApi.getInstance().releaseResources();
                break;
        }
    }

    private void onPhoneLoginClick(View view) {
        loginType = 2;
        // With loggedIn already true, the phone screen opens directly; otherwise the overlay is
        // shown and confirming it opens the same screen.
        if (loggedIn) {
            ActivityUtils.startActivity(PhoneLoginActivity.class);
        } else {
            getInstance().show();
        }
    }

    private void onLoginEvent(int eventType, int success, String data) {
        // Event 3 with success 0 resets the route to 0 before reopening the overlay, so confirming
        // it takes the default branch.
        if (eventType == 3 && success == 0) {
            loginType = 0;
            getInstance().show();
            return;
        }

        if (eventType == 2) {
            // Success 1 gives true; any other value clears the flag, even if the overlay was
            // confirmed earlier.
            loggedIn = success == 1;
        }
    }

    private void onWechatLoginClick(View view) {
        // The install check comes before loginType is set, so a failed check leaves the previous
        // route in place.
        if (!WxApiHelper.getInstance().isWxInstalled()) {
            ToastUtils.showShort("请安装微信");
            return;
        }

        loginType = 1;
        if (loggedIn) {
            WxApiHelper.getInstance().sendLoginAuth();
        } else {
            getInstance().show();
        }
    }

    /**
     * Converts full-width brackets, exclamation marks, colons and commas to ASCII, drops 『』, then
     * trims. For example, "【活动】：你好！" becomes "[活动]:你好!". 《》 are left alone, so the protocol names
     * used as span keys still match. A null text throws NullPointerException.
     */
    public static String cleanText(String text) {
        // 替换中文方括号
        String cleanedText = text.replaceAll("【", "[").replaceAll("】", "]");

        // 替换感叹号
        cleanedText = cleanedText.replaceAll("！", "!");

        // 替换冒号
        cleanedText = cleanedText.replaceAll("：", ":");

        // 替换逗号
        cleanedText = cleanedText.replaceAll("，", ",");

        // 去掉『』
        cleanedText = Pattern.compile("[『』]").matcher(cleanedText).replaceAll("");

        return cleanedText.trim();
    }

    private void onPrivacyCancel(View view) {
        // Cancel turns loading off and hides the overlay, leaving loginType and loggedIn
        // unchanged.
        getInstance().setLoading(false);
        hide();
    }

    public void show() {
        if (dialogView != null) {
            dialogView.setVisibility(View.VISIBLE);
        }
    }

    public void setLoginState(boolean agreed) {
        // Both flags take the same value, so agreeing also lets option clicks bypass the overlay.
        this.agreed = agreed;
        this.loggedIn = agreed;
    }

    public void reset() {
        // Finishes the current auth page and calls preFetchDns before the local state is cleared.
        ShanYanApi.getInstance().finishAuthPage();
        ShanYanApi.getInstance().preFetchDns();
        // Dropping dialogView and toast makes show and hide no-ops until createLoginDialog runs
        // again.
        dialogView = null;
        this.toast = null;
        this.loginType = 0;
        this.loggedIn = false;
    }

    /**
     * Each call inflates a fresh overlay and replaces dialogView and toast, so only the overlay of
     * the most recently built dialog responds to show and hide.
     */
    public app.common.DialogBuilder createLoginDialog(Context context) {
        // 页面1
        Drawable splash = context.getResources().getDrawable(R.drawable.app_launcher);

        Drawable checkBox = context.getResources().getDrawable(R.mipmap.zentetec_ic_agreement_check);
        Drawable uncheckCheckBox = context.getResources().getDrawable(R.mipmap.zentetec_ic_agreement_uncheck);

        Drawable loginBtn = context.getResources().getDrawable(R.drawable.zentetec_bg_sure_btn);

        ImageView logo = new ImageView(context);
        RelativeLayout.LayoutParams layoutParamsLogo = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParamsLogo.setMargins(0, 0, 0, 0);
        layoutParamsLogo.addRule(RelativeLayout.CENTER_HORIZONTAL);
        logo.setLayoutParams(layoutParamsLogo);
        // The background skips the memory cache and keeps only source data on disk.
        RequestOptions options = new RequestOptions().centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context).asDrawable().centerCrop().load(R.mipmap.login_bg).apply(options).into(logo);

        ImageView startLogo = new ImageView(context);
        startLogo.setImageResource(R.drawable.zentetec_login);
        RelativeLayout.LayoutParams layoutParamsStartLogo = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are given in dp and converted to pixels by dp2px.
        layoutParamsStartLogo.setMargins(0, ConvertUtils.dp2px(138), 0, 0);
        layoutParamsStartLogo.addRule(RelativeLayout.CENTER_HORIZONTAL);
        startLogo.setLayoutParams(layoutParamsStartLogo);


        //第三方登录View。
        LayoutInflater inflaterDl = LayoutInflater.from(context);
        // Inflated option row; setupLoginOptions wires its WeChat and phone clicks and shows the
        // last-used marker.
        RelativeLayout linearLayout = (RelativeLayout) inflaterDl.inflate(R.layout.login_other_login_item, null);
        RelativeLayout.LayoutParams wxPl = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        wxPl.setMargins(0, 0, 0, ConvertUtils.dp2px(63));
        wxPl.addRule(RelativeLayout.CENTER_HORIZONTAL);
        wxPl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearLayout.setLayoutParams(wxPl);
        setupLoginOptions(linearLayout);

        // A Toast whose view is an empty View; it is handed to the builder through setToast.
        toast = new Toast(context);
        toast.setView(new View(context));

        ImageView telecomLogo = new ImageView(context);
        RelativeLayout.LayoutParams layoutParamsTelecomLogo = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsTelecomLogo.setMargins(0, 0, 0, ConvertUtils.dp2px(190));
        layoutParamsTelecomLogo.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParamsTelecomLogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Width and height are raw pixels, not dp, and override the WRAP_CONTENT given above.
        layoutParamsTelecomLogo.width = 20;
        layoutParamsTelecomLogo.height = 20;
        telecomLogo.setLayoutParams(layoutParamsTelecomLogo);


        // loading 加载页
        RelativeLayout customView = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.dialog_loading_layout, null);
        RelativeLayout.LayoutParams layoutParamsLoading = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        customView.setLayoutParams(layoutParamsLoading);

        // 使用findViewById方法找到TextView并设置文本
        TextView textView = customView.findViewById(R.id.tv_message);
        textView.setText("登录中");

        // 协议dialog页
        dialogView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_protocol_login, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Full-size overlay laid over the auth page; it starts visible only if its layout says so,
        // and show and hide toggle it later.
        dialogView.setLayoutParams(layoutParams); // 设置高度


        // Cancel and confirm are bound to this overlay instance, so they act on this build's
        // state.
        dialogView.findViewById(R.id.login_privace_cancel).setOnClickListener(this::onPrivacyCancel);
        dialogView.findViewById(R.id.login_privacy_ensure).setOnClickListener(this::onPrivacyEnsure);

        TextView textProtocol = (TextView) dialogView.findViewById(R.id.protocol_tv);
        textProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        String text = context.getString(R.string.dialog_protocol_text1);
        // cleanText normalizes punctuation but keeps 《》, so the span keys below still find their
        // targets.
        text = cleanText(text);
        // A click on either bracketed name passes the matched string to openProtocol.
        textProtocol.setText(ColorTextUtils.setSpanClick(
                text,
                R.color.main,
                s -> openProtocol(context, s),
                new String[]{"《隐私政策》", "《用户协议》"}
        ));

        // The builder reads agreed and the fresh toast at this point. Views added with addView are
        // given in the order start logo, option row, background.
        app.common.DialogBuilder builder = new app.common.DialogBuilder.Builder()
                .setContentView(dialogView)
                .setCancelable(true)
                .setLoadingView(customView)
                .setLogoVisible(false)
                .addView(startLogo, false, false, null)
                .setFullScreen(true)
                .setTitle("一键登录")
                .setTitleSize(18)
                .setTitleMarginTop(50)
                .setLogoMarginTop(185)
                .setButtonWidth(250)
                .setButtonBackground(loginBtn)
                .setButtonMarginTop(138)
                .setButtonHeight(86)
                .setButtonMarginBottom(86)
                .setCloseIcon(splash)
                .setDialogHeight(269)
                .setDialogRadius(22)
                .setDialogBottom(true)
                .setTitleColor(Color.parseColor("#FFFFFF"))
                .setPhoneTextMarginTop(249)
                .setCheckboxMargin(9)
                .setPrivacyTextColor(Color.parseColor("#FFFFFF"))
                .setCheckedIcon(checkBox)
                .setUncheckedIcon(uncheckCheckBox)
                .setCheckboxSize(12, 12)
                .setCheckboxMargin(0, 6)
                .setPrivacyPadding(5, 0, 0, 5)
                .setPrivacyTextSize(20)
                .setPrivacyMarginTop(40)
                .setPrivacyMarginBottom(10)
                .setPrivacyLinkColors(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"))
                .setPrivacyLink(
                        "隐私政策",
                        H5UrlHelper.buildUrlWithChannel(
                                H5UrlHelper.protocolPrivacy))
                .setAgreementLink("用户协议",
                        H5UrlHelper.buildUrlWithChannel(
                                H5UrlHelper.protocolAgreement))
                .setPrivacyPrefix("登录即同意", "、", "、", "", "")
                .setToast(toast)
                .setCheckboxDefault(false)
                .setAutoDismiss(false)
                .setAgreed(agreed)
                .addView(linearLayout, false, false, null)
                .addView(logo, false, false, null)
                .build();
        return builder;
    }

    public final void setupLoginOptions(RelativeLayout linearLayout) {
        RelativeLayout otherLoginWeixin = linearLayout.findViewById(R.id.login_weixin);
        RelativeLayout otherLoginPhone = linearLayout.findViewById(R.id.login_phone);

        ImageView ivPhoneLast = linearLayout.findViewById(R.id.ivPhoneLast);
        ImageView ivWechatLast = linearLayout.findViewById(R.id.ivWechatLast);
        // The stored last-login type is compared with GameSettings.startLevel and then maxLives.
        // At most one marker is shown, and the phone marker wins if both values are equal.
        int type = SPUtils.getInstance().getInt("sp_last_login");

        if (type == GameSettings.startLevel) {
            ivPhoneLast.setVisibility(View.VISIBLE);
        } else if (type == GameSettings.maxLives) {
            ivWechatLast.setVisibility(View.VISIBLE);
        }
        otherLoginWeixin.setOnClickListener(this::onWechatLoginClick);
        otherLoginPhone.setOnClickListener(this::onPhoneLoginClick);
    }

    public void hide() {
        if (dialogView != null) {
            dialogView.setVisibility(View.GONE);
        }
    }

    /**
     * INSTANCE is created once, when the holder class is first initialized, so getInstance always
     * returns the same object.
     */
    public static class SingletonHolder {
        public static final LoginDialogHelper INSTANCE = new LoginDialogHelper();

        public static LoginDialogHelper getInstance() {
            return INSTANCE;
        }
    }

    public static LoginDialogHelper getInstance() {

        return SingletonHolder.getInstance();
    }

    public static void openWebPage(Context context, String url, String title) {
        WebActivity.start(context, url, title);
    }

    public void setWebOpener(Context context) {
        // Each link the SDK reports through this listener opens in WebActivity using the context
        // captured here.
        ShanYanApi.getInstance().setLogListener((url, title) -> {
            openWebPage(context, url, title);
        });
    }

    public void showLogin(app.common.DialogBuilder builder) {
        ShanYanApi.getInstance().setPortraitAuthThemeConfig(builder, null);
    }

    public void initSdk(Context context) {
        ShanYanApi.getInstance().setApplicationContext(context);

    }

    public void setLoginListener() {
        // The SDK's code, message and json map onto onLoginEvent's eventType, success and data.
        ShanYanApi.getInstance().setAuthCallback((code, message, json) -> {
            onLoginEvent(code, message, json);
        });

    }

    public void startLogin(Context context) {
        ShanYanApi.getInstance().getOperatorType(context);
    }

    public void loginWithCallback(Context context, app.listener.LoginCallback callback) {
        ShanYanApi.getInstance().requestPreLogin(context, "YOUR_SHANYAN_APP_ID", callback);
    }

    public void sendSmsCode(app.listener.ResultCallback resultCallback, app.listener.ErrorCallback errorCallback) {
        ShanYanApi.getInstance().requestAuthWithCallbacks(false, resultCallback, errorCallback);
    }

    // 注册监听器
    public void registerListener(app.listener.LoginStateListener listener) {
        ShanYanApi.getInstance().requestPreLoginCallback(listener);
    }

    public void setAutoLoginEnabled(boolean cacheHttp) {
        // The flag is forwarded unchanged to ShanYanApi.setCacheEnabled; onPrivacyEnsure passes
        // false before WeChat auth.
        ShanYanApi.getInstance().setCacheEnabled(cacheHttp);
    }

    // 设置 loading 框
    public void setLoading(boolean isloading) {
        // The loading flag is forwarded to ShanYanApi.setFullReport. onPrivacyEnsure sets it to
        // true and onPrivacyCancel to false.
        ShanYanApi.getInstance().setFullReport(isloading);
    }
}

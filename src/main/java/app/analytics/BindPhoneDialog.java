/*
 * Configures and drives a one-tap phone-binding page run by ShanYanApi. createDialog builds the
 * custom views and a DialogBuilder holding the button, logo, number, slogan and privacy settings,
 * and most other methods forward straight to ShanYanApi. The inflated protocol overlay is kept in
 * layout, which show and hide toggle. Its cancel and confirm buttons go through onCancelClick and
 * onEnsureClick, which branch on loginStep. Auth events registered by registerEventListener reach
 * handleEvent, which shows the overlay or records the checkbox state. reset finishes the auth page
 * and clears layout, toast, loginStep and protocolChecked, so createDialog must run again before
 * show or hide have any effect.
 */
package app.analytics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.ui.login.PhoneLoginActivity;
import com.zy.gamapp.ui.mine.bindphone.BindPhoneActivity;
import com.zy.gamapp.ui.mine.bindphone.LoginBindPhoneActivity;
import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamapp.R;

import java.util.regex.Pattern;

import app.listener.DialogClickListener;
import app.listener.ErrorCallback;
import app.listener.LoginCallback;
import app.listener.LoginStateListener;
import app.listener.ResultCallback;

import app.manager.ShanYanApi;
import app.pay3.WxApiHelper;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;

import app.common.DialogBuilder;

/**
 * 一键绑定手机号授权页配置
 */
public class BindPhoneDialog {
    /**
     * Initial checked state passed to setPrivacyChecked when createDialog builds the page;
     * setAgreed writes it together with protocolChecked.
     */
    public boolean agreed;
    /**
     * Protocol overlay inflated by createDialog; null before that and after reset.
     */
    public RelativeLayout layout;
    /**
     * Whether the privacy box counts as ticked: set true by onEnsureClick, set from tag 2 events
     * in handleEvent and by setAgreed, and cleared by reset.
     */
    public boolean protocolChecked = false;
    /**
     * Chooses what onEnsureClick does after confirming: 1 sends a login auth request through
     * WxApiHelper, 2 opens PhoneLoginActivity, and any other value releases ShanYanApi resources.
     * In this class only handleEvent and reset write it, both to 0.
     */
    public int loginStep = 0;
    /**
     * Toast with an empty View, created in createDialog and handed to setPrivacyToast; reset sets
     * it to null.
     */
    public Toast toast;


    public BindPhoneDialog() {

    }

    public void initSdk(Context context) {
        ShanYanApi.getInstance().setApplicationContext(context);
    }


    public void prepare(Context context) {
        ShanYanApi.getInstance().getOperatorType(context);
    }

    public void loginWithCallbacks(ResultCallback resultCallback, ErrorCallback errorCallback) {
        ShanYanApi.getInstance().requestAuthWithCallbacks(false, resultCallback, errorCallback);
    }

    /**
     * Cancel on the protocol overlay calls setLayoutVisible(false), which turns ShanYanApi full
     * reporting off, then hides the overlay and leaves protocolChecked unchanged.
     */
    private void onCancelClick(View view) {
        setLayoutVisible(false);
        hide();
    }


    /**
     * Confirm on the protocol overlay turns full reporting on, hides the overlay, marks the
     * protocol accepted and then acts on loginStep. For example, with loginStep 2 the user lands
     * on PhoneLoginActivity, while with the default 0 ShanYanApi resources are released instead.
     */
    private void onEnsureClick(View view) {
        setLayoutVisible(true);
        hide();

        protocolChecked = true;
        if (loginStep == 1) {
            // Turns off ShanYanApi caching through setLoading before the WxApiHelper auth request
            // is sent.
            setLoading(false);
            WxApiHelper.getInstance().sendLoginAuth();
        } else if (loginStep == 2) {
            ActivityUtils.startActivity(PhoneLoginActivity.class);
        } else {
            ShanYanApi.getInstance().releaseResources();
        }
    }

    
    /**
     * Registers the page configuration as ShanYanApi's portrait theme, with null as the second
     * argument; pass the result of createDialog.
     */
    public void setDialogListener(DialogBuilder dialogBuilder) {
        ShanYanApi.getInstance().setPortraitAuthThemeConfig(dialogBuilder, null);
    }

    /**
     * Receives the ShanYanApi auth callbacks set up in registerEventListener; result is not used.
     * Tag 3 with code 0 resets loginStep and shows the overlay. Tag 2 maps code 1 to checked and
     * every other code to unchecked. All other tags are ignored.
     */
    private void handleEvent(int tag, int code, String result) {

        if (tag == 3 && code == 0) {
            loginStep = 0;
            // Goes through getInstance() rather than this, so it is the shared instance's layout
            // that becomes visible.
            getInstance().show();
        } else if (tag == 2) {
            protocolChecked = code == 1;
        }
    }

    public static BindPhoneDialog getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * INSTANCE is created when InstanceHolder is first accessed, and JVM class initialization
     * guarantees that this happens exactly once.
     */
    public static class InstanceHolder {
        public static final BindPhoneDialog INSTANCE = new BindPhoneDialog();

        public static BindPhoneDialog getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Finishes the auth page and prefetches DNS through ShanYanApi, then drops the overlay and
     * toast and returns the step and checkbox flags to their defaults; agreed is left as it is.
     */
    public void reset() {
        ShanYanApi.getInstance().finishAuthPage();
        ShanYanApi.getInstance().preFetchDns();
        layout = null;
        toast = null;
        loginStep = 0;
        protocolChecked = false;
    }


    /**
     * Does nothing while layout is null, that is, before createDialog has run or after reset.
     */
    public void show() {
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
    }


    public void hide() {
        if (layout != null) {
            // GONE rather than INVISIBLE, so the hidden overlay takes no space in its parent.
            layout.setVisibility(View.GONE);
        }
    }


    public void registerEventListener() {
        ShanYanApi.getInstance().setAuthCallback((tag, code, data) -> handleEvent(tag, code, data));
    }

    /**
     * Sets both the page's initial checked state and the current protocolChecked flag.
     */
    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
        this.protocolChecked = agreed;
    }

    /**
     * Routes ShanYanApi's log listener callback to openWebPage, so each url and title it reports
     * opens WebActivity with the captured context.
     */
    public void checkInstall(Context context) {
        ShanYanApi.getInstance().setLogListener((url, title) -> openWebPage(context, url, title));
    }

    public static void openWebPage(Context context, String url, String title) {
        WebActivity.start(context, url, title);
    }

    /**
     * Receives the clicked span text from createDialog. It matches the two bracketed titles
     * exactly, so any other string opens nothing. The 《》 brackets survive normalizeText, which
     * deletes only 『 and 』.
     */
    public static void openProtocolPage(Context context, String agreement) {
        if (agreement.equals("《隐私政策》")) {
            WebActivity.start(context, H5UrlHelper.buildUrlWithChannel(H5UrlHelper.protocolPrivacy), "隐私政策");
        } else if (agreement.equals("《用户协议》")) {
            WebActivity.start(context, H5UrlHelper.buildUrlWithChannel(H5UrlHelper.protocolAgreement), "用户协议");
        }
    }


    public void setProgressCallback(LoginStateListener progressCallback) {
        ShanYanApi.getInstance().requestPreLoginCallback(progressCallback);
    }


    /**
     * Maps to ShanYanApi.setCacheEnabled; onEnsureClick and onBackClick both pass false.
     */
    public void setLoading(boolean enabled) {
        ShanYanApi.getInstance().setCacheEnabled(enabled);
    }

    /**
     * Replaces full-width 【】！：， with their ASCII forms, deletes 『 and 』, then trims. For example,
     * 『提示』【注意】：好 becomes 提示[注意]:好. A null argument throws NullPointerException at the first
     * replaceAll.
     */
    public static String normalizeText(String str) {
        String normalized = str;
        normalized = normalized.replaceAll("【", "[").replaceAll("】", "]");
        normalized = normalized.replaceAll("！", "!");
        normalized = normalized.replaceAll("：", ":");
        normalized = normalized.replaceAll("，", ",");
        normalized = Pattern.compile("[『』]").matcher(normalized).replaceAll("").trim();

        return normalized;
    }


    /**
     * Builds every view the page uses and the complete page config. As side effects it assigns the
     * toast and layout fields, so show, hide and the overlay buttons only work after this has run.
     * Custom views are sized in pixels through AutoSizeUtils.dp2px, while the builder's offsets
     * and sizes are plain numbers interpreted by DialogBuilder.
     */
    public DialogBuilder createDialog(Context context) {
        Drawable drawable_logo = context.getResources().getDrawable(R.drawable.app_launcher_round);
        Drawable drawable_en_true = context.getResources().getDrawable(R.mipmap.zentetec_ic_agreement_check);
        Drawable drawable_en_false = context.getResources().getDrawable(R.mipmap.zentetec_ic_agreement_uncheck);
        Drawable drawable_btn_en = context.getResources().getDrawable(R.drawable.zentetec_bg_save_btn_en);
        int screenHeight = ScreenUtils.getScreenHeight();
        final TextView otherNumBtn = new TextView(context);
        otherNumBtn.setText("绑定其他号码");
        otherNumBtn.setTextColor(context.getResources().getColor(R.color.easy_photos_fg_accent));
        otherNumBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        otherNumBtn.setBackgroundResource(R.drawable.zentetec_bg_redeem_diamonds_btn);
        otherNumBtn.setGravity(Gravity.CENTER);
        // 308 by 44 dp, the same figures given to the login button's width and height below,
        // placed 322 dp from the top, which is below the login button's offset of 264.
        RelativeLayout.LayoutParams otherNumParams = new RelativeLayout.LayoutParams(AutoSizeUtils.dp2px(context, 308f), AutoSizeUtils.dp2px(context, 44f));
        otherNumParams.setMargins(0, AutoSizeUtils.dp2px(context, 322f), 0, 0);
        otherNumParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherNumBtn.setLayoutParams(otherNumParams);


        final TextView tvTip = new TextView(context);
        tvTip.setText("根据相关法规，交友前请先绑定手机号");
        tvTip.setTextColor(Color.parseColor("#141414"));
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        tvTip.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 230 dp from the top, which lies between the slogan offset of 206 and the login button
        // offset of 264.
        tipParams.setMargins(0, AutoSizeUtils.dp2px(context, 230f), 0, 0);
        tipParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvTip.setLayoutParams(tipParams);

        toast = new Toast(context);
        toast.setView(new View(context));

        RelativeLayout layoutLoading = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_loading_layout, null);
        RelativeLayout.LayoutParams layoutParamsLoading = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutLoading.setLayoutParams(layoutParamsLoading);
        TextView tvMessage = layoutLoading.findViewById(R.id.tv_message);
        // Loading overlay shown by the page during binding, with its message replaced.
        tvMessage.setText("绑定中");


        // A 48 dp strip pinned to the top of the page; setupToolbar fills in its title and its
        // back handler.
        RelativeLayout toolLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.tool_bar, null);
        RelativeLayout.LayoutParams toolParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AutoSizeUtils.dp2px(context, 48f));
        toolParams.setMargins(0, 0, 0, 0);
        toolParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        toolParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        toolLayout.setLayoutParams(toolParams);
        setupToolbar(toolLayout);


        // Kept in the field so that show, hide and the two click handlers below can reach it.
        layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_protocol_login, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);

        layout.findViewById(R.id.login_privace_cancel).setOnClickListener(v -> onCancelClick(v));
        layout.findViewById(R.id.login_privacy_ensure).setOnClickListener(v -> onEnsureClick(v));

        TextView protocolTv = layout.findViewById(R.id.protocol_tv);
        protocolTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Colours the two bracketed titles in the normalized string resource and makes them
        // clickable, and a click passes the title to openProtocolPage. The LinkMovementMethod set
        // above is what lets these spans receive taps.
        CharSequence charSequence = ColorTextUtils.setSpanClick(normalizeText(context.getString(R.string.dialog_protocol_text1)),
                R.color.login_text_protocol, s -> openProtocolPage(context, s), new String[]{"《隐私政策》", "《用户协议》"});
        protocolTv.setText(charSequence);

        return new DialogBuilder.Builder().setProtocolView(layout)
                .setNavHidden(true)
                .setNavTransparent(true)
                .setLoadingView(layoutLoading)
                .setLoginButtonText("一键绑定")
                .addCustomView(tvTip, false, false, null)
                .addCustomView(otherNumBtn, false, false, new DialogClickListener() {
                    @Override
                    public void onClick(Context context, View view) {
                        Intent intent = new Intent(context, BindPhoneActivity.class);
                        // Opens BindPhoneActivity with the extra jumpType set to 2.
                        intent.putExtra("jumpType", 2);
                        ActivityUtils.startActivity(intent);
                    }
                })
                .addCustomView(toolLayout, false, false, null)
                .setStatusBarLightColor(true)
                .setLoginButtonTextSize(15)
                .setLoginButtonTextColor(Color.WHITE)
                .setLoginButtonHeight(44)
                .setLoginButtonOffsetY(264)
                .setLoginButtonWidth(308)
                .setLoginButtonBackground(drawable_btn_en)
                .setLogoOffsetY(156)
                .setLogoWidth(86)
                .setLogoHeight(86)
                .setLogo(drawable_logo)
                .setNumberOffsetY(165)
                .setNumberTextSize(27)
                .setNumberBold(true)
                .setNumberColor(Color.parseColor("#181818"))
                .setSloganOffsetY(206)
                .setSloganTextSize(12)
                .setSloganColor(Color.parseColor("#9B9B9B"))
                .setCheckedImage(drawable_en_true)
                .setUncheckedImage(drawable_en_false)
                .setCheckBoxSize(12, 12)
                .setCheckBoxOffset(0, 6)
                .setCheckBoxMargin(5, 0, 0, 5)
                .setPrivacyOffsetX(20)
                .setPrivacyOffsetBottomY(75)
                .setPrivacyTextSize(10)
                .setPrivacyColors(Color.parseColor("#FF6083"), Color.parseColor("#FF6083"))
                .setFirstProtocol("隐私政策", H5UrlHelper.buildUrlWithChannel(H5UrlHelper.protocolPrivacy))
                .setSecondProtocol("用户协议", H5UrlHelper.buildUrlWithChannel(H5UrlHelper.protocolAgreement))
                .setPrivacyText("阅读并同意", "、", "、", "", "")
                .setPrivacyToast(toast)
                .setPrivacyCenterAligned(false)
                .setOperatorPrivacyLast(false)
                .setPrivacyChecked(agreed)
                .build();
    }

    /**
     * Expects the tool_bar layout's toolbar_back_all and toolbar_title views; tapping back runs
     * onBackClick.
     */
    public final void setupToolbar(RelativeLayout toolbarContainer) {
        ImageView imgBack = toolbarContainer.findViewById(R.id.toolbar_back_all);
        TextView tvTitle = toolbarContainer.findViewById(R.id.toolbar_title);
        tvTitle.setText("绑定手机号有奖励");
        imgBack.setOnClickListener(v -> {
            onBackClick(v);
        });
    }

    /**
     * Closes LoginBindPhoneActivity, disables ShanYanApi caching and resets the shared instance,
     * which clears layout so createDialog is needed again. It then posts MessageEvent 124 on the
     * default EventBus for its subscribers.
     */
    public static void onBackClick(View view) {
        ActivityUtils.finishActivity(LoginBindPhoneActivity.class);
        BindPhoneDialog.getInstance().setLoading(false);
        BindPhoneDialog.getInstance().reset();
        EventBus.getDefault().post(new MessageEvent(124));
    }

    /**
     * Only toggles ShanYanApi full reporting; it changes no view's visibility.
     */
    public void setLayoutVisible(boolean enabled) {
        ShanYanApi.getInstance().setFullReport(enabled);

    }

    /**
     * Turns on ShanYanApi debug mode and starts pre-login, with the result delivered to
     * loginCallback.
     */
    public void showDialog(Context context, LoginCallback loginCallback) {
        ShanYanApi.getInstance().setDebugMode(true);
        ShanYanApi.getInstance().requestPreLogin(context, "YOUR_APP_ID", loginCallback);
    }
}

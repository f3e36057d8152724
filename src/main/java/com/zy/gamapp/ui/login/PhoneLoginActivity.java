/*
 * Runs the sign-in screen where a user enters a phone number and an SMS code. onCreate looks up
 * the views, wires the listeners and fills in the last saved phone number. Clicks on the back,
 * get-code and login views all go through click(). That method checks the phone number, shows the
 * shared loading dialog and asks the presenter to send a code or, through AntiCheatHelper, to log
 * in. The presenter answers through the PhoneLoginView callbacks here; each of them closes the
 * loading dialog before it navigates, shows a dialog or shows a message.
 */
package com.zy.gamapp.ui.login;

import app.nickname.PhoneLoginPresenter;
import app.nickname.PhoneLoginView;

import loading.LoadingDialog;

import config.GameSettings;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.base.ViewClickListener;
import com.zy.gamapp.databinding.PhoneCodeViewBing;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.model.responseBean.BannedRecord;
import com.zy.gamapp.model.responseBean.LoginResponse;
import com.zy.gamapp.ui.home.HomeActivity;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamapp.utils.ThreadUtils;
import com.zy.gamapp.utils.VerifyCodeTimer;

import app.analytics.AntiCheatHelper;
import app.analytics.ChannelChecker;

import callback.DialogCallback;
import listener.EditableListener;

import app.manager.ShanYanApi;

import me.jessyan.autosize.internal.CancelAdapt;

public class PhoneLoginActivity extends BaseActivity<PhoneCodeViewBing, PhoneLoginPresenter> implements PhoneLoginView,
        CancelAdapt {
    /**
     * Every view field stays null until initViews runs from onCreate, so no listener or callback
     * that touches them may run before that.
     */
    public TextView toolbarTitle;
    public EditText phoneEdit;
    public EditText codeEdit;
    public Button loginButton;
    public TextView getCodeText;
    /**
     * One dialog serves both the send-code and the login requests; it is built in onCreate and
     * each presenter callback closes it.
     */
    public LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void attachPresenter() {
        // The presenter is created and attached only once; later calls keep the existing one.
        if (presenter == null) {
            presenter = new PhoneLoginPresenter();
            presenter.onAttach(this);
        }
    }

    @Override
    public void onSendCodeSuccess() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        ChannelChecker.getInstance().initTracker(PhoneLoginActivity.this, "send_verifyCode_success");
        ToastUtil.toastShortMessage("已发送");
        // 60 秒倒计时
        getCodeText.setTextColor(Color.parseColor("#8C000000"));
        // Any running countdown is cancelled first, so two timers never write into the same text
        // view.
        VerifyCodeTimer.cancelCountDown();
        // 60 * 1000 = 60000 ms in total with 1000 ms ticks, giving 60 updates on the get-code
        // view.
        VerifyCodeTimer.startCountDown(getCodeText, 60 * 1000, 1000, null).start();
    }

    /**
     * 发送短信的回调结果 失败
     */
    @Override
    public void onSendCodeFailed(String message) {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        ChannelChecker.getInstance().logUserEvent(this, "send_verifyCode_fail", message);
        ToastUtil.toastShortMessage(message);
    }

    @Override
    public void onRegisterSuccess() {
        ChannelChecker.getInstance().initTracker(PhoneLoginActivity.this, "phone_register_success");
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        // 注册成功、登录成功
        LogUtils.e("进入完善资料页");
        // A new registration goes to the profile page, and finish() keeps back navigation from
        // returning to this screen.
        PerfectPersonDataActivity.start(PhoneLoginActivity.this);
        finish();
    }

    @Override
    public void onRegisterFailed(String errorMsg) {
        ChannelChecker.getInstance().logUserEvent(this, "phone_register_fail", errorMsg);
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        ToastUtil.toastShortMessage(errorMsg);
    }

    /**
     * 登录成功
     */
    @Override
    public void onLoginSuccess() {
        // 登录成功
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        // Closes the one-tap auth page, opens home, then finishes NewLoginActivity and this
        // screen, so the whole login flow leaves the back stack.
        ShanYanApi.getInstance().finishAuthPage();
        startActivity(HomeActivity.createIntent(PhoneLoginActivity.this));
        ActivityUtils.finishActivity(NewLoginActivity.class);
        finish();
    }

    /**
     * 执行登录操作
     */
    public void doLogin() {
        // No request is sent here. The presenter's login runs only when AntiCheatHelper hands a
        // string to onShowMessage, which passes it on unchanged.
        AntiCheatHelper.getLoginToken(this::onShowMessage);
    }

    /**
     * 用获取到的结果发起登录
     */
    private void onShowMessage(String msg) {
        presenter.login(this, msg);
    }

    @Override
    public void onLoginRequest() {
        //关闭软键盘
        hideKeyboard();
        // This presenter-driven entry goes straight to doLogin, without the phone check or loading
        // dialog that the login button path uses.
        doLogin();
    }

    /**
     * 用户被封禁了
     */
    @Override
    public void onUserBanned(BannedRecord bannedRecord) {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        // Confirming or dismissing the ban dialog does nothing; cancelling it closes every
        // activity and ends the process.
        DialogHelper.getInstance().showBannedDialog(this, bannedRecord, new DialogCallback<Object>() {
            @Override
            public void onConfirm(Object object) {
            }

            @Override
            public void cancel() {
                ActivityUtils.finishAllActivities();
                System.exit(0);
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 获取验证码
     */
    @Override
    public String getVerifyCode() {
        // The code is returned untrimmed, unlike getPhone.
        return codeEdit.getText().toString();
    }


    @Override
    public void onLoginResponse(String tipsDialogMsg, LoginResponse loginResponse) {
        loadingDialog.dismissDialog();
        // The session data is stored, and onLoginSuccess reached, only when the user confirms this
        // dialog.
        DialogHelper.getInstance().showLoggingOutDialog(PhoneLoginActivity.this, tipsDialogMsg, new DialogCallback() {
            @Override
            public void onConfirm(Object object) {
                UserInfo.getInstance().setUserId(String.valueOf(loginResponse.getUserId()));
                UserInfo.getInstance().setUserSig(loginResponse.getSinVal());
                UserInfo.getInstance().setToken(loginResponse.getToken());
                UserInfo.getInstance().setRegData(loginResponse.getRegDate());
                UserInfo.getInstance().setNewUserFlag(loginResponse.getNewUserFlag());
                //保存用户手机号
                UserInfo.getInstance().setPhone(getPhone());
                // The preferences file is keyed by the user id set just above, so it must come
                // after setUserId.
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_bind_phone", 0);
                //是否实名认证
                SPUtils.getInstance().put("sp_is_real_name", loginResponse.isRealNameAuthPassed());
                //记录上次登录方式
                SPUtils.getInstance().put("sp_last_login", GameSettings.startLevel);
                //记录用户手机号
                SPUtils.getInstance().put("sp_login_phone", getPhone());
                //保存资源服地址
                SPUtils.getInstance().put("sp_url_cos_head", loginResponse.getCosFileHost());
                SPUtils.getInstance().put("sp_url_cos_source_head", loginResponse.getGetSourceHost());
                // 保存用户性别
                if (loginResponse.getUserGender() != 0) {
                    UserInfo.getInstance().setGender(loginResponse.getUserGender() == 1 ? "man" : "women");
                }
                onLoginSuccess();
            }
        });
    }

    /**
     * 获取电话号码
     */
    @Override
    public String getPhone() {
        // The value is trimmed, so both checks in click() see the number without surrounding
        // spaces.
        return phoneEdit.getText().toString().trim();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must run before the listeners below, because they use the fields it fills.
        initViews();
        bindClickListeners();
        //监听键盘
        SoftKeyBoardUtil.getInstance().calculateHeight(this);
        //手机号码监听
        phoneEdit.addTextChangedListener(new EditableListener(editable -> checkPhoneLength(editable)));
        binding.nameTv.setText(String.format("您好, 欢迎来到%s", getString(R.string.app_name)));

        codeEdit.addTextChangedListener(new TextWatcher() {
            // preLength stores the start offset of the coming edit, not the old length. Typing a
            // fourth digit at the end gives start 3, and pasting "1234" into an empty field gives
            // start 0; both auto-submit. Deleting the fifth character of five gives start 4, which
            // does not.
            int preLength = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                preLength = start;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (s.length() == 4 && preLength < 4) {
                        // performClick goes through the login listener set in bindClickListeners,
                        // so the same phone check and loading dialog apply.
                        loginButton.performClick();
                    }
                    // Any non-empty code enables the button; clearing the field disables it again
                    // at half opacity.
                    loginButton.setEnabled(true);
                    loginButton.setAlpha(1.0f);
                } else {
                    loginButton.setEnabled(false);
                    loginButton.setAlpha(0.5f);
                }
            }
        });
        loadingDialog = new LoadingDialog(PhoneLoginActivity.this);
        // The button starts disabled and only the code watcher enables it, so the prefill below
        // leaves it off.
        loginButton.setEnabled(false);
        loginButton.setAlpha(0.5f);
        //尝试从sp记录中读取上次登录的手机号码，如果为空就绪输入
        String lastLoginPhone = SPUtils.getInstance().getString("sp_login_phone");
        if (!StringUtils.isEmpty(lastLoginPhone)) {
            // setText fires the phone watcher, so a saved 11-digit number hides the keyboard at
            // once.
            phoneEdit.setText(lastLoginPhone);
            phoneEdit.setSelection(lastLoginPhone.length());
            phoneEdit.clearFocus();
        }
        // The 200 ms delay makes this show run after the hide caused by the prefill.
        ThreadUtils.postDelayed(this::showKeyboardDelayed, 200);
        //埋点上报
        PointReporter.INSTANCE.recordSimpleEvent("login_phone_page");
    }

    private void checkPhoneLength(Editable s) {
        int phoneLength = s.length();
        // The keyboard is hidden only when the length is exactly 11; longer input does not hide it
        // again.
        if (phoneLength == 11) {
            hideKeyboard();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it no longer updates getCodeText, and clears the root view
        // registered by calculateHeight in onCreate.
        VerifyCodeTimer.cancelCountDown();
        SoftKeyBoardUtil.getInstance().cleanRootView();
        super.onDestroy();
    }


    /**
     * Dispatches on the view id; an id matching none of the three branches is ignored.
     */
    public void click(View view) {
        int i = view.getId();
        // An empty or malformed number stops here with a message and a "fail" event that records
        // the reason.
        if (i == R.id.btn_get_code) {
            String phone = getPhone();
            if (StringUtils.isEmpty(phone)) {
                showMessage("请输入手机号码");
                ArrayMap<String, String> args = new ArrayMap<String, String>();
                args.put("result","fail");
                args.put("result_detail","请输入手机号码");
                PointReporter.INSTANCE.recordEventDetail("login_phonecode_click", args);
                return;
            }
            if (!RegexUtils.isMobileExact(phone)) {
                showMessage("请输入正确的电话号码");
                ArrayMap<String, String> args = new ArrayMap<String, String>();
                args.put("result","fail");
                args.put("result_detail","请输入正确的电话号码");
                PointReporter.INSTANCE.recordEventDetail("login_phonecode_click", args);
                return;
            }
            if (loadingDialog != null) {
                loadingDialog.setMessage("发送中");
                loadingDialog.showDialog();
            }
            presenter.sendVerifyCode(PhoneLoginActivity.this);
        } else if (i == R.id.btn_login) {
            //关闭软键盘
            hideKeyboard();
            // Only an empty number is rejected here; the code is not checked, because the button
            // stays disabled while the code field is empty.
            String phone = getPhone();
            if (StringUtils.isEmpty(phone)) {
                showMessage("请输入手机号码");
                return;
            }
            if (loadingDialog != null) {
                loadingDialog.setMessage("登录中");
                loadingDialog.showDialog();
            }
            AntiCheatHelper.trackView(loginButton, AntiCheatHelper.smsLoginLabel);
            doLogin();
        } else if (i == R.id.toolbar_back_all) {
            finish();
        }
    }

    /**
     * 绑定界面元素的监听
     */
    public final void bindClickListeners() {
        // All three handlers forward to click(), so the id branches there decide the behaviour.
        findViewById(R.id.toolbar_back_all).setOnClickListener(new ViewClickListener(this::onBackClick));
        findViewById(R.id.btn_get_code).setOnClickListener(new ViewClickListener(this::onGetCodeClick));
        findViewById(R.id.btn_login).setOnClickListener(new ViewClickListener(this::onLoginClick));
    }

    private void onGetCodeClick(View view) {
        click(view);
    }

    private void onBackClick(View view) {
        click(view);
    }

    private void onLoginClick(View view) {
        click(view);
    }

    /**
     * 弹出软键盘
     */
    private void showKeyboardDelayed() {
        KeyboardUtils.showSoftInput(phoneEdit);
    }

    /**
     * 隐藏软键盘
     */
    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(phoneEdit);
    }

    public final void initViews() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        phoneEdit = findViewById(R.id.ed_phone);
        loginButton = findViewById(R.id.btn_login);
        codeEdit = findViewById(R.id.ed_code);
        // The get-code view is the same view whose text and colour onSendCodeSuccess and the
        // countdown change.
        getCodeText = findViewById(R.id.btn_get_code);
    }
}

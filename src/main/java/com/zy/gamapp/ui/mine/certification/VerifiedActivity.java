/*
 * Runs a real-name verification screen: the user enters a name and ID number, the input is checked
 * locally, and the presenter is asked to start certification. startFaceVerify then hands a certify
 * ID to the Alipay face service. A face status of 9000 or 9001 only sets faceResultPending. The
 * outcome is then fetched through presenter.queryCertifyResult, either on the next onResume or
 * when an intent whose data URI carries queryResult=true arrives. The presenter answers through
 * the VerifyView callbacks, which finish the page or show a failure dialog. Support URLs from
 * loadCustomServer feed that dialog and the clickable help lines.
 */
package com.zy.gamapp.ui.mine.certification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.base.ViewClickListener;
import com.zy.gamapp.databinding.VerifiedDataBinding;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.dialogs.IllustrateDialog;
import com.zy.gamapp.model.responseBean.CustomServerResponse;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamapp.utils.PointReporter;

import java.util.HashMap;
import java.util.Map;

import verify.VerifyPresenter;
import verify.VerifyView;

import me.jessyan.autosize.utils.AutoSizeUtils;

import event.EventBusHelper;

public class VerifiedActivity extends BaseActivity<VerifiedDataBinding, VerifyPresenter> implements VerifyView {

    public EditText realNameEt;
    public EditText idCardNumberEt;
    public TextView submitBtn;
    public TextView titleTv;
    public String feedbackUrl;//反馈通道
    /**
     * Null until onCustomServerLoaded receives a non-null response; after that it is the server
     * value or, if that is empty, H5UrlHelper.getKefuChannelUrl().
     */
    public String customerUrl;//客服通道
    public String customSid;
    /**
     * Raised when the face service returns 9000 or 9001. onResume consumes it to query the result
     * once, and handleIntent clears it when it queries itself.
     */
    public boolean faceResultPending = false;

    public static Intent createIntent(Context context) {
        return new Intent(context, VerifiedActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_thrid_verified;
    }

    @Override
    public void initPresenter() {
        // An existing presenter is kept; onAttach runs in both cases.
        if (presenter == null) {
            presenter = new VerifyPresenter();
        }
        presenter.onAttach(this);
    }

    /**
     * Must run before bindListeners and before anything reads the EditTexts or titleTv, since
     * these fields start null.
     */
    public final void initViews() {
        realNameEt = findViewById(R.id.realName_et);
        idCardNumberEt = findViewById(R.id.idCardNumber_et);
        submitBtn = findViewById(R.id.submit_btn);
        titleTv = findViewById(R.id.toolbar_title);
    }

    public final void bindListeners() {
        findViewById(R.id.toolbar_back_all).setOnClickListener(new ViewClickListener(this::onBackClicked));
        findViewById(R.id.submit_btn).setOnClickListener(new ViewClickListener(this::onSubmitClicked));
    }

    private void onBackClicked(View view) {
        finishPage();
    }

    private void onSubmitClicked(View view) {
        submitVerify();
    }

    public void finishPage() {
        finish();
    }

    /**
     * Users for whom isMan() is true get no dialog at all. errorMsg is appended right after the
     * third reason with no separator, so the empty string passed by onVerifyFailed leaves only the
     * fixed text.
     */
    public void showAuthFailDialog(String errorMsg) {
        if (UserInfo.getInstance().isMan()) {
            return;
        }
        IllustrateDialog dialog = new IllustrateDialog(this);
        String message = "认证异常，可能是由于：\n" +
                "1、输入了错误的姓名或身份证，请检查您输入的信息\n" +
                "2、身份证号已被其他账号认证过，可在反馈通道提交信息解除对其他账号的绑定\n" +
                "3、触发平台安全规则，可在反馈通道说明并进行人工审核。" + errorMsg;

        TextView tvMessage;
        tvMessage = new TextView(this);
        tvMessage.setText(message);
        tvMessage.setTextColor(Color.parseColor("#CC181818"));
        tvMessage.setLineSpacing(12.0f, 1.0f);
        tvMessage.setTextSize(15);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = AutoSizeUtils.dp2px(App.getAppContext(), 16);
        messageParams.bottomMargin = AutoSizeUtils.dp2px(App.getAppContext(), 24);
        tvMessage.setLayoutParams(messageParams);

        TextView closeBtn = new TextView(this);
        closeBtn.setText("我知道了");
        closeBtn.setTextColor(Color.parseColor("#B3000000"));
        closeBtn.setTextSize(15);
        closeBtn.setGravity(Gravity.CENTER);
        closeBtn.setBackgroundResource(R.drawable.zentetec_bg_i_know_btn);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(AutoSizeUtils.dp2px(App.getAppContext(), 110),
                AutoSizeUtils.dp2px(App.getAppContext(), 40));
        closeBtn.setLayoutParams(btnParams);


        TextView sureBtn = new TextView(this);
        // This label matches openCustomerService: with no feedbackUrl the button reads 咨询客服 and
        // opens customerUrl, otherwise it reads 反馈通道 and opens feedbackUrl.
        if (TextUtils.isEmpty(feedbackUrl)) {
            sureBtn.setText("咨询客服");
        } else {
            sureBtn.setText("反馈通道");
        }
        sureBtn.setTextColor(Color.parseColor("#FFFFFF"));
        sureBtn.setTextSize(15);
        sureBtn.setGravity(Gravity.CENTER);
        sureBtn.setBackgroundResource(R.drawable.zentetec_bg_sure_btn);
        LinearLayout.LayoutParams sureBtnParams = new LinearLayout.LayoutParams(AutoSizeUtils.dp2px(App.getAppContext(), 110),
                AutoSizeUtils.dp2px(App.getAppContext(), 40));
        sureBtnParams.leftMargin = AutoSizeUtils.dp2px(App.getAppContext(), 17);

        sureBtn.setLayoutParams(sureBtnParams);

        closeBtn.setOnClickListener(v -> dismissDialog(dialog, v));
        sureBtn.setOnClickListener(v -> openCustomerService(dialog, v));
        dialog.setCornerRadius(24)
                .setCancelableOutside(true)
                .setTitle("认证失败")
                .setMessageView(tvMessage)
                .addButton(closeBtn)
                .addButton(sureBtn);
        new XPopup.Builder(this)
                .mMlM1(Color.BLACK)
                .asCustom(dialog)
                .show();
    }

    /**
     * The user ID is appended directly to the chosen base URL, so that URL must be shaped to take
     * the ID as a suffix.
     */
    private void openCustomerService(IllustrateDialog dialog, View v) {
        if (TextUtils.isEmpty(feedbackUrl)) {
            WebActivity.start(this, customerUrl + UserInfo.getInstance().getUserId(), "客服");
        } else {
            WebActivity.start(this, feedbackUrl + UserInfo.getInstance().getUserId(), "客服");
        }
        dialog.dismiss();
    }

    public static void dismissDialog(IllustrateDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Only errorMsg is shown, in a one-button prompt; resCode does not change the output.
     */
    @Override
    public void showErrorDialog(int resCode, String errorMsg) {
        BaseXpopup baseXpopup = new BaseXpopup(this);
        baseXpopup.setContent(errorMsg);
        baseXpopup.setConfirmText("好的");
        baseXpopup.setTitle("温馨提示");
        new XPopup.Builder(this)
                .mMlM1(Color.BLACK)
                .asCustom(baseXpopup)
                .show();
    }

    @Override
    public String getRealName() {
        // Returns the raw text, untrimmed, even though submitVerify validates the trimmed values.
        return realNameEt.getText().toString();
    }

    @Override
    public String getIdCardNumber() {
        return idCardNumberEt.getText().toString();
    }

    /**
     * Checks run in order and stop at the first failure: agreement checkbox, both fields empty,
     * trimmed name empty, trimmed ID empty, ID format, then an ID parity check against the user's
     * gender. Only when all pass does it record the click, swap the profile image for the face
     * image and ask the presenter to request certification.
     */
    public void submitVerify() {
        if (!binding.agreementCb.isChecked()) {
            ToastUtil.toastShortMessage("请仔细阅读底部说明并勾选");
            return;
        }
        // Uses untrimmed text, so whitespace-only input gets past this check and is caught by the
        // trimmed checks below.
        if (TextUtils.isEmpty(realNameEt.getText()) && TextUtils.isEmpty(idCardNumberEt.getText())) {
            showMessage("请输入您的身份信息");
            return;
        }

        if (TextUtils.isEmpty(realNameEt.getText().toString().trim()))
        {
            showMessage("请输入您的姓名");
            return;
        }

        if (TextUtils.isEmpty(idCardNumberEt.getText().toString().trim()))
        {
            showMessage("请输入您的身份证号");
            return;
        }



            // A number passes if it matches either the 18-character or the 15-character pattern.
            if (!(RegexUtils.isIDCard18(idCardNumberEt.getText().toString().trim()))&&
                  !(RegexUtils.isIDCard15(idCardNumberEt.getText().toString().trim())))
        {
            showMessage("请输入正确的身份证号");
            return;
        }

        // The sex digit is the last character of a 15-digit number and the 17th character (index
        // 16) of an 18-digit one. An isMan user needs it odd: with an 18-digit number whose 17th
        // character is 3, 3 % 2 is 1 and the check passes, while 4 would give 性别不匹配.
        if (UserInfo.getInstance().isMan())
        {

            String numberStr = idCardNumberEt.getText().toString().trim();
            String subStr;
            if (numberStr.length()==15)
            {
                subStr = numberStr.substring(14);

            }
            else if (numberStr.length()==18)
            {
                subStr = numberStr.substring(16,17);
            }
            else
            {
                showMessage("请检测身份证号是否正确");
                return;
            }

            LogUtils.e("截取数-==="+subStr);
            // subStr is always one character here, so parseInt yields a value from 0 to 9.
            if (Integer.parseInt(subStr)%2==0)
            {//偶数为女性
                showMessage("性别不匹配");
                return;
            }


        }
        else if (!UserInfo.getInstance().isMan())
        {//女

            // The mirror rule for everyone else: the sex digit must be even, so a 15-digit number
            // ending in 4 passes and one ending in 5 is rejected.
            String numberStr = idCardNumberEt.getText().toString().trim();
            String subStr;
            if (numberStr.length()==15)
            {
                subStr = numberStr.substring(14);

            }
            else if (numberStr.length()==18)
            {
                subStr = numberStr.substring(16,17);
            }
            else
            {
                showMessage("请检测身份证号是否正确");
                return;
            }

            LogUtils.e("截取数-==="+subStr);
            if (Integer.parseInt(subStr)%2!=0)
            {//偶数为女性
                showMessage("性别不匹配");
                return;
            }
        }


        // Recorded only after every local check has passed, so the event counts submissions that
        // reach the presenter.
        PointReporter.INSTANCE.recordSimpleEvent("auth_face_page_click");
        binding.profileIv.setVisibility(View.GONE);
        binding.faceIv.setVisibility(View.VISIBLE);
        presenter.requestCertify(this);
    }

    /**
     * Only certifyIdRight is sent as certifyId, together with the fixed bizCode FACE_SDK. The
     * service's result map comes back through onVerifyResult.
     */
    @Override
    public void startFaceVerify(String certifyIdLeft, String certifyIdRight) {
        Map<String, Object> certifyParams = new HashMap<>();
        certifyParams.put("bizCode", "FACE_SDK");
        certifyParams.put("certifyId", certifyIdRight);

        ServiceFactory.create(this).build().startService(certifyParams, true, (map) -> {
            VerifiedActivity.this.onVerifyResult(map);
        });
    }

    /**
     * Status 9000 or 9001 ends the face step without a verdict; the flag defers the server query
     * to onResume. Any other status is toasted to isMan users and, for all others, appended to the
     * failure dialog text.
     */
    private void onVerifyResult(Map map) {
        String resultStatus;
        resultStatus = (String) map.get("resultStatus");
        if ("9001".equals(resultStatus) || "9000".equals(resultStatus)) {
            faceResultPending = true;
            return;
        }
        if (UserInfo.getInstance().isMan()) {
            ToastUtil.toastShortMessage("认证失败:" + resultStatus + ",请咨询线上客服");
            return;
        }
        showAuthFailDialog(resultStatus);

    }

    @Override
    public void onVerifySuccess() {
        // Posts an event with code 19 to the event bus before finishing, exactly as onVerifyClosed
        // does.
        EventBusHelper.getInstance().post(new MessageEvent(19));
        finish();
    }

    @Override
    public void onVerifyFailed(String errorMsg) {
        // The presenter's errorMsg is not shown; the dialog lists only its fixed reasons.
        showAuthFailDialog("");
    }

    @Override
    public void onCustomServerLoaded(CustomServerResponse serverResponse) {
        // A null response leaves the URLs and sid as they were, so customerUrl stays null in that
        // case.
        if (serverResponse == null) {
            return;
        }
        feedbackUrl = serverResponse.getCustomerFeedbackUrl();
        customerUrl = TextUtils.isEmpty(serverResponse.getCustomerUrl()) ? H5UrlHelper.getKefuChannelUrl() : serverResponse.getCustomerUrl();
        customSid = serverResponse.getCustomSid();
        // Stores the sid in a preferences file named after the current user ID, under
        // sp_custom_server_sid.
        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_custom_server_sid", customSid);
        // The feedback line is shown only to users who are not isMan and only when a feedback URL
        // exists.
        if (UserInfo.getInstance().isMan() || TextUtils.isEmpty(feedbackUrl)) {
            //不需要显示反馈渠道
            binding.feedbackTv.setVisibility(View.GONE);
        } else {
            //需要显示反馈渠道
            binding.feedbackTv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onVerifyClosed() {
        EventBusHelper.getInstance().post(new MessageEvent(19));
        finish();
    }

    /**
     * Only the exact value true for queryResult triggers a query. Clearing the flag first matters
     * because onNewIntent runs before onResume, so a raised flag would otherwise cause a second
     * query.
     */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        String queryResult = uri.getQueryParameter("queryResult");
        LogUtils.e("==========" + queryResult);
        //uri带有queryResult=true时查询认证结果
        if ("true".equals(queryResult)) {
            faceResultPending = false;
            presenter.queryCertifyResult(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before listeners are bound and before titleTv is written below.
        initViews();
        bindListeners();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        // Pans the window for the keyboard and keeps the keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // 初始化刷脸服务
        ServiceFactory.init(App.getAppContext());
        titleTv.setText("实名认证");
        // The launching intent may already ask for a result query, not only later ones passing
        // through onNewIntent.
        handleIntent(getIntent());
        SpannableStringBuilder spannableStringBuilder = ColorTextUtils.setSignalSpanClick("2.若无法完成实名认证，请联系线上客服",
                "线上客服", "#2C54EA", new ClickUtils.OnDebouncingClickListener() {
                    @Override
                    public void onDebouncingClick(View v) {
                        // customerUrl is read at click time, so the link uses whatever
                        // onCustomServerLoaded has set by then.
                        WebActivity.start(VerifiedActivity.this, getCustomerUrl(VerifiedActivity.this) + UserInfo.getInstance().getUserId(), "客服");
                    }
                });
        binding.kefuTv.setText(spannableStringBuilder);
        binding.kefuTv.setMovementMethod(LinkMovementMethod.getInstance());

        spannableStringBuilder = ColorTextUtils.setSignalSpanClick("3.如需解除之前绑定的身份信息，请联系反馈通道，申请绑定。",
                "反馈通道", "#2C54EA", new ClickUtils.OnDebouncingClickListener() {
                    @Override
                    public void onDebouncingClick(View v) {
                        // Uses feedbackUrl the same way; this line is visible only when
                        // onCustomServerLoaded found a feedback URL.
                        WebActivity.start(VerifiedActivity.this, getFeedbackUrl(VerifiedActivity.this) + UserInfo.getInstance().getUserId(), "客服");
                    }
                });
        binding.feedbackTv.setText(spannableStringBuilder);
        binding.feedbackTv.setMovementMethod(LinkMovementMethod.getInstance());

        binding.agreementText.setText("我已阅读并同意以下内容：平台将按照国家相关法律法规要求，我们将收集您的真实姓名、身份证号、并通过第三方支付宝采集面部人脸信息用于实名认证；实名认证信息用于您申请直播开播、奖励提现及报税等有关服务。承诺提供的信息合法、有效、真实、准确并完整，不会采取任何违法违规、不正当或欺骗手段使用实名认证服务；平台将承诺严格保护您的身份资料和人脸信息。");
        // The reply arrives in onCustomServerLoaded, which fills the URLs used by the dialog and
        // both help lines.
        presenter.loadCustomServer(this);
        PointReporter.INSTANCE.recordSimpleEvent("auth_card_page_show");

        // Tapping the agreement text flips the checkbox, the same check submitVerify requires
        // first.
        binding.agreementText.setOnClickListener(v ->
                binding.agreementCb.setChecked(!binding.agreementCb.isChecked())
        );
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when the page leaves the foreground, for example when the face
        // service opens.
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before querying so later resumes do not repeat the query.
        if (faceResultPending) {
            faceResultPending = false;
            presenter.queryCertifyResult(this);
        }
    }

    /**
     * Static accessors let the anonymous click listeners in onCreate read the current field
     * values.
     */
    public static String getFeedbackUrl(VerifiedActivity verifiedActivity) {
        return verifiedActivity.feedbackUrl;
    }

    public static String getCustomerUrl(VerifiedActivity verifiedActivity) {
        return verifiedActivity.customerUrl;
    }
}

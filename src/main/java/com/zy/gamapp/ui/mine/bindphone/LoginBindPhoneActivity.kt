/*
 * Runs the phone-login step: it takes a phone number either from intent extras or from a one-tap
 * quick-login flow driven by the shared BindPhoneDialog instance, then asks BindPhonePresenter to
 * log in with that number, its verify code and a token from AntiCheatHelper. onCreate decides
 * which path to take. The presenter reports back through the BindPhoneView callbacks
 * (onBindSuccess, onLoginError, saveLoginInfo, onBanned), which update the screen or move on to
 * another page. phone, verifyCode and phoneAlreadyUsed are shared state: onCreate, onLoginError
 * and onActivityResult rewrite them, and startVerification reads them when the bind button is
 * pressed. Most failure paths fall back to goToBindPhone, which opens BindPhoneActivity and closes
 * this page.
 */
package com.zy.gamapp.ui.mine.bindphone

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.SPUtils
import androidx.databinding.ViewDataBinding
import com.lxj.xpopup.XPopup
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zy.gamapp.App
import com.zy.gamapp.R
import com.zy.gamapp.base.BaseActivity
import com.zy.gamapp.databinding.ActivityLoginBindPhoneBinding
import com.zy.gamapp.dialogs.BaseXpopup
import com.zy.gamapp.dialogs.IllustrateDialog
import com.zy.gamapp.helper.DialogHelper
import com.zy.gamapp.model.responseBean.BannedRecord
import com.zy.gamapp.model.responseBean.LoginResponse
import com.zy.gamapp.ui.home.HomeActivity
import com.zy.gamapp.ui.login.PerfectPersonDataActivity
import com.zy.gamapp.ui.login.splash.SplashActivity
import com.zy.gamapp.ui.mine.web.WebActivity
import com.zy.gamapp.utils.PointReporter
import com.zy.gamapp.utils.CommonUtils2
import com.zy.gamapp.utils.DateUtils2

import config.AppConfig2
import config.GameSettings

import phonebind.BindPhonePresenter
import phonebind.ExitDialogListener
import phonebind.BindPhoneView

import app.analytics.AntiCheatHelper
import app.analytics.BindPhoneDialog

import callback.DialogCallback

import app.splash.SplashPresenter

import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements BindPhoneView so the presenter attached in initPresenter can call back into this
 * activity.
 */
class LoginBindPhoneActivity : BaseActivity<ActivityLoginBindPhoneBinding, BindPhonePresenter>(), BindPhoneView {
    /**
     * Number sent to phoneLogin; it comes from the "phone" extra, from the mobile field of a 1014
     * error, or from a BindPhoneActivity result.
     */
    private var phone: String? = null
    /**
     * Recomputed by checkPhoneUsed whenever a message is shown, and passed as the last argument to
     * phoneLogin.
     */
    private var phoneAlreadyUsed = false
    private var needDirectLogin = false
    /**
     * Always replaced together with phone, so the pair sent to the presenter belongs to the same
     * number.
     */
    private var verifyCode: String? = null
    /**
     * The token arrives asynchronously, and the lambda reads phone and verifyCode only when it
     * runs, so it sends their values at that moment; if presenter is null the login call is
     * skipped.
     */
    fun startVerification() {
        AntiCheatHelper.getLoginToken { loginToken ->
            presenter?.phoneLogin(this, phone, verifyCode, loginToken, phoneAlreadyUsed)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records a page-view event each time the page is created.
        PointReporter.recordSimpleEvent("phone_quick_page")
        val errorMsg = intent.getStringExtra("errorMsg")
        verifyCode = intent.getStringExtra("verifyCode")
        phone = intent.getStringExtra("phone")
        // With no phone extra, as when opened by start(), quick login begins; with a phone, as
        // from startWithError, the shared dialog is only reset.
        if (phone == null || phone!!.isEmpty()) {
            startQuickLogin()
        } else {
            BindPhoneDialog.getInstance().reset()
        }
        binding!!.tvMsg.text = errorMsg
        // A missing message becomes "", which has no 已, so phoneAlreadyUsed starts false.
        checkPhoneUsed(if (errorMsg != null) errorMsg else "")
        binding!!.tvPhoneNumber.text = maskPhone(phone)
        // If showBannedDialog has already built a ban dialog, tapping bind shows it again instead
        // of retrying the login.
        binding!!.btnBind.setOnClickListener { v -> // 已有封禁弹窗时直接再次显示
            if (illustrateDialog != null) {
                illustrateDialog!!.show()
            } else {
                startVerification()
            }
        }
        binding!!.btnChange.setOnClickListener { v -> openBindPhonePage() }
        // Reads the same per-user SPUtils store, keyed by userId, that onBackPressed uses to pick
        // the exit-dialog tag.
        binding!!.toolbarBackAll.setOnClickListener { v -> showExitDialog(SPUtils.getInstance(UserInfo.getInstance().userId).getInt("sp_bind_phone")) }
    }

    /**
     * Reads "sp_bind_phone" from the default SPUtils store: value 2 goes to
     * PerfectPersonDataActivity, and any other value goes to HomeActivity.
     */
    override fun onBindSuccess() {
        hideLoading()

        // 需要完善资料时跳转到完善资料页
        if (SPUtils.getInstance()
                .getInt("sp_bind_phone") == 2
        ) {
            PerfectPersonDataActivity.start(this)
        } else {
            ActivityUtils.startActivity(HomeActivity::class.java)
        }
        // Clears the shared dialog's loading flag and state before finishing, so a later quick
        // login starts from a reset instance.
        BindPhoneDialog.getInstance().setLoading(false)
        BindPhoneDialog.getInstance().reset()
        finish()
    }

    /**
     * Keeps an existing presenter and attaches this view to it on every call.
     */
    override fun initPresenter() {
        if (presenter == null) {
            presenter = BindPhonePresenter()
        }
        presenter!!.onAttach(this)
    }

    /**
     * A retry restarts the whole quick-login sequence, including the loading indicator.
     */
    override fun onRetry() {
        startQuickLogin()
    }

    override fun navigateHome() {
        startActivity(HomeActivity.newIntent(this))
        finish()
    }

    /**
     * Keeps the first 3 and the characters from index 7 on, for example "13812345678" gives
     * "138****5678" and "12345678" gives "123****8"; numbers shorter than 8 are returned unmasked
     * and null gives "".
     */
    fun maskPhone(phoneNumber: String?): String {
        if (phoneNumber == null) return ""

        if (phoneNumber.length < 8) {
            return phoneNumber
        }

        val front = phoneNumber.substring(0, 3)
        val tail = phoneNumber.substring(7)

        return "$front****$tail"
    }

    override fun onMessage(msg: String) {
    }

    override fun onCodeExpired() {
        ToastUtil.toastShortMessage("验证信息已失效，您可以退出重新进入本页面或者选择更换手机号")
    }

    /**
     * The session is not stored here: DialogHelper shows a dialog, and its confirmation runs
     * LoginSuccessCallback, which saves the response and navigates home.
     */
    override fun saveLoginInfo(phone: String?, response: LoginResponse?) {
        DialogHelper.getInstance()
            .showLoggingOutDialog(this, phone, LoginSuccessCallback(response, this))
    }

    /**
     * A null record is ignored; otherwise the built dialog is kept in illustrateDialog, which
     * changes what the bind button does.
     */
    override fun onBanned(record: BannedRecord?) {
        if (record != null) {
            showBannedDialog(this, record)
        }
    }

    override fun onSmsSent() {
    }


    /**
     * Code 1014 shows no toast and leaves the dialog's loading flag alone, because onLoginError
     * handles 1014 in this class.
     */
    override fun onLoginFailed(code: Int, msg: String?) {
        hideLoading()
        if (code != 1014) {
            BindPhoneDialog.getInstance().setLoading(false)
            ToastUtil.toastShortMessage(msg)
        }
    }

    /**
     * For 1014, data is JSON carrying mobile and verifyCode; the page switches to that number,
     * re-checks the message and relabels the button, while other codes only stop the loading
     * indicators.
     */
    override fun onLoginError(code: Int, error: String, data: String) {
        hideLoading()
        BindPhoneDialog.getInstance().setLoading(false)
        if (code == 1014) {
            phone = JsonUtils.getString(data, "mobile")
            verifyCode = JsonUtils.getString(data, "verifyCode")
            binding!!.tvMsg.text = error
            checkPhoneUsed(error)
            binding!!.tvPhoneNumber.text = maskPhone(phone)
            BindPhoneDialog.getInstance().reset()
            needDirectLogin = true
            binding!!.btnBind.setText("直接登录")
        }
    }


    /**
     * Request code 1001 is the one onActivityResult matches; jumpType 1 is passed to
     * BindPhoneActivity.
     */
    fun openBindPhonePage() {
        val intent = Intent(this, BindPhoneActivity::class.java)
        intent.putExtra("jumpType", 1)
        startActivityForResult(intent, 1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK answer to request 1001 is handled; cancelled or other results leave the
        // page unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            val newPhone = data?.getStringExtra("phone")
            val errorMsg = data?.getStringExtra("errorMsg")

            // The number and code are replaced only when a new phone comes back; the error message
            // is handled separately, so a result may update either or both.
            if (newPhone != null) {
                // 取出新手机号和验证码
                verifyCode = data?.getStringExtra("verifyCode")
                phone = newPhone
                binding!!.tvPhoneNumber.text = maskPhone(newPhone)
                binding!!.btnBind.setText("切换登录")
                pendingPhone = ""
            }
            if (errorMsg != null) {
                binding!!.tvMsg.text = errorMsg
                checkPhoneUsed(errorMsg)
            }
        }
    }

    /**
     * Delivered on the main thread by EventBus, so finish() and view updates are safe to call
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {

        // Types 52 and 108 return without changing the page; only type 124 finishes it.
        if (event.type == 52) {
            return
        }

        if (event.type == 108) {
            if (event.objValue !is LoginResponse) return
            val response = event.objValue as LoginResponse
            return
        }

        if (event.type == 124) {
            finish()
            return
        }
    }

    override fun enableImmersion(): Boolean {
        return true
    }

    override fun inflateDataBinding(): ViewDataBinding {
        return ActivityLoginBindPhoneBinding.inflate(
            layoutInflater
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_bind_phone
    }

    /**
     * Order matters: showDialog registers onSilentLoginResult first, createDialog returns the
     * smsToken that setDialogListener needs, and registerCallbacks comes last; showLoading stays
     * up until a callback hides it.
     */
    fun startQuickLogin() {
        showLoading()
        BindPhoneDialog.getInstance().showDialog(App.getSdkContext()) { code, result ->
            onSilentLoginResult(code, result)
        }
        BindPhoneDialog.getInstance().setAgreed(true)
        val smsToken = BindPhoneDialog.getInstance().createDialog(App.getSdkContext())

        // 调用 initSdk（传入 smsToken）
        BindPhoneDialog.getInstance().setDialogListener(smsToken)

        // 统一注册回调
        registerCallbacks()
    }

    /**
     * Two callbacks are registered. The first handles setup: 1000 registers the event listener and
     * checks the install, and any other code or an exception goes to manual binding. The second
     * handles the login result.
     */
    fun registerCallbacks() {
        BindPhoneDialog.getInstance().loginWithCallbacks(
            { code: Int, result: String? ->
                try {
                    if (code != 1000) {
                        goToBindPhone()
                    } else {
                        BindPhoneDialog.getInstance().registerEventListener()
                        BindPhoneDialog.getInstance().checkInstall(App.getSdkContext())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    goToBindPhone()
                }
            },
            { code: Int, result: String ->
                try {
                    if (code == 1000) {
                        // A malformed result throws JSONException, which the catch below turns
                        // into manual binding; optString returns "" if there is no "token".
                        val json = JSONObject(result)
                        val smsToken = json.optString("token")
                        val params = ArrayMap<String, Any>()
                        // Quick login sends empty phone and verifyCode and carries only the access
                        // token.
                        params["phone"] = ""
                        params["verifyCode"] = ""
                        params["accessToken"] = smsToken

                        // 调用登录接口
                        if (presenter != null) {
                            presenter!!.loginWithCallbacks(this, params)
                        }
                    } else if (code == 1011) {
                        // 取消时重置并关闭页面
                        BindPhoneDialog.getInstance().reset()
                        finish()
                        // Passing 0 and 0 removes the exit animation, so the page closes at once
                        // on cancel.
                        overridePendingTransition(0, 0)
                    } else {
                        BindPhoneDialog.getInstance().setLoading(false)
                        goToBindPhone()
                    }
                } catch (e: java.lang.Exception) {
                    // Exceptions in this stage are logged and fall back to manual binding.
                    e.printStackTrace()
                    BindPhoneDialog.getInstance().setLoading(false)
                    hideLoading()
                    goToBindPhone()
                }
            })
    }


    private var pendingPhone = ""

    /**
     * Starts BindPhoneActivity with type 2 and finishes this page, so going back does not return
     * here.
     */
    fun goToBindPhone() {
        BindPhoneActivity.start(this, 2)
        finish()
    }

    fun showExitDialog(tag: Int) {
        // Returns early so a second tap does not stack another exit dialog on one already showing.
        if (exitPopup != null && exitPopup!!.isShow) {
            return
        }
        exitPopup = BaseXpopup(this)
        exitPopup!!.setTitle("温馨提示")
        exitPopup!!.setContent("您距离交友只差一步了，确定退出吗？")
        exitPopup!!.setCancelText("取消")
        exitPopup!!.setConfirmText("确定")
        // The tag goes to ExitDialogListener; the companion's finishAfterDialog relaunches the
        // splash screen only when the tag is 2.
        exitPopup!!.setOnBtnClickListener(
            ExitDialogListener(
                tag,
                this
            )
        )
        XPopup.Builder(this)
            .mMlM1(Color.BLACK)
            .asCustom(exitPopup)
            .show()
    }

    override fun onBackPressed() {
        val type = SPUtils.getInstance(UserInfo.getInstance().userId).getInt("sp_bind_phone")
        // Only a stored value of 0 allows the normal back action; any other value shows the exit
        // dialog with that value as its tag.
        if (type != 0) {
            showExitDialog(type)
            return
        }
        super.onBackPressed()
    }


    fun checkPhoneUsed(errorMsg: String) {
        // Any message containing 已 marks the phone as already used and logs an event; all other
        // messages, including "", clear the flag.
        if (errorMsg.contains("已")) {
            // 已特征关键词
            PointReporter.recordSimpleEvent("phone_used_page")
            phoneAlreadyUsed = true
        } else {
            phoneAlreadyUsed = false
        }
    }

    private fun onSilentLoginResult(code: Int, result: String) {
        // Code 1022 installs a progress callback routed to onRetryResult and keeps loading
        // visible; every other code hides loading and goes to manual binding.
        when (code) {
            1022 -> BindPhoneDialog.getInstance().setProgressCallback { code, result ->
                onRetryResult(code, result)
            }

            else -> {
                hideLoading()
                goToBindPhone()
            }
        }
    }

    private fun onRetryResult(code: Int, result: String) {
        // 1022 only hides loading; any other code goes to manual binding, and if that throws it is
        // tried once more, then loading is hidden.
        when (code) {
            1022 -> hideLoading()
            else -> try {
                goToBindPhone()
            } catch (e: Exception) {
                e.printStackTrace()
                goToBindPhone()
                hideLoading()
            }
        }
    }

    /**
     * Kept so showExitDialog can tell whether an exit dialog is already showing.
     */
    var exitPopup: BaseXpopup? = null
    /**
     * Set by showBannedDialog; while it is non-null, the bind button shows it instead of logging
     * in.
     */
    var illustrateDialog: IllustrateDialog? = null

    // 根据封禁记录展示封禁提示弹窗
    fun showBannedDialog(context: Context?, record: BannedRecord) {
        // punishType "1", "2", "3", "5", "6" and "7" give timed bans, "4" gives a permanent ban,
        // and any other value leaves reasonMsg empty.
        var reasonMsg = ""
        var jiefangTimeTmp = ""
        val isLongBan = record.punishType == "1"

        if (isLongBan) {
            reasonMsg =
                "您ID为【" + record.userId + "】的账号因" + record.reasonDesc + ",已被禁止登录1小时，时间到后自动解封。"
        } else if (record.punishType == "2") {
            reasonMsg =
                "您ID为【" + record.userId + "】的账号因" + record.reasonDesc + ",已被禁止登录6小时，时间到后自动解封。"
        } else if (record.punishType == "3") {
            reasonMsg =
                "您ID为【" + record.userId + "】的账号因" + record.reasonDesc + ",已被禁止登录24小时，时间到后自动解封。"
        } else if (record.punishType == "4") {
            reasonMsg = "您ID为【" + record.userId + "】的账号因" + record.reasonDesc + ",已被永久封号。"
        } else if (record.punishType == "5") {
            reasonMsg = "您ID为【" + record.userId + "】的账号因" + record.reasonDesc + ",已被禁止登录3天，时间到后自动解封。"
        } else if (record.punishType == "6") {
            reasonMsg = "您ID为【" + record.userId + "】的账号因" + record.reasonDesc + ",已被禁止登录7天，时间到后自动解封。"
        } else if (record.punishType == "7") {
            reasonMsg = "您ID为【" + record.userId + "】的账号因" + record.reasonDesc + ",已被禁止登录3小时，时间到后自动解封。"
        }
        // The unban-time text is built for every type except "4", but it is shown only if the
        // check further down passes.
        if (record.punishType != "4") {
            jiefangTimeTmp = "(解封时间：" + DateUtils2.formatDateTime(
                CommonUtils2.parseLongSafe(
                    record.bannedEndDate
                )
            ) + ")"
        }

        var buttonText: String? = "咨询客服"
        var customerClickUrl = record.customerUrl
        // A non-empty feedback URL takes priority over the customer-service URL and also changes
        // the button label.
        if (!TextUtils.isEmpty(record.customerFeedbackUrl)) {
            buttonText = "反馈通道"
            customerClickUrl = record.customerFeedbackUrl
        }

        // context must be non-null here, because the !! throws otherwise.
        illustrateDialog = IllustrateDialog(context!!)


        // 1 封禁原因
        val tvReason = TextView(context)
        tvReason.text = reasonMsg
        tvReason.setTextColor(Color.parseColor("#CC181818"))
        tvReason.setLineSpacing(10f, 1.0f)
        tvReason.textSize = 15f
        val reasonParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Margins and sizes are given in dp and converted to pixels with AutoSizeUtils against the
        // app context.
        reasonParams.topMargin =
            AutoSizeUtils.dp2px(App.getSdkContext(), 16f)
        tvReason.layoutParams = reasonParams

        // 2 解封时间
        val tvTime = TextView(context)
        tvTime.text = jiefangTimeTmp
        tvTime.setTextColor(Color.parseColor("#F33161"))
        tvTime.textSize = 14f
        tvTime.gravity = Gravity.CENTER
        val timeParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        timeParams.topMargin = AutoSizeUtils.dp2px(App.getSdkContext(), 16f)
        timeParams.bottomMargin = AutoSizeUtils.dp2px(App.getSdkContext(), 17f)
        tvTime.layoutParams = timeParams

        // 3 我知道了
        val tvIknow = TextView(context)
        tvIknow.text = "我知道了"
        tvIknow.setTextColor(Color.parseColor("#B3000000"))
        tvIknow.textSize = 15f
        tvIknow.gravity = Gravity.CENTER
        // 背景
        tvIknow.setBackgroundResource(R.drawable.zentetec_bg_i_know_btn)
        val buttonWidth = AutoSizeUtils.dp2px(
            App.getSdkContext(),
            110f
        )
        val buttonHeight = AutoSizeUtils.dp2px(
            App.getSdkContext(),
            40f
        )
        tvIknow.layoutParams =
            LinearLayout.LayoutParams(buttonWidth, buttonHeight)

        // 4 咨询客服或反馈通道
        val tvSure = TextView(context)
        tvSure.text = buttonText
        tvSure.setTextColor(Color.parseColor("#FFFFFF"))
        tvSure.textSize = 15f
        tvSure.gravity = Gravity.CENTER
        // 背景
        tvSure.setBackgroundResource(R.drawable.zentetec_bg_sure_btn)
        val sureWidth = AutoSizeUtils.dp2px(
            App.getSdkContext(),
            110f
        )
        val sureHeight = AutoSizeUtils.dp2px(
            App.getSdkContext(),
            40f
        )
        val sureParams =
            LinearLayout.LayoutParams(sureWidth, sureHeight)

        // 点击事件
        tvIknow.setOnClickListener(View.OnClickListener { view: View? -> // 退出应用
            ActivityUtils.finishAllActivities() // 结束应用
            // Finishes every activity and then ends the process with status 0.
            System.exit(0)
            illustrateDialog!!.dismiss()
        })
        tvSure.setOnClickListener(View.OnClickListener { view: View? ->
            WebActivity.start(
                context,
                customerClickUrl + record.userId,
                "客服"
            )
            // The page opened in WebActivity uses customerClickUrl with record.userId appended
            // directly to its end.
            illustrateDialog!!.dismiss()
        })

        // 设置弹窗
        illustrateDialog!!.setTitleMargin(24)
            .setShowDivider(true)
            .setTitle("温馨提示")
            .addContent(tvReason)

        // The time row is added only when bannedEndDate is non-empty and parses to a value above
        // 0.
        if (!TextUtils.isEmpty(record.bannedEndDate) && CommonUtils2.parseLongSafe(record.bannedEndDate) > 0) {
            illustrateDialog!!.addContent(tvTime)
        }

        illustrateDialog!!.addButton(tvIknow)

        // 是否需要显示第二个btn
        if (record.isShowCustomer) {
            // The second button gets a 17dp left margin and is added only when
            // record.isShowCustomer is true.
            sureParams.leftMargin =
                AutoSizeUtils.dp2px(App.getSdkContext(), 17f)
            tvSure.layoutParams = sureParams
            illustrateDialog!!.addButton(tvSure)
        }

        // Shown through XPopup.Builder using the same builder chain as the exit dialog.
        XPopup.Builder(context)
            .mMlM1(Color.BLACK)
            .asCustom(illustrateDialog)
            .show()
    }

    /**
     * Runs when the logout dialog is confirmed: it copies the login response into UserInfo and
     * SPUtils, then sends the activity home.
     */
    private class LoginSuccessCallback(
        private val response: LoginResponse?,
        private val activity: LoginBindPhoneActivity
    ) :
        DialogCallback<Any> {
        override fun onConfirm(_data: Any?) {
            UserInfo.getInstance().setUserId(response?.userId.toString())
            UserInfo.getInstance().setUserSig(response?.sinVal)
            UserInfo.getInstance().setToken(response?.token)
            // response and regDate must be non-null, because the !! throws otherwise.
            UserInfo.getInstance().setRegData(response?.regDate!!)
            UserInfo.getInstance().setNewUserFlag(response!!.newUserFlag)
            SPUtils.getInstance().put("sp_is_real_name", response.isRealNameAuthPassed)
            SPUtils.getInstance().put("sp_last_login", GameSettings.retryCount)
            SPUtils.getInstance().put("sp_url_cos_head", response.cosFileHost)
            SPUtils.getInstance().put("sp_url_cos_source_head", response.getSourceHost)
            // Gender 0 leaves it unset; 1 maps to "man", and any other non-zero value maps to
            // "women".
            if (response.userGender != 0) {
                UserInfo.getInstance().setGender(if (response.userGender == 1) "man" else "women")
            }

            // Copies the live-open flag into SplashPresenter's shared field before home is opened.
            SplashPresenter.liveOpenState = response.isLiveOpenState
            activity.navigateHome()
        }
    }

    companion object {
        @JvmStatic
        fun finishAfterDialog(tag: Int, activity: LoginBindPhoneActivity) {
            // Tag 2 relaunches the splash screen before finishing; any other tag only finishes.
            if (tag == 2) {
                SplashActivity.launchSplash(activity, true)
            }
            activity.finish()
        }

        @JvmStatic
        fun finishAndRestart(tag: Int, activity: LoginBindPhoneActivity) {
            // Does the same as finishAfterDialog for every tag.
            finishAfterDialog(tag, activity)
        }

        fun start(context: Context) {
            // When AppConfig2.forceLogin is false, the user goes straight to BindPhoneActivity
            // with type 2; otherwise this page opens without extras, so onCreate starts quick
            // login.
            if (!AppConfig2.forceLogin) {
                BindPhoneActivity.start(context, 2)
                return
            }
            val intent = Intent(
                context,
                LoginBindPhoneActivity::class.java
            )
            context.startActivity(intent)
        }

        /**
         * Builds an instance with the constructor directly; it is not started through an Intent.
         */
        fun newActivity(): LoginBindPhoneActivity {
            return LoginBindPhoneActivity()
        }

        /**
         * Fills the three extras that onCreate reads; a non-empty phone skips quick login and
         * shows msg with that number.
         */
        fun startWithError(context: Context, msg: String, verifyCode: String, phone: String) {
            val intent = Intent(
                context,
                LoginBindPhoneActivity::class.java
            )
            intent.putExtra("errorMsg", msg)
            intent.putExtra("verifyCode", verifyCode)
            intent.putExtra("phone", phone)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows a centred limited-time recharge popup that lists a gift bag, counts down to the offer's
 * end and lets the user buy it with Alipay or WeChat Pay. The caller passes the offer through
 * setData and a success callback through setListener before the popup is created. onCreate then
 * fills in the list, price, config id and default payment type. Tapping buy requests an order from
 * the server, parses it by payment type, stores tracking values in GameSettings and hands the
 * order to the matching SDK. Alipay runs on a background thread and reports success on the UI
 * thread, while the WeChat path dismisses as soon as the request is sent.
 */
package com.zy.gamapp.dialogs

import loading.LoadingDialog
import app.analytics.AnalyticsTracker
import app.pay3.PayInfo
import app.pay3.WxApiHelper
import config.GameSettings

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager

import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.R
import com.zy.gamapp.databinding.DialogLimitRechargeBinding
import com.zy.gamapp.helper.CountDownTimerHelper
import com.zy.gamapp.model.responseBean.AliPayResponse
import com.zy.gamapp.model.responseBean.PayResult
import com.zy.gamapp.model.responseBean.RechargeResponse
import com.zy.gamapp.model.responseBean.WxPayResponse
import com.zy.gamapp.network.HttpCallback
import com.zy.gamapp.network.NetUtils
import com.zy.gamapp.network.model.responseBean.BaseResponse
import com.zy.gamapp.ui.adapter.ChatRechargeBagAdapter
import com.zy.gamapp.utils.BackgroundExecutor
import com.zy.gamapp.utils.ThreadUtils
import com.zy.gamlib.base.view.getLifecycleOwner

class ChatLimitRechargeDialog(context: Context) : CenterPopupView(context) {
    private lateinit var binding: DialogLimitRechargeBinding
    private var rechargeBagAdapter: ChatRechargeBagAdapter? = null
    /**
     * Filled from the offer's recharge config in onCreate. onBuyClick parses it as a float, so it
     * must hold a number when buy is tapped.
     */
    var rechargePrice: String? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Must be set before an Alipay payment succeeds, because onPaySucceeded invokes it
     * unconditionally.
     */
    private lateinit var listener: () -> Unit
    /**
     * Only read in onCreate and startCountdown, so setData has to be called before the popup is
     * created to take effect.
     */
    private var rechargeResponse: RechargeResponse? = null

    private var rechargeConfigId = 0

    //支付方式
    private var payType = 1

    fun setData(rechargeResponse: RechargeResponse) {
        this.rechargeResponse = rechargeResponse
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * Checks run in order: a payment method, then WeChat installed, then a price. Only after all
     * three pass does the order request go out.
     */
    private fun onBuyClick(view: View) {
        if (payType == 0) {
            ToastUtil.toastShortMessage("没有选择支付方式")
            return
        }
        if (payType == 2 && !WxApiHelper.getInstance().isWxInstalled) {
            ToastUtils.showShort("请安装微信")
            return
        }
        showLoading()
        if (TextUtils.isEmpty(rechargePrice)) {
            hideLoading()
            ToastUtil.toastShortMessage("请选择金额")
            return
        }
        // Stored here because payWithAlipay later reports this amount to analytics; for example,
        // "6" becomes 6.0f.
        GameSettings.volume = rechargePrice!!.toFloat()
        requestRecharge(rechargeConfigId, payType)
    }

    private fun payWithAlipay(orderInfo: String) {
        val aliPay = PayTask(context as Activity)
        // payV2 blocks until the Alipay flow ends, which is why runPayAsync calls this method off
        // the main thread.
        val result = aliPay.payV2(orderInfo, true)
        val payResult = PayResult(result)
        val resultInfo = payResult.result
        val resultStatus = payResult.resultStatus

        // The result status is 9000 on success; 6001 is shown as a cancellation and any other
        // status as a failure.
        if (TextUtils.equals(resultStatus, "9000")) {
            // 支付成功
            AnalyticsTracker.getInstance().trackPayment(
                GameSettings.serverHost,
                GameSettings.lastAccount, "CNY",
                GameSettings.volume
            )
            // The callback and dismiss touch the UI, so they are posted back to the main thread.
            ThreadUtils.runOnUiThread { this.onPaySucceeded() }
        } else if (TextUtils.equals(resultStatus, "6001")) {
            ToastUtil.toastShortMessage("取消支付，支付未完成")
        } else {
            ToastUtil.toastShortMessage("支付失败:$payResult")
        }
    }

    private fun showLoading() {
        // Dismisses any earlier loading dialog first, so repeated taps never leave an orphaned one
        // on screen.
        hideLoading()

        loadingDialog = LoadingDialog(context as Activity)
        loadingDialog?.setMessage("正在获取订单信息")
        loadingDialog?.show()
    }

    private fun hideLoading() {
        if (null != loadingDialog) loadingDialog?.dismiss()
    }

    private fun onPaySucceeded() {
        listener.invoke()
        dismiss()
    }

    /**
     * Copies the server's order fields into PayInfo for the WeChat request. This path dismisses
     * right away and does not invoke the listener here.
     */
    private fun payWithWeixin(bean: WxPayResponse.OrderInfoBean) {
        val info = PayInfo()
        info.appId = bean.appid
        info.setNonceStr(bean.nonceStr)
        info.prepayId = bean.prepayId
        info.partnerId = bean.partnerid
        info.sign = bean.paySign
        info.timestamp = bean.timeStamp
        info.packageValue = bean.packageX
        val pair = PayInfo.Pair2()
        pair.code = 2
        pair.label = "limit_recharge"
        WxApiHelper.getInstance().sendPayRequest(info)
        dismiss()
    }

    /**
     * Sends the user id, config id, payment type and price to the server. The callbacks hide the
     * loading dialog started by onBuyClick.
     */
    private fun requestRecharge(configId: Int, rechargeType: Int) {
        val map = ArrayMap<String, Any?>()
        map["userId"] = UserInfo.getInstance().getUserId()
        map["rechargeConfigId"] = configId
        map["rechargeType"] = rechargeType
        map["rechargePrice"] = rechargePrice
        NetUtils.requestLiveResponse(
            this,
            26,
            "userRechargeRecord",
            map,
            object : HttpCallback<BaseResponse<*>>() {
                override fun onFailure(code: Int, error: String) {
                    hideLoading()
                    ToastUtil.toastShortMessage("发布失败：$error")
                }

                override fun onSuccess(response: BaseResponse<*>?) {
                    hideLoading()
                    var rechargeResult: BaseResponse<*>? = null
                    val data = response?.data
                    // The same data is parsed into a different response type per method, and
                    // lastAccount records the channel label that later goes to analytics.
                    if (rechargeType == 1) {
                        rechargeResult = GsonUtils.fromJson(data, AliPayResponse::class.java)
                        GameSettings.lastAccount = "alipay"
                    }
                    if (rechargeType == 2) {
                        rechargeResult = GsonUtils.fromJson(data, WxPayResponse::class.java)
                        GameSettings.lastAccount = "weixinpay"
                    }
                    if (null != rechargeResult && rechargeResult.resultCode == 0) {
                        // Turns analytics on or off according to the userReport flag in the same
                        // payload, before any payment is tracked.
                        val reportEnabled = JsonUtils.getBoolean(data, "userReport")
                        AnalyticsTracker.getInstance().setEnabled(reportEnabled)


                        handlePayResponse(rechargeResult, rechargeType)
                    } else {
                        ToastUtil.toastShortMessage(response?.resultInfo)
                    }
                }
            })
    }

    /**
     * Returns the text between the first occurrence of each marker, or "" if either is missing.
     * For example, extractBetween("a[key]b", "[", "]") gives start 2 and end 5, which yields
     * "key". The end marker is expected to follow the start marker.
     */
    private fun extractBetween(str: String, strStart: String, strEnd: String): String {
        if (str.indexOf(strStart) < 0) {
            return ""
        }
        // 判断是否包含了结束字符串
        if (str.indexOf(strEnd) < 0) {
            return ""
        }
        // 计算起始字符串结束的位置
        val start = str.indexOf(strStart) + strStart.length
        // 计算结束字符串开始的位置
        val end = str.indexOf(strEnd)
        // 返回结果
        return str.substring(start, end)
    }

    private fun handlePayResponse(rechargeResult: BaseResponse<*>?, rechargeType: Int) {
        when (rechargeType) {
            1 -> {
                rechargeResult as AliPayResponse
                val orderInfo = rechargeResult.orderInfo
                // For Alipay, the trade number is cut out of the URL-encoded order string between
                // these two markers. For WeChat, it comes directly from outTradeNo.
                GameSettings.serverHost = extractBetween(
                    orderInfo,
                    "out_trade_no%22%3A%22", "%22%2C%22subject"
                )
                runPayAsync(rechargeResult.orderInfo)
            }
            2 -> {
                rechargeResult as WxPayResponse
                GameSettings.serverHost = rechargeResult.orderInfoBean.outTradeNo
                payWithWeixin(rechargeResult.orderInfoBean)
            }
        }
    }

    /**
     * The countdown starts from rechargeEndTime minus the current time, ticks once a second and is
     * bound to the lifecycle of the countdown view.
     */
    private fun startCountdown() {
        CountDownTimerHelper.create()
            .bindLifecycle(binding.tvCountdown.getLifecycleOwner())
            .setDuration(1000)
            .setStartMillis(
                (rechargeResponse?.rechargeEndTime
                    ?.minus(System.currentTimeMillis()))!!
            )
            .setTickListener {
                binding.tvCountdown.text =
                    "活动倒计时：" + DateTimeUtil.getDatePoor(it)
            }
            .setFinishListener {
                binding.tvCountdown.text = "活动已结束"
            }.start()
    }

    fun onAliPayClick(view: View) {
        selectPayType(1)
    }

    private fun onWxPayClick(view: View) {
        selectPayType(2)
    }

    /**
     * Any other type still updates payType but leaves both check icons unchanged.
     */
    private fun selectPayType(type: Int) {
        payType = type
        when (type) {
            1 -> {
                binding.aliPayIv.setImageResource(R.mipmap.zentetec_ic_charge_bag_checked)
                binding.wxPayIv.setImageResource(R.mipmap.zentetec_ic_charge_bag_uncheck)
            }
            2 -> {
                binding.aliPayIv.setImageResource(R.mipmap.zentetec_ic_charge_bag_uncheck)
                binding.wxPayIv.setImageResource(R.mipmap.zentetec_ic_charge_bag_checked)
            }
        }
    }

    /**
     * The binding must exist before anything below touches the views, and startCountdown relies on
     * it too.
     */
    override fun onCreate() {
        super.onCreate()
        binding = DialogLimitRechargeBinding.bind(
            popupImplView
        )

        binding.bagRcv.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        rechargeBagAdapter = ChatRechargeBagAdapter()
        binding.bagRcv.setAdapter(rechargeBagAdapter)

        // Without an offer, the list stays empty and rechargePrice stays null, so a buy tap ends
        // at the "select an amount" toast.
        if (null != rechargeResponse) {
            rechargeBagAdapter?.setList(rechargeResponse!!.giftBag.giftBagMembers)
            rechargePrice = rechargeResponse!!.rechargeConfig.rechargePrice
            rechargeConfigId = rechargeResponse!!.rechargeConfig.rechargeConfigId.toInt()
            binding.tvBuy.text = rechargePrice + "元抢购"
            startCountdown()

            //默认选中
            for (i in 0 until rechargeResponse!!.rechargeTypeList.size) {
                val rechargeTypeListBean =
                    rechargeResponse!!.rechargeTypeList[i] as RechargeResponse.RechargeTypeListBean
                if (rechargeTypeListBean.isDefault == 1) selectPayType(rechargeTypeListBean.id)
            }
        }

        binding.aliPayLayout.setOnClickListener { view: View -> this.onAliPayClick(view) }
        binding.wxPayLayout.setOnClickListener { view: View -> this.onWxPayClick(view) }
        binding.btnBuy.setOnClickListener { view: View -> this.onBuyClick(view) }
        binding.ivClose.setOnClickListener { view: View -> this.onCloseClick(view) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Runs payWithAlipay on BackgroundExecutor because its SDK call blocks.
     */
    fun runPayAsync(orderInfo: String) {
        val payRunnable = Runnable { payWithAlipay(orderInfo) }
        BackgroundExecutor.execute(payRunnable)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_limit_recharge
    }

    /**
     * Lets the popup span the full screen width.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }
}

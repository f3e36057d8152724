/*
 * Checkout sheet for one recharge config. The host sets the price text and config id, and the two
 * buttons call pay with type 1 or 2. The presenter is attached in onCreate and detached on
 * dismiss; it creates the order and calls back onPayResult. For type 1 the order string goes to
 * PayTask on a background thread, and the outcome is toasted on the UI thread. For type 2 the
 * order fields are copied into a PayInfo and sent through WxApiHelper. The sheet closes as soon as
 * the result callback runs.
 */
package com.zy.gamapp.dialogs;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.AliPayResponse;
import com.zy.gamapp.model.responseBean.PayResult;
import com.zy.gamapp.model.responseBean.RechargeResponse;
import com.zy.gamapp.model.responseBean.WxPayResponse;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.utils.BackgroundExecutor;
import com.zy.gamapp.utils.ThreadUtils;

import app.livechat.RechargePresenter;
import app.livechat.RechargeView;
import app.pay3.PayInfo;
import app.pay3.WxApiHelper;

/**
 * Pays one recharge config: shows the price and lets the user pay with Alipay or WeChat. The
 * order is created through the recharge presenter and handed to the chosen pay SDK.
 */
public class CashierDialog extends BottomPopupView implements RechargeView {
    private String money;
    private int rechargeConfigId;
    private final RechargePresenter presenter = new RechargePresenter();

    public CashierDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_cashier;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setRechargeConfigId(int rechargeConfigId) {
        this.rechargeConfigId = rechargeConfigId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Pairs with the presenter.onDetach call in onDismiss.
        presenter.onAttach(this);
        ((TextView) findViewById(R.id.cashier_money_tv)).setText("¥" + money);
        findViewById(R.id.cashier_alipay_btn).setOnClickListener(v -> pay(1));
        findViewById(R.id.cashier_wechat_btn).setOnClickListener(v -> pay(2));
    }

    private void pay(int payType) {
        // Type 2 needs the WeChat app. Without it, a toast is shown and no order is created.
        if (payType == 2 && !WxApiHelper.getInstance().isWxInstalled()) {
            ToastUtils.showShort("请安装微信");
            return;
        }
        // The config id is sent as a string. The 0 and "OTHER" arguments are the same for every
        // order made from this sheet.
        presenter.pay((FragmentActivity) getContext(), String.valueOf(rechargeConfigId), payType, 0, "OTHER");
    }

    @Override
    public void onRechargeInfoLoaded(RechargeResponse response) {
    }

    @Override
    public void onPayResult(BaseResponse response, int payType) {
        if (payType == 1) {
            // For type 1 the response is cast to AliPayResponse, so the presenter must return that
            // type for this pay type.
            String orderInfo = ((AliPayResponse) response).getOrderInfo();
            BackgroundExecutor.execute(() -> {
                // payV2 blocks until the pay flow ends, so it runs on BackgroundExecutor rather
                // than on the UI thread. The sheet's context must be an Activity for this call.
                PayResult result = new PayResult(new PayTask((Activity) getContext()).payV2(orderInfo, true));
                // Only result status "9000" counts as paid. Any other status shows the second
                // toast.
                boolean paid = TextUtils.equals(result.getResultStatus(), "9000");
                // The toast is posted back to the UI thread from the background task.
                ThreadUtils.runOnUiThread(() -> ToastUtils.showShort(paid ? "充值成功" : "充值取消"));
            });
        } else if (payType == 2) {
            WxPayResponse.OrderInfoBean bean = ((WxPayResponse) response).getOrderInfoBean();
            // The order bean and PayInfo use different names for the same fields (for example
            // getPackageX fills packageValue), so each field is copied by hand.
            PayInfo info = new PayInfo();
            info.setAppId(bean.getAppid());
            info.setNonceStr(bean.getNonceStr());
            info.setPrepayId(bean.getPrepayId());
            info.setPartnerId(bean.getPartnerid());
            info.setSign(bean.getPaySign());
            info.setTimestamp(bean.getTimeStamp());
            info.setPackageValue(bean.getPackageX());
            WxApiHelper.getInstance().sendPayRequest(info);
        }
        // Runs for every pay type, including types other than 1 and 2, where nothing is sent. For
        // type 1 the sheet closes while the background payment is still running.
        dismiss();
    }

    @Override
    public void onDismiss() {
        // Detaches on every dismiss, matching the attach made in onCreate.
        presenter.onDetach();
        super.onDismiss();
    }
}

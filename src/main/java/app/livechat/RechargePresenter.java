/*
 * Sends the recharge screen's three server calls through NetUtils.requestRechargeData, each tagged
 * with one of the action numbers below, and reports every answer to the attached RechargeView. A
 * screen loads the offer first. Then pay or createOrder creates an order, and its pay parameters
 * go back to the view together with the pay type. After the payment app reports success,
 * onPaySuccess or checkOrder confirms the order by its trade number. Every callback checks
 * isViewAttached first, so answers that arrive after the screen has detached are dropped.
 */
package app.livechat;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.AliPayResponse;
import com.zy.gamapp.model.responseBean.RechargeResponse;
import com.zy.gamapp.model.responseBean.WxPayResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.Map;

/**
 * Diamond recharge: loads the offer (configs, pay types, vouchers, banners), creates an order for
 * the chosen config and pay type (1 Alipay, 2 WeChat) and confirms a paid order by its trade
 * number.
 */
public class RechargePresenter extends BasePresenter<RechargeView> {
    public static final int ACTION_RECHARGE_INFO = 511;
    public static final int ACTION_CREATE_ORDER = 512;
    public static final int ACTION_CHECK_ORDER = 513;

    /** The offer for a scene; requireDiamond is what the scene lacks (0 for none). */
    public void loadRechargeInfo(LifecycleOwner owner, String scene, int requireDiamond) {
        // Every request sends the signed-in user's id from UserInfo, so a user must be signed in
        // before the screen loads the offer.
        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("scene", scene);
        params.put("requireDiamond", requireDiamond);
        NetUtils.requestRechargeData(owner, ACTION_RECHARGE_INFO, "", params, RechargeResponse.class,
                new HttpCallback<RechargeResponse>() {
                    @Override
                    public void onSuccess(RechargeResponse response) {
                        if (isViewAttached()) {
                            // A null response reaches the view as a null offer, so
                            // onRechargeInfoLoaded must accept null.
                            mvpView.onRechargeInfoLoaded(response == null ? null : response.getResponseBean());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Both failure paths first show the generic request error and then pass on
                        // the code; only a server failure also passes its message.
                        if (!isViewAttached()) return;
                        mvpView.showRequestError();
                        mvpView.onError(code);
                    }

                    @Override
                    public void onServerFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        mvpView.showRequestError();
                        mvpView.networkError(code, msg);
                    }
                });
    }

    public void getRechargeInfo(LifecycleOwner owner) {
        // Loads the offer with scene "OTHER" and requireDiamond 0, meaning the scene lacks
        // nothing.
        loadRechargeInfo(owner, "OTHER", 0);
    }

    /** Creates the order; the screen gets the pay parameters of the chosen pay type. */
    public void pay(LifecycleOwner owner, String rechargeConfigId, int payType, int voucherId, String scene) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("rechargeConfigId", rechargeConfigId);
        params.put("payType", payType);
        params.put("voucherId", voucherId);
        params.put("scene", scene);
        // The response class follows the pay type: 2 parses as WxPayResponse, and 1 or any other
        // value parses as AliPayResponse. The double cast only satisfies the generic parameter of
        // requestRechargeData.
        Class<? extends BaseResponse> type = payType == 2 ? WxPayResponse.class : AliPayResponse.class;
        NetUtils.requestRechargeData(owner, ACTION_CREATE_ORDER, "", params, (Class<BaseResponse>) (Class<?>) type,
                new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (!isViewAttached()) return;
                        mvpView.hideLoading();
                        BaseResponse order = response == null ? null : (BaseResponse) response.getResponseBean();
                        // Loading is hidden in every case, but when there is no order bean the
                        // view gets neither a pay result nor a message.
                        if (order != null) mvpView.onPayResult(order, payType);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        mvpView.hideLoading();
                        mvpView.showMessage(msg);
                    }
                });
    }

    public void createOrder(LifecycleOwner owner, String rechargeConfigId, int payType, int voucherId, String scene) {
        // Sends the same request as pay with the same five arguments.
        pay(owner, rechargeConfigId, payType, voucherId, scene);
    }

    /** Confirms a paid order; a voucher it used is gone, so the screen reselects vouchers. */
    public void onPaySuccess(Object owner, String outTradeNo) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("outTradeNo", outTradeNo);
        // Only the user and the trade number are sent. A success carries nothing the view reads;
        // it only tells the view to reselect vouchers.
        NetUtils.requestRechargeData(owner, ACTION_CHECK_ORDER, "", params, BaseResponse.class,
                new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (isViewAttached()) mvpView.onVoucherRefreshNeeded();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isViewAttached()) mvpView.showMessage(msg);
                    }
                });
    }

    public void checkOrder(LifecycleOwner owner, String outTradeNo) {
        // Does the same confirmation as onPaySuccess, but takes a LifecycleOwner where
        // onPaySuccess accepts any Object.
        onPaySuccess(owner, outTradeNo);
    }

    @Override
    public void onDetach() {
        // The view hears of the detach before the base class's own detach runs; a null view is
        // skipped.
        if (mvpView != null) mvpView.onPresenterDetached();
        super.onDetach();
    }
}

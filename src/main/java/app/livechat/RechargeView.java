package app.livechat;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.RechargeResponse;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

/**
 * A recharge screen (the recharge page or the bottom recharge popup). The presenter hands it the
 * offer, an order to pay (1 Alipay, 2 WeChat) and failures; the other members are for the
 * screens that use them.
 */
public interface RechargeView extends MvpView {
    void onRechargeInfoLoaded(RechargeResponse response);

    void onPayResult(BaseResponse response, int payType);

    /** The offer failed to load. */
    default void showRequestError() {
    }

    default void onError(int code) {
    }

    default void networkError(int code, String msg) {
    }

    /** A paid order used a voucher: the next load picks the default voucher again. */
    default void onVoucherRefreshNeeded() {
    }

    default void onPresenterDetached() {
    }

    default boolean isNetworkConnected() {
        return true;
    }

    default void showMessage(int msgId) {
    }

    default void showLoading(String... loadDesc) {
    }

    default void hideKeyboard() {
    }

    default void showKeyBoard() {
    }

    default void reloadData() {
    }
}

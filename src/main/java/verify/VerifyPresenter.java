/*
 * Drives the real-name screen through three server requests, each sent with
 * NetUtils.requestDiamondData under its own action code and answered through an HttpCallback.
 * requestCertify sends the name and ID number read from the view, and on success passes the
 * returned order id and certify id to the view's face check. queryCertifyResult then asks for the
 * outcome and tells the view whether it passed. loadCustomServer fetches the customer-service
 * data. Every callback checks isViewAttached before touching mvpView, so a reply that arrives
 * after the view has detached is dropped.
 */
package verify;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.CustomServerResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

/**
 * Real-name certification: opens a certification for the typed name and ID number, asks for its
 * result after the face check, and loads the customer-service links.
 */
public class VerifyPresenter extends BasePresenter<VerifyView> {
    /**
     * Action codes that each request method passes to NetUtils, one per request.
     */
    public static final int ACTION_CERTIFY_INIT = 531;
    public static final int ACTION_CERTIFY_RESULT = 532;
    public static final int ACTION_CUSTOM_SERVER = 533;

    /** The opened certification: the order it belongs to and the id the face check runs with. */
    public static class CertifyResponse extends BaseResponse<CertifyResponse> {
        private String orderId;
        private String certifyId;
        /**
         * Read by queryCertifyResult: only a bean with passed true counts as a successful
         * certification.
         */
        private boolean passed;

        public String getOrderId() { return orderId; }

        public String getCertifyId() { return certifyId; }

        public boolean isPassed() { return passed; }
    }

    public static class CustomServerResult extends BaseResponse<CustomServerResponse> {
    }

    public void requestCertify(LifecycleOwner owner) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        // Name and ID number are trimmed, so spaces typed around them are not sent.
        params.put("realName", mvpView.getRealName().trim());
        params.put("idCardNumber", mvpView.getIdCardNumber().trim());
        // This overload sends every field of the params map; the other two requests pass a single
        // key and value instead.
        NetUtils.requestDiamondData(owner, ACTION_CERTIFY_INIT, "", params, CertifyResponse.class,
                new HttpCallback<CertifyResponse>() {
                    @Override
                    public void onSuccess(CertifyResponse response) {
                        CertifyResponse bean = response.getResponseBean();
                        // A reply without a response bean makes no call on the view at all.
                        if (isViewAttached() && bean != null) {
                            mvpView.startFaceVerify(bean.getOrderId(), bean.getCertifyId());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isViewAttached()) mvpView.showErrorDialog(code, msg);
                    }
                });
    }

    public void queryCertifyResult(LifecycleOwner owner) {
        NetUtils.requestDiamondData(owner, ACTION_CERTIFY_RESULT, "userId", UserInfo.getInstance().getUserId(),
                CertifyResponse.class, new HttpCallback<CertifyResponse>() {
                    @Override
                    public void onSuccess(CertifyResponse response) {
                        if (!isViewAttached()) return;
                        CertifyResponse bean = response.getResponseBean();
                        // A missing bean and a bean that did not pass are both reported as
                        // failure, with the response's result info as the message.
                        if (bean != null && bean.isPassed()) {
                            mvpView.onVerifySuccess();
                        } else {
                            mvpView.onVerifyFailed(response.getResultInfo());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isViewAttached()) mvpView.onVerifyFailed(msg);
                    }
                });
    }

    public void loadCustomServer(LifecycleOwner owner) {
        NetUtils.requestDiamondData(owner, ACTION_CUSTOM_SERVER, "userId", UserInfo.getInstance().getUserId(),
                CustomServerResult.class, new HttpCallback<CustomServerResult>() {
                    @Override
                    public void onSuccess(CustomServerResult response) {
                        if (isViewAttached()) mvpView.onCustomServerLoaded(response.getResponseBean());
                    }

                    // Failures make no call on the view, so the customer-service data simply stays
                    // unloaded.
                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }
}

/*
 * Fetches the current voice signature and publishes a new one, reporting through VoiceSignView.
 * The load passes the unwrapped response bean to onVoiceSignLoaded and sends failures to onError.
 * Publishing posts the caller's map and, on success, hands that same map back rather than anything
 * from the response.
 */
package introduce.mvp;

import androidx.lifecycle.LifecycleOwner;

import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.VoiceSignSimpleResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.Map;

public class VoiceSignPresenter extends BasePresenter<VoiceSignView> {

    public void loadVoiceSign(LifecycleOwner fragment) {

        NetUtils.requestClassLive(fragment, 66, VoiceSignSimpleResponse.class, new HttpCallback<VoiceSignSimpleResponse>() {
            @Override
            public void onSuccess(VoiceSignSimpleResponse voiceSignSimpleResponse) {

                mvpView.onVoiceSignLoaded(voiceSignSimpleResponse.getResponseBean());
            }

            @Override
            public void onFailure(int code, String errMsg) {

                mvpView.onError(errMsg);
            }
        });
    }

    @Override
    public void handleApiError(Exception e) {

    }

    public void publishVoiceSign(LifecycleOwner lifecycleOwner, final Map<String, Object> requestBody) {

        NetUtils.requestRechargeMapResponse(lifecycleOwner, 65, requestBody, new HttpCallback<BaseResponse>() {
            @Override
            public void onFailure(int code, String errMsg) {
                // A failure shows a fixed prefix followed by the server message, and it also
                // clears the loading state.
                mvpView.showMessage("语音签名发布失败 " + errMsg);
                mvpView.hideLoading();
            }

            @Override
            public void onSuccess(BaseResponse response) {

                // The view receives the map it sent, so it can show the published values without
                // reading the server's reply.
                mvpView.onVoiceSignPublished(requestBody);
            }
        });
    }
}

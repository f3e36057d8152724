package app.chat.mvp;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.RecordResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

/**
 * Voice screen presenter. Request codes: 59 loads records, 56 sends and 57 sends a single id.
 */
public class VoiceSendPresenter extends BasePresenter<RecordListView> {

    public static final String TAG = "Mllm1";

    @Override
    public void handleApiError(Exception e) {

    }

    public void loadRecords(LifecycleOwner owner) {
        NetUtils.requestEmptyClass(owner, 59, RecordResponse.class, new HttpCallback<RecordResponse>() {

            @Override
            public void onSuccess(RecordResponse response) {
                mvpView.showRecords(response.getResponseBean());
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.showMessage(message);
                mvpView.hideLoading();
            }
        });
    }

    /**
     * params are built by the caller and sent unchanged with code 56.
     */
    public void sendVoiceMessage(LifecycleOwner owner, ArrayMap<String, Object> params) {
        NetUtils.requestLiveResponse(owner, 56, "userSendVoice", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.showEmptyState();
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.showMessage(message);
                mvpView.hideLoading();
            }
        });
    }

    /**
     * voiceDuration is not sent. It is only handed back to updateCounts together with index on
     * success.
     */
    public void resendVoice(LifecycleOwner owner, final int index, final int voiceDuration) {
        ArrayMap<String, Object> stringObjectArrayMap = new ArrayMap<>();
        stringObjectArrayMap.put("id", index);
        NetUtils.requestLiveResponse(owner, 57, "userSendVoice", stringObjectArrayMap, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.updateCounts(voiceDuration, index);
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.showMessage(message);
                mvpView.hideLoading();
            }
        });
    }
}

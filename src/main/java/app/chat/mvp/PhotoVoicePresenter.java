package app.chat.mvp;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.RecordResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.List;

/**
 * Request codes match VoiceSendPresenter: 56 sends with messageType etc., 57 sends only an id, and
 * 59 loads records.
 */
public class PhotoVoicePresenter extends BasePresenter<RecordSummaryView> {

        /**
         * index is sent as the "id" value and passed back to setDefaultPhotoSetting on success.
         */
        public void resendVoice(LifecycleOwner owner, final int index) {
            ArrayMap<String, Object> stringObjectArrayMap = new ArrayMap<>();
            stringObjectArrayMap.put("id", index);
            NetUtils.requestLiveResponse(owner, 57, "userSendVoice", stringObjectArrayMap, new HttpCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // hideLoading is called only in onFailure.
                    mvpView.setDefaultPhotoSetting(index);
                }

                @Override
                public void onFailure(int code, String message) {
                    mvpView.showMessage(message);
                    mvpView.hideLoading();
                }
            });
        }

        /**
         * A photo goes out as messageType 3 with an empty name, the content "图片" and voiceDuration
         * 0. Both lists are put into the map as they are.
         */
        public void sendPhotoMessage(LifecycleOwner owner, List<String> photos, List<String> photosParams) {
            ArrayMap<String, Object> stringObjectArrayMap = new ArrayMap<>();
            stringObjectArrayMap.put("messageType", 3);
            stringObjectArrayMap.put("photos", photos);
            stringObjectArrayMap.put("photosParams", photosParams);
            stringObjectArrayMap.put("messageName", "");
            stringObjectArrayMap.put("messageContent", "图片");
            stringObjectArrayMap.put("voiceDuration", 0);
            NetUtils.requestLiveResponse(owner, 56, "userSendVoice", stringObjectArrayMap, new HttpCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    mvpView.showPhotosEmpty();
                }

                @Override
                public void onFailure(int code, String message) {
                    mvpView.showMessage(message);
                    mvpView.hideLoading();
                }
            });
        }

        public void loadRecords(LifecycleOwner owner) {
            NetUtils.requestEmptyClass(owner, 59, RecordResponse.class, new HttpCallback<RecordResponse>() {

                @Override
                public void onSuccess(RecordResponse response) {
                    // The view receives getResponseBean(), not the response itself.
                    mvpView.showSummary(response.getResponseBean());
                }

                @Override
                public void onFailure(int code, String message) {
                    mvpView.showMessage(message);
                }
            });
        }

        @Override
        public void handleApiError(Exception e) {

        }

}

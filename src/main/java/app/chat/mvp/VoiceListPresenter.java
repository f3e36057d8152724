/*
 * Presenter for a list of saved voice messages, feeding a FastMessageView. It loads the list with
 * request code 59, resends one entry by its string id with code 57 and renames one with code 58,
 * all through NetUtils under the userSendVoice key. The positions and indexes that callers pass
 * are not sent; the callbacks capture them and hand them back to the view on success so it can
 * update that row. Failures in this class only show the message and do not call hideLoading.
 */
package app.chat.mvp;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.RecordResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class VoiceListPresenter extends BasePresenter<FastMessageView> {

        public static final String TAG = "Mmmllmmm";

        public void loadVoiceList(LifecycleOwner owner) {
            NetUtils.requestClassLive(owner, 59, RecordResponse.class, new HttpCallback<RecordResponse>() {

                @Override
                public void onSuccess(RecordResponse response) {
                    // Only the userSendVoices list inside the response bean reaches the view, so
                    // any other record data in the same code 59 reply is dropped here.
                    mvpView.showFastMessages(response.getResponseBean().getUserSendVoices());
                }

                @Override
                public void onFailure(int code, String message) {
                    mvpView.showMessage(message);
                }
            });
        }

        public void resendVoiceById(LifecycleOwner owner, final String id, final int position) {
            ArrayMap<String, Object> stringObjectArrayMap = new ArrayMap<>();
            stringObjectArrayMap.put("id", id);
            NetUtils.requestLiveResponse(owner, 57, "userSendVoice", stringObjectArrayMap, new HttpCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    mvpView.showError(position, id);
                }

                @Override
                public void onFailure(int code, String message) {
                    mvpView.showMessage(message);
                }
            });
        }

        /**
         * Sends the new name as messageName alongside the id; index is only used to tell the view
         * which row to show as selected after success.
         */
        public void renameVoice(LifecycleOwner owner, final String id, String name, final int index) {
            ArrayMap<String, Object> stringObjectArrayMap = new ArrayMap<>();
            stringObjectArrayMap.put("id", id);
            stringObjectArrayMap.put("messageName", name);
            NetUtils.requestLiveResponse(owner, 58, "userSendVoice", stringObjectArrayMap, new HttpCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    mvpView.showSelectedType(index);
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

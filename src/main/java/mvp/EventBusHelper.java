/*
 * Fetches example greetings and saves recorded voice greetings for the recorder screen.
 * loadGreetExamples maps each word greeting to its message text and hands the resulting list to
 * the view. submitAudio sends the recording's url as messageContent along with its name and
 * duration, then reports onSuccess, or onError with the server message.
 */
package mvp;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.RecordResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the voice-greeting recorder: 59 gives the user's word greetings (shown as lines to
 * read), 56 saves the recording as a voice greeting (messageType 1).
 */
public class EventBusHelper extends BasePresenter<InterviewView> {

    public void loadGreetExamples(LifecycleOwner owner) {
        NetUtils.requestClassLive(owner, 59, RecordResponse.class, new HttpCallback<RecordResponse>() {
            @Override
            public void onSuccess(RecordResponse response) {
                // A null word list gives an empty list, so the view is still called and can clear
                // the lines it shows.
                List<String> lines = new ArrayList<>();
                List<FastMessageBean> words = response.getResponseBean().getUserSendWords();
                if (words != null) {
                    for (FastMessageBean word : words) lines.add(word.getMessageContent());
                }
                mvpView.onGreetExamplesLoaded(lines);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showMessage(msg);
            }
        });
    }

    public void submitAudio(LifecycleOwner owner, String name, String audioUrl, int seconds) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // messageType 1 marks the greeting as voice. messageContent carries the recording's url
        // string, not its bytes, and voiceDuration is the seconds count the caller passes in.
        params.put("messageType", 1);
        params.put("messageName", name);
        params.put("messageContent", audioUrl);
        params.put("voiceDuration", seconds);
        // This overload takes an extra string key before the map and uses a plain BaseResponse
        // callback. The reply body is never read; only success or failure matters.
        NetUtils.requestLiveResponse(owner, 56, "userSendVoice", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.onSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onError(msg);
            }
        });
    }
}

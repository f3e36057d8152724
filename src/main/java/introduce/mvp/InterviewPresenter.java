/*
 * Fetches interview questions and saves a user's answer through NetUtils, passing results to the
 * attached InterviewView. Each request is bound to the given LifecycleOwner. Each reports back
 * through mvpView from its HttpCallback, so a view must be attached when the callback fires.
 */
package introduce.mvp;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.InterviewBean;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class InterviewPresenter extends BasePresenter<InterviewView> {

    @Override
    public void handleApiError(Exception e) {

    }

    public void loadInterviewQuestions(LifecycleOwner lifecycleOwner) {

        NetUtils.requestClassLive(lifecycleOwner, 70, InterviewBean.class, new HttpCallback<InterviewBean>() {
            @Override
            public void onSuccess(InterviewBean bean) {

                // Unwraps the response down to the question list, so the view never sees the rest
                // of the payload.
                mvpView.showInterviewQuestions(bean.getResponseBean().getInterviewQuestions());
            }

            @Override
            public void onFailure(int code, String errMsg) {
                mvpView.showMessage(errMsg);
            }
        });
    }

    public void saveInterview(LifecycleOwner lifecycleOwner, ArrayMap<String, Object> requestBody, InterviewBean.Interview interview) {

        NetUtils.requestRechargeData(lifecycleOwner, 71, "userInterview", requestBody, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {

                // The answer is copied from the request's "answer" entry onto the local interview
                // only after the server accepts the save, so the view gets an updated item. That
                // entry must be a String or null, or the cast throws.
                interview.setAnswer((String) requestBody.get("answer"));
                mvpView.onInterviewSaved(interview);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                mvpView.onError(errMsg);
            }
        });
    }
}

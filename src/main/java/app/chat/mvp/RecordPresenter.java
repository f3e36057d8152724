package app.chat.mvp;

import androidx.lifecycle.LifecycleOwner;

import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.RecordResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;

public class RecordPresenter extends BasePresenter<RecordView> {

    public void loadRecords(LifecycleOwner owner) {
        // Fetches the record data and passes the whole response bean to the view. On failure only
        // the message text reaches the view, and the code is dropped.
        NetUtils.requestEmptyClass(owner, 59, RecordResponse.class, new HttpCallback<RecordResponse>() {
            @Override
            public void onSuccess(RecordResponse baseResponse) {
                mvpView.showRecords(baseResponse.getResponseBean());
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showMessage(msg);
            }
        });
    }

    @Override
    public void handleApiError(Exception e) {

    }
}

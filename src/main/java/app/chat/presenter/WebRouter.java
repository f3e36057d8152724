package app.chat.presenter;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.CallRecordResponse;

/** The call record list CallRecordPresenter fills: a page (null on failure), a deleted row, an unblock. */
public interface WebRouter extends MvpView {
    void showCallRecords(CallRecordResponse records);

    void onRecordDeleted(CallRecordResponse.CallRecord record);

    void onLikeSuccess();
}

/*
 * Presenter for invite bind records. loadBindRecords sends the user id and page under
 * ACTION_BIND_RECORDS and parses the reply as RecordsResult. It hands a non-null page to the view,
 * or the error message on failure; both branches first check that the view is still attached.
 */
package bindinvite;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.InviteBindRecordResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

/** Loads the users bound to an invite code, one page at a time (pages count from 1). */
public class BindInvitePresenter extends BasePresenter<BindInviteView> {
    public static final int ACTION_BIND_RECORDS = 534;

    /**
     * Concrete subclass that fixes the generic type, so the network layer can parse the reply by
     * class.
     */
    public static class RecordsResult extends BaseResponse<InviteBindRecordResponse> {
    }

    public void loadBindRecords(LifecycleOwner owner, String userId, int page) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", userId);
        params.put("curPage", page);
        NetUtils.requestDiamondData(owner, ACTION_BIND_RECORDS, "", params, RecordsResult.class,
                new HttpCallback<RecordsResult>() {
                    @Override
                    public void onSuccess(RecordsResult response) {
                        // A successful reply without a body is dropped, and the view gets no
                        // callback.
                        if (isViewAttached() && response.getResponseBean() != null) {
                            mvpView.onRecordsLoaded(response.getResponseBean());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isViewAttached()) mvpView.showMessage(msg);
                    }
                });
    }
}

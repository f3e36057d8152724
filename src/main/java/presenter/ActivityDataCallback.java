package presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.helper.FriendHelper;
import com.zy.gamapp.model.responseBean.CloseFriendsResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;

/** Close friends: pages of the list (action 50, netizen) and removing one from the IM friend list. */
public class ActivityDataCallback extends BasePresenter<DateUtils2> {
    public int pageNum = 1;

    /** A refresh asks for page 1; a load-more for the next page. */
    public void getFriendList(Object tag, boolean isRefresh, int sortType, int onlyOnline) {
        pageNum = isRefresh ? 1 : pageNum + 1;
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("pageNum", pageNum);
        params.put("sortType", sortType);
        params.put("onLine", onlyOnline);
        NetUtils.requestRechargeData(tag, 50, "netizen", params, CloseFriendsResponse.class, new HttpCallback<CloseFriendsResponse>() {
            @Override
            public void onSuccess(CloseFriendsResponse model) {
                if (mvpView != null) mvpView.onFriendsLoaded(model.getResponseBean().getUserNetizen(), isRefresh);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (!isRefresh) pageNum--;
                if (mvpView == null) return;
                mvpView.showMessage(message);
                mvpView.finishRefresh();
            }

            /** A network error: NetUtils has shown it, and the page is given back as above. */
            @Override
            public void onServerFailure(int code, String msg) {
                if (!isRefresh) pageNum--;
                if (mvpView != null) mvpView.finishRefresh();
            }
        });
    }

    /** The row at position leaves the list once the IM friend list has dropped the user. */
    public void deleteFriend(Object tag, String userId, int position) {
        FriendHelper.deleteFriend(userId, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (mvpView == null) return;
                if (msg.what == FriendHelper.DELETE_SUCCESS) {
                    mvpView.onFriendRemoved(position);
                } else {
                    mvpView.showMessage((String) msg.obj);
                }
            }
        });
    }
}

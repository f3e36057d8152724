/*
 * Presenter for the online-user list. It fetches pages from the server, tracks the current page in
 * a shared counter, and sends a login notice. It can also restore a list cached in
 * SharedPreferences under a key for each account. Every result or failure is reported to an
 * OnlineNotificationView.
 */
package app.chat.presenter;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.OnlineNotification;
import com.zy.gamapp.model.responseBean.OnlineNotificationResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线用户列表P层
 */
public class OnlineUsersPresenter extends BasePresenter<OnlineNotificationView> {

    /**
     * The page number of the most recent list request. loadOnlineUsers changes it before sending,
     * and the failure callbacks undo a load-more increment.
     */
    public int page = 1;

    /**
     * 加载在线用户列表
     */
    public void loadOnlineUsers(LifecycleOwner lifecycleOwner,boolean isRefresh) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        // Refresh resets to 1. Otherwise the counter goes up before the request is sent, e.g. 1
        // becomes 2 on the first load-more. A failed load-more rolls it back.
        page = isRefresh ? 1 : (page + 1);
        map.put("page", page);
        map.put("userId", UserInfo.getInstance().getUserId());
        // isRefresh is passed through with the data so the view can tell a first page from a later
        // one.
        NetUtils.requestRechargeData(lifecycleOwner, 84, "userInfo", map, OnlineNotificationResponse.class, new HttpCallback<OnlineNotificationResponse>() {
            @Override
            public void onSuccess(OnlineNotificationResponse model) {
                mvpView.showOnlineUsers(model.getResponseBean().getBaseData(), isRefresh);
            }

            @Override
            public void onServerFailure(int errorCode, String message) {
                super.onServerFailure(errorCode, message);
                // Both failure paths roll back a load-more, so a retry asks for the same page
                // again; for example, if page 3 fails the counter goes back to 2, and the next
                // load-more sends 3 again.
                if (!isRefresh) page--;
                mvpView.showLoadError();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (!isRefresh) page--;
                mvpView.showLoadError();
            }
        });
    }

    /**
     * 登录通知
     */
    public void sendLoginNotice(LifecycleOwner lifecycleOwner,String batchId,String toIds) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("batchId", batchId);
        map.put("fromUserId", toIds);
        map.put("toUserId", UserInfo.getInstance().getUserId());
        // A successful response needs no handling; only failures reach the view, as a load error.
        NetUtils.requestRechargeData(lifecycleOwner, 85, "sendLoginInfo", map, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {

            }

            @Override
            public void onServerFailure(int errorCode, String message) {
                super.onServerFailure(errorCode, message);
                mvpView.showLoadError();
            }

            @Override
            public void onFailure(int errorCode, String message) { // 其他网络失败
                mvpView.showLoadError();
            }
        });
    }

    /**
     * 显示缓存在线列表
     */
    public void loadCachedOnlineList() {
        List<OnlineNotification.OnlineUserBean> list = new ArrayList<>();
        // The key adds the current user id to the prefix, so each account reads its own cached
        // list.
        String remoteJson = SPUtils.getInstance().getString("sp_online_list" + UserInfo.getInstance().getUserId());
        // When nothing is stored, the view receives an empty list rather than being skipped.
        if (!StringUtils.isEmpty(remoteJson)) {
            list = GsonUtils.fromJson(remoteJson, new TypeToken<List<OnlineNotification.OnlineUserBean>>() {
            }.getType());
        }
        mvpView.showCachedOnlineUsers(list);
    }

    /**
     * Left empty; the callbacks above handle request errors themselves.
     */
    @Override
    public void handleApiError(Exception e) {

    }
}

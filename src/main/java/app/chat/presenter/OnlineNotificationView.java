package app.chat.presenter;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.OnlineNotification;

import java.util.List;

/** The online users list OnlineUsersPresenter fills: a loaded page, the cached list, or a failure. */
public interface OnlineNotificationView extends MvpView {
    void showOnlineUsers(List<OnlineNotification.OnlineUserBean> users, boolean isRefresh);

    void showCachedOnlineUsers(List<OnlineNotification.OnlineUserBean> users);

    void showLoadError();
}

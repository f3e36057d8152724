package presenter;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.CloseFriendsResponse;

import java.util.List;

/** The close friends list ActivityDataCallback fills: a page, a removed friend, an ended refresh. */
public interface DateUtils2 extends MvpView {
    void onFriendsLoaded(List<CloseFriendsResponse.UserNetizen> list, boolean isRefresh);

    void onFriendRemoved(int position);

    void finishRefresh();
}

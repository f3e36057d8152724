package blacklist;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.GetTargetUsersResponse;

public interface BlacklistView extends MvpView {


    /**
     * position is the list index the request was started for.
     */
    void onLikeSuccess(int position);

    void onBlockSuccess(int position);

    void showUsers(GetTargetUsersResponse users);

    /** Drops the row whose removal the server confirmed; screens that reload instead leave it. */
    default void removeSelectedItem() {
    }
}

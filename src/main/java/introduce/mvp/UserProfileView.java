package introduce.mvp;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.UserProfileInfoResponse;

public interface UserProfileView extends MvpView {

    /**
     * Receives the inner bean from getResponseBean, not the whole response.
     */
    void showUserProfile(UserProfileInfoResponse userProfileInfoResponse);

    void onBaseUpdated();

    /** Shows the real-name badge where the user has one; screens without it ignore this. */
    default void showRealVerified() {
    }
}

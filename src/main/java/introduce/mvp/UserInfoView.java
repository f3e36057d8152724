package introduce.mvp;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.business.DailyWholeData;
import com.zy.gamapp.model.responseBean.UserProfileInfoResponse;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

/**
 * Callbacks for the user info screen. Profile-load and save failures arrive through separate
 * methods.
 */
public interface UserInfoView extends MvpView {

    void onUserProfileLoaded(UserProfileInfoResponse responseBean);

    void onProfileFailed(String msg);

    void onSaveFailed(String msg);

    void onUserBaseSaved(BaseResponse response);

    void onDailyDataLoaded(DailyWholeData responseBean);

    void onRefreshStart();

}

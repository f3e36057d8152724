package introduce.mvp;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.business.DailyWholeData;
import com.zy.gamapp.model.responseBean.UserProfileInfoResponse;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

/**
 * Callbacks for the user info screen. Failed requests arrive through onRequestFailed; a finished
 * head upload arrives through onProfileSaved with the image's URL.
 */
public interface UserInfoView extends MvpView {

    void onUserProfileLoaded(UserProfileInfoResponse responseBean);

    void onRequestFailed(String msg);

    void onProfileSaved(String compressedUrl);

    void onUserBaseSaved(BaseResponse response);

    void onDailyTasksLoaded(DailyWholeData responseBean);

    void onRefreshStart();

}

package cover;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.UserProfileInfoResponse;

/** The cover video screen as its presenter sees it. */
public interface CoverVideoView extends MvpView {
    void onProfileLoaded(UserProfileInfoResponse data);

    void onSubmitSuccess(UserProfileInfoResponse.UserBaseBean.CoverVideo data);

    void onSubmitError(String errorMsg);

    void onDeleteSuccess();

    void onDeleteError(String errorMsg);
}

/*
 * Loads and saves the user's profile for a UserProfileView. loadUserProfile is the single fetch
 * path: the location-reporting overload and refreshUserInfo both call it. Its result reaches
 * showUserProfile as the unwrapped response bean. saveUserBase posts the caller's map and clears
 * the view's loading state on either outcome.
 */
package introduce.mvp;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.UserProfileInfoResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class UserProfilePresenter extends BasePresenter<UserProfileView> {


    public void loadUserProfile(LifecycleOwner lifecycleOwner) {

        NetUtils.requestClassLive(lifecycleOwner, 69, UserProfileInfoResponse.class, new HttpCallback<UserProfileInfoResponse>() {
            @Override
            public void onSuccess(UserProfileInfoResponse userProfileInfoResponse) {
                mvpView.showUserProfile(userProfileInfoResponse.getResponseBean());
            }

            @Override
            public void onFailure(int code, String errMsg) {
                mvpView.onError(errMsg);
            }
        });
    }

    /** Reports the IP location the app found, then loads the profile. */
    public void loadUserProfile(LifecycleOwner lifecycleOwner, String ipAddr, int actionType) {
        // A fresh EditProfilePresenter is created for this one report and is not kept. The profile
        // load starts as soon as reportLocation returns.
        new EditProfilePresenter().reportLocation(lifecycleOwner, ipAddr, actionType);
        loadUserProfile(lifecycleOwner);
    }

    /** Loads the profile again and lets the view show the real-name badge. */
    public void refreshUserInfo(LifecycleOwner lifecycleOwner) {
        loadUserProfile(lifecycleOwner);
        // This runs as soon as the load has been started, not from its success callback, so the
        // badge call happens whether or not the fetch succeeds.
        mvpView.showRealVerified();
    }

    @Override
    public void handleApiError(Exception e) {

    }

    public void saveUserBase(LifecycleOwner lifecycleOwner, ArrayMap<String, Object> requestBody) {

        NetUtils.requestRechargeData(lifecycleOwner, 10, "userBase", requestBody, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {

                mvpView.onBaseUpdated();
                // hideLoading is called on both paths, so the loading state ends whether the save
                // succeeds or fails.
                mvpView.hideLoading();
            }

            @Override
            public void onFailure(int code, String errMsg) {

                mvpView.showMessage(errMsg);
                mvpView.hideLoading();
            }
        });
    }
}

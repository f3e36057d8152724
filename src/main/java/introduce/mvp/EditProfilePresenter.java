package introduce.mvp;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.business.DailyWholeData;
import com.zy.gamapp.model.responseBean.UserProfileInfoResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.io.File;
import java.util.List;

import app.analytics.CosUploader;

/** Loads, saves and uploads for the profile editing screen, reporting to a UserInfoView. */
public class EditProfilePresenter extends BasePresenter<UserInfoView> {

    public void loadUserProfile(LifecycleOwner owner) {
        NetUtils.requestClassLive(owner, 69, UserProfileInfoResponse.class, new HttpCallback<UserProfileInfoResponse>() {
            @Override
            public void onSuccess(UserProfileInfoResponse response) {
                mvpView.onUserProfileLoaded(response.getResponseBean());
            }

            @Override
            public void onFailure(int code, String errMsg) {
                mvpView.onRequestFailed(errMsg);
            }
        });
    }

    public void requestDailyTasks(LifecycleOwner owner) {
        NetUtils.requestRechargeData(owner, 242, "userTaskReq", userParams(), DailyWholeData.class, new HttpCallback<DailyWholeData>() {
            @Override
            public void onSuccess(DailyWholeData data) {
                mvpView.onDailyTasksLoaded(data.getResponseBean());
            }

            @Override
            public void onFailure(int code, String errMsg) {
            }
        });
    }

    /** Reports the IP location the app found, as the device log does. */
    public void reportLocation(LifecycleOwner owner, String ipAddr, int actionType) {
        ArrayMap<String, Object> params = userParams();
        params.put("ipAddr", ipAddr);
        params.put("actionType", actionType);
        NetUtils.postJson(owner, "/api/deviceLog", "", params, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void onFailure(int code, String errMsg) {
            }
        });
    }

    public void updateUserProfile(LifecycleOwner owner, ArrayMap<String, Object> params) {
        NetUtils.requestRechargeData(owner, 10, "userBase", params, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.onUserBaseSaved(response);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                mvpView.onRequestFailed(errMsg);
            }
        });
    }

    public void deleteInterview(LifecycleOwner owner, ArrayMap<String, Object> params) {
        NetUtils.requestRechargeData(owner, 75, "userInterview", params, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void onFailure(int code, String errMsg) {
                mvpView.onError(errMsg);
            }
        });
    }

    /** Uploads the cropped head image; the view gets the stored image's URL. */
    public void uploadHeadImage(File file) {
        CosUploader.getInstance().uploadFile(file, new CosUploader.CosUploadCallback() {
            @Override
            public void cosUploadSuccess(String url) {
                mvpView.onProfileSaved(url);
            }

            @Override
            public void cosUploadSuccess(List<String> urls) {
                mvpView.onProfileSaved(urls.isEmpty() ? null : urls.get(0));
            }

            @Override
            public void cosUploadFail() {
                mvpView.onRequestFailed("头像上传失败");
            }
        });
    }

    private ArrayMap<String, Object> userParams() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        return params;
    }
}

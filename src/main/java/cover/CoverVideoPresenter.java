/*
 * Sends the cover video screen's requests through NetUtils and reports each outcome to mvpView,
 * the view BasePresenter holds. Loading the profile and deleting are single requests. Submitting
 * takes two steps: CosUploader first stores the file, and only the URL it returns is then saved
 * with the server. Every request gets the caller's LifecycleOwner, and each success or failure
 * maps to its own CoverVideoView method.
 */
package cover;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.UserProfileInfoResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.io.File;
import java.util.List;

import app.analytics.CosUploader;

/** Loads, uploads and deletes the user's cover video. */
public class CoverVideoPresenter extends BasePresenter<CoverVideoView> {

    /** The saved cover as the server answers it. */
    public static class CoverVideoResponse extends BaseResponse<UserProfileInfoResponse.UserBaseBean.CoverVideo> {
    }

    public void loadUserProfile(LifecycleOwner owner) {
        NetUtils.requestClassLive(owner, 69, UserProfileInfoResponse.class, new HttpCallback<UserProfileInfoResponse>() {
            @Override
            public void onSuccess(UserProfileInfoResponse response) {
                mvpView.onProfileLoaded(response.getResponseBean());
            }

            @Override
            public void onFailure(int code, String errMsg) {
                // Only the message reaches the view; the failure code is dropped.
                mvpView.onError(errMsg);
            }
        });
    }

    /** Uploads the video file, then saves it as the cover under review. */
    public void uploadCoverVideo(LifecycleOwner owner, File video) {
        CosUploader.getInstance().uploadFile(video, new CosUploader.CosUploadCallback() {
            @Override
            public void cosUploadSuccess(String url) {
                // The uploaded file's URL, under "videoUrl", is the only parameter of the save
                // request.
                ArrayMap<String, Object> params = new ArrayMap<>();
                params.put("videoUrl", url);
                // This uses the same "userCoverVideo" name as deleteCoverVideo but a different
                // request code. The saved cover comes back as the response bean.
                NetUtils.requestRechargeData(owner, 76, "userCoverVideo", params, CoverVideoResponse.class, new HttpCallback<CoverVideoResponse>() {
                    @Override
                    public void onSuccess(CoverVideoResponse response) {
                        mvpView.onSubmitSuccess(response.getResponseBean());
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        mvpView.onSubmitError(errMsg);
                    }
                });
            }

            @Override
            public void cosUploadSuccess(List<String> urls) {
            }

            @Override
            public void cosUploadFail() {
                // An upload failure reaches the view through the same onSubmitError as a failed
                // save, carrying a fixed message and no server text.
                mvpView.onSubmitError("视频上传失败");
            }
        });
    }

    /**
     * The caller builds the parameters; this method adds none of its own.
     */
    public void deleteCoverVideo(LifecycleOwner owner, ArrayMap<String, Object> params) {
        NetUtils.requestRechargeData(owner, 77, "userCoverVideo", params, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Any success counts as deleted; the response body is not read.
                mvpView.onDeleteSuccess();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                mvpView.onDeleteError(errMsg);
            }
        });
    }
}

/*
 * Sends the user's resource and base updates and fetches the photo album, turning each
 * HttpCallback outcome into an AlbumView call. The two update methods post the caller's map and
 * ignore the response content, signalling only completion. The album fetch sends no body and
 * passes the unwrapped response bean to showAlbum. Every failure goes to onError with the server
 * message.
 */
package introduce.mvp;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.PhotoAlbumResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class UserAlbumPresenter extends BasePresenter<AlbumView> {

    public void loadUserResource(LifecycleOwner lifecycleOwner, ArrayMap<String, Object> requestBody) {

        NetUtils.requestRechargeData(lifecycleOwner, 73, "userResource", requestBody, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Only success is signalled; the BaseResponse itself is not passed on.
                mvpView.onResourceUpdated();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                mvpView.onError(errMsg);
            }
        });
    }

    public void loadPhotoAlbum(LifecycleOwner lifecycleOwner) {

        // requestClassLive takes no request body, unlike the two update calls.
        NetUtils.requestClassLive(lifecycleOwner, 74, PhotoAlbumResponse.class, new HttpCallback<PhotoAlbumResponse>() {
            @Override
            public void onSuccess(PhotoAlbumResponse photoAlbumResponse) {

                mvpView.showAlbum(photoAlbumResponse.getResponseBean());
            }

            @Override
            public void onFailure(int code, String errMsg) {

                mvpView.onError(errMsg);
            }
        });
    }

    @Override
    public void handleApiError(Exception e) {

    }

    public void loadUserBase(LifecycleOwner lifecycleOwner, ArrayMap<String, Object> requestBody) {

        // Posts to the same "userBase" name as UserProfilePresenter.saveUserBase, but with 72 as
        // the first argument instead of 10.
        NetUtils.requestRechargeData(lifecycleOwner, 72, "userBase", requestBody, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.onBaseUpdated();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                mvpView.onError(errMsg);
            }
        });
    }
}

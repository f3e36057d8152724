/*
 * Drives the new-account profile screen through two server calls. checkToken posts the caller's IP
 * location and type, stores the whole reply on the view and reports whether the reply body was
 * empty. Registration reads the nickname, gender and birthday from the view and adds an avatar
 * url. On success it records the gender on the UserInfo singleton before telling the view that
 * sign-in finished. registerWithFile first uploads a local avatar through CosUploader, while
 * registerWithUrl and a null file go straight to register.
 */
package perfectdata;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.CheckTokenBean;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.io.File;
import java.util.List;

import app.analytics.CosUploader;

/**
 * Checks the new account (its gift bag: free texts and calls) and registers its profile.
 * Server actions (numbered here: no other code names them): 504 check token, 505 register.
 */
public class PerfectPersonDataPresenter extends BasePresenter<PerfectPersonDataView> {
    public static final int CHECK_TOKEN = 504, REGISTER = 505;
    /** The server's answer to a wrong invite code. */
    public static final int INVITE_CODE_INVALID = 2101;

    public void checkToken(LifecycleOwner owner, String ipLocation, int type) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("ipAddr", ipLocation);
        params.put("type", type);
        NetUtils.requestMapClass(owner, CHECK_TOKEN, params, CheckTokenBean.class, new HttpCallback<CheckTokenBean>() {
            @Override
            public void onSuccess(CheckTokenBean bean) {
                // A reply can arrive after the view has gone, so each handler returns early when
                // mvpView is null.
                if (mvpView == null) return;
                mvpView.setCheckTokenBean(bean);
                // The flag is true exactly when the reply has no body. The view gets the full bean
                // first, so the bean is already there when the view handles the flag.
                mvpView.onCheckDone(bean.getResponseBean() == null);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mvpView == null) return;
                mvpView.showMessage(msg);
            }
        });
    }

    /** The picked avatar is uploaded through the COS uploader first; its url goes to the register. */
    public void registerWithFile(LifecycleOwner owner, File avatar, int needInviteCode, String inviteCode) {
        // Without a file the upload is skipped and headImg is sent as null.
        if (avatar == null) {
            register(owner, null, needInviteCode, inviteCode);
            return;
        }
        CosUploader.getInstance().uploadFile(avatar, new CosUploader.CosUploadCallback() {
            @Override
            public void cosUploadSuccess(String url) {
                register(owner, url, needInviteCode, inviteCode);
            }

            // This flow uploads one file, so the list variant does nothing here.
            @Override
            public void cosUploadSuccess(List<String> urls) {
            }

            // On upload failure only the loading indicator is dismissed; no message is shown and
            // register is not reached.
            @Override
            public void cosUploadFail() {
                if (mvpView != null) mvpView.dismissLoading();
            }
        });
    }

    public void registerWithUrl(LifecycleOwner owner, String avatarUrl, int needInviteCode, String inviteCode) {
        register(owner, avatarUrl, needInviteCode, inviteCode);
    }

    /**
     * Reads the profile fields from the view at call time, so mvpView must be attached here. After
     * an upload this runs inside the uploader's callback.
     */
    private void register(LifecycleOwner owner, String avatar, int needInviteCode, String inviteCode) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("nickName", mvpView.getNickname());
        params.put("gender", mvpView.getGender());
        // birthday is filled from getAge, which returns a String.
        params.put("birthday", mvpView.getAge());
        params.put("headImg", avatar);
        params.put("inviteCode", inviteCode);
        params.put("needInviteCode", needInviteCode);
        NetUtils.requestMapClass(owner, REGISTER, params, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (mvpView == null) return;
                // Gender 1 is stored as "man" and any other value as "women"; for example,
                // getGender() returning 2 stores "women".
                UserInfo.getInstance().setGender(mvpView.getGender() == 1 ? "man" : "women");
                mvpView.dismissLoading();
                mvpView.onLoginSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mvpView == null) return;
                mvpView.dismissLoading();
                // A wrong invite code goes to onInviteCodeCheckFailed with forceRegister false so
                // the page can deal with the code. Every other failure only shows the server
                // message.
                if (code == INVITE_CODE_INVALID) {
                    mvpView.onInviteCodeCheckFailed(false, msg);
                } else {
                    mvpView.showMessage(msg);
                }
            }
        });
    }
}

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

/**
 * Checks the new account (its gift bag: free texts and calls) and registers its profile.
 * Server actions (no first-commit caller names them): 504 check token, 505 register.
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
                if (mvpView == null) return;
                mvpView.setCheckTokenBean(bean);
                mvpView.onCheckDone(bean.getResponseBean() == null);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    public void registerWithFile(LifecycleOwner owner, File avatar, int needInviteCode, String inviteCode) {
        register(owner, avatar == null ? null : avatar.getPath(), needInviteCode, inviteCode);
    }

    public void registerWithUrl(LifecycleOwner owner, String avatarUrl, int needInviteCode, String inviteCode) {
        register(owner, avatarUrl, needInviteCode, inviteCode);
    }

    private void register(LifecycleOwner owner, String avatar, int needInviteCode, String inviteCode) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("nickName", mvpView.getNickname());
        params.put("gender", mvpView.getGender());
        params.put("birthday", mvpView.getAge());
        params.put("headImg", avatar);
        params.put("inviteCode", inviteCode);
        params.put("needInviteCode", needInviteCode);
        NetUtils.requestMapClass(owner, REGISTER, params, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (mvpView == null) return;
                UserInfo.getInstance().setGender(mvpView.getGender() == 1 ? "man" : "women");
                mvpView.dismissLoading();
                mvpView.onLoginSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mvpView == null) return;
                mvpView.dismissLoading();
                if (code == INVITE_CODE_INVALID) {
                    mvpView.onInviteCodeCheckFailed(false, msg);
                } else {
                    mvpView.showMessage(msg);
                }
            }
        });
    }
}

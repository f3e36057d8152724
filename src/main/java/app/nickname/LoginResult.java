package app.nickname;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.model.responseBean.LoginResponse;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import app.splash.SplashPresenter;

/** A login answer (responseBean: the signed-in user), and what a login keeps of it. */
public class LoginResult extends BaseResponse<LoginResponse> {
    /** Server actions (numbered here: no other code names them): send code, phone login, one-key login. */
    public static final int SEND_CODE = 581, PHONE_LOGIN = 582, ONE_KEY_LOGIN = 583;

    /** True when the account is closing and the user must confirm first (nothing kept then). */
    public static boolean isClosing(LoginResponse user) {
        return !TextUtils.isEmpty(user.getClosedDate());
    }

    /** Keeps the session as the screens' own confirm path does. */
    public static void keep(LoginResponse user, int loginType) {
        UserInfo.getInstance().setUserId(String.valueOf(user.getUserId()));
        UserInfo.getInstance().setUserSig(user.getSinVal());
        UserInfo.getInstance().setToken(user.getToken());
        UserInfo.getInstance().setRegData(user.getRegDate());
        UserInfo.getInstance().setNewUserFlag(user.getNewUserFlag());
        SPUtils.getInstance().put("sp_is_real_name", user.isRealNameAuthPassed());
        SPUtils.getInstance().put("sp_last_login", loginType);
        SPUtils.getInstance().put("sp_url_cos_head", user.getCosFileHost());
        SPUtils.getInstance().put("sp_url_cos_source_head", user.getGetSourceHost());
        if (user.getUserGender() != 0) {
            UserInfo.getInstance().setGender(user.getUserGender() == 1 ? "man" : "women");
        }
        SplashPresenter.liveOpenState = user.isLiveOpenState();
    }
}

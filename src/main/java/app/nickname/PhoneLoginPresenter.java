/*
 * Runs phone login in two requests. sendVerifyCode asks the server to send a code to the number
 * the view holds. login then sends that number with the code the user typed and the anti-cheat
 * token. Both methods read the number from the view when called, so a view must be attached. A
 * login that is not for a closing account is kept as in one-key login, with
 * GameSettings.startLevel as the login type, and the phone is then recorded as bound and as the
 * last number used.
 */
package app.nickname;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.LoginResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import config.GameSettings;

/** Phone login: a code is sent to the number, then number + code (+ anti-cheat token) sign in or register. */
public class PhoneLoginPresenter extends BasePresenter<PhoneLoginView> {
    public void sendVerifyCode(LifecycleOwner owner) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("phone", mvpView.getPhone());
        NetUtils.requestMapClass(owner, LoginResult.SEND_CODE, params, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (mvpView != null) mvpView.onSendCodeSuccess();
            }

            @Override
            public void onFailure(int code, String message) {
                if (mvpView != null) mvpView.onSendCodeFailed(message);
            }
        });
    }

    public void login(LifecycleOwner owner, String authToken) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The number is read once and reused both for the request and for what is saved
        // afterwards.
        String phone = mvpView.getPhone();
        params.put("phone", phone);
        params.put("code", mvpView.getVerifyCode());
        params.put("authToken", authToken);
        NetUtils.requestMapClass(owner, LoginResult.PHONE_LOGIN, params, LoginResult.class, new HttpCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                if (mvpView == null) return;
                LoginResponse user = result.getResponseBean();
                if (LoginResult.isClosing(user)) {
                    mvpView.onLoginResponse(user.getClosedDate(), user);
                    return;
                }
                LoginResult.keep(user, GameSettings.startLevel);
                // This must run after keep, since the per-user preferences file is named by the
                // user id that keep sets.
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_bind_phone", 0); // signed in by phone: it is bound
                UserInfo.getInstance().setPhone(phone);
                SPUtils.getInstance().put("sp_login_phone", phone);
                // A new-user flag of "1" means this sign-in created the account; any other value
                // means an existing user.
                if ("1".equals(user.getNewUserFlag())) {
                    mvpView.onRegisterSuccess();
                } else {
                    mvpView.onLoginSuccess();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mvpView != null) mvpView.onRegisterFailed(message);
            }
        });
    }
}

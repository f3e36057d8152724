/*
 * Sends a phone-binding request and routes the reply to BindPhoneView. phoneLogin packs the phone,
 * code, token and phoneUsed flag into a map for loginWithCallbacks, which shows loading and posts
 * under BIND_PHONE. A successful reply for a closing account goes to the view for confirmation.
 * Any other success keeps the user through LoginResult.keep, sets the per-user "sp_bind_phone"
 * preference to 0 and calls onBindSuccess.
 */
package phonebind;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.LoginResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;

import java.util.Map;

import app.nickname.LoginResult;
import config.GameSettings;

/**
 * Binds a phone number to the signed-in account (a code typed in, or a one-key token), which also
 * signs the user in. Server action (numbered here: no other code names it): 584.
 */
public class BindPhonePresenter extends BasePresenter<BindPhoneView> {
    public static final int BIND_PHONE = 584;
    /** The number belongs to another account (the answer carries it to sign in with instead). */
    public static final int PHONE_TAKEN = 1014;

    public void phoneLogin(LifecycleOwner owner, String phone, String verifyCode, String loginToken, boolean phoneUsed) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("phone", phone);
        params.put("verifyCode", verifyCode);
        params.put("authToken", loginToken);
        // phoneUsed reaches the server as directLogin.
        params.put("directLogin", phoneUsed);
        loginWithCallbacks(owner, params);
    }

    public void loginWithCallbacks(LifecycleOwner owner, Map<String, Object> params) {
        if (mvpView != null) mvpView.showLoading();
        NetUtils.requestMapClass(owner, BIND_PHONE, params, LoginResult.class, new HttpCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                if (mvpView == null) return;
                LoginResponse user = result.getResponseBean();
                // For a closing account the flow stops here: LoginResult.keep is not called and
                // the bind preference is left untouched while the view decides.
                if (user != null && LoginResult.isClosing(user)) {
                    mvpView.saveLoginInfo(user.getClosedDate(), user);
                    return;
                }
                if (user != null) LoginResult.keep(user, GameSettings.retryCount);
                // The preference file is named by the current user id, which is read after keep
                // has run.
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_bind_phone", 0);
                mvpView.onBindSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mvpView != null) mvpView.onLoginFailed(code, msg);
            }

            @Override
            public void onFailure(int code, String msg, String result) {
                // This failure overload also carries the raw reply. Only PHONE_TAKEN passes it on
                // to the view; every other code is ignored here.
                if (mvpView != null && code == PHONE_TAKEN) mvpView.onLoginError(code, msg, result);
            }
        });
    }
}

/*
 * Signs in with the one-key login token and the anti-cheat token as server action ONE_KEY_LOGIN,
 * and reports the outcome to LoginView. A closing account goes to the view without being saved.
 * Any other user is kept by LoginResult.keep, with GameSettings.retryCount stored as the last
 * login type, before onLoginSuccess is called.
 */
package app.nickname;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.LoginResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;

import config.GameSettings;

/** One-key login: the carrier token and the anti-cheat token go to the server, the user comes back. */
public class LoginPresenter extends BasePresenter<LoginView> {
    public void loginWithToken(LifecycleOwner owner, String token, String authToken) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("token", token);
        params.put("authToken", authToken);
        NetUtils.requestMapClass(owner, LoginResult.ONE_KEY_LOGIN, params, LoginResult.class, new HttpCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                if (mvpView == null) return;
                LoginResponse user = result.getResponseBean();
                // Nothing is kept on this path, so the view decides what happens once the user
                // confirms.
                if (LoginResult.isClosing(user)) {
                    mvpView.onLoginResponse(user.getClosedDate(), user);
                    return;
                }
                LoginResult.keep(user, GameSettings.retryCount);
                mvpView.onLoginSuccess();
            }

            @Override
            public void onFailure(int code, String message) {
                if (mvpView != null) mvpView.showMessage(message);
            }
        });
    }
}

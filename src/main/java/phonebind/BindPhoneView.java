package phonebind;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.BannedRecord;
import com.zy.gamapp.model.responseBean.LoginResponse;

/** The phone-binding page as its presenter reports to it. */
public interface BindPhoneView extends MvpView {
    void onBindSuccess();

    void onRetry();

    void navigateHome();

    void onMessage(String msg);

    void onCodeExpired();

    /** The account is closing (closedDate): the page asks before signing in again. */
    void saveLoginInfo(String closedDate, LoginResponse response);

    void onBanned(BannedRecord record);

    void onSmsSent();

    void onLoginFailed(int code, String msg);

    /** code 1014: the number is taken; data holds the number and code to sign in with instead. */
    void onLoginError(int code, String error, String data);
}

package app.nickname;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.BannedRecord;
import com.zy.gamapp.model.responseBean.LoginResponse;

/** The login screen as its presenter reports to it. */
public interface LoginView extends MvpView {
    void onLoginSuccess();

    /** The account is closing (closedDate): the screen asks before signing in again. */
    void onLoginResponse(String closedDate, LoginResponse loginResponse);

    void onUserBanned(BannedRecord record);

    void onLogout();
}

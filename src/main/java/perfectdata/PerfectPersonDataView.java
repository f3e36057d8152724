package perfectdata;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.CheckTokenBean;

/** The new user's profile screen (nickname, gender, birthday, avatar) as its presenter reports to it. */
public interface PerfectPersonDataView extends MvpView {
    /** tokenValid false: the account has no profile yet. */
    void onCheckDone(boolean tokenValid);

    void onInviteCodeCheckFailed(boolean forceRegister, String msg);

    void onLoginSuccess();

    void dismissLoading();

    int getGender();

    String getNickname();

    String getAge();

    void setCheckTokenBean(CheckTokenBean bean);
}

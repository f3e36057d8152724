/*
 * Callbacks a presenter drives to show a user's profile: online state, nickname, user info,
 * dynamic status, errors, progress and payment dialogs. Most methods must be implemented, while a
 * few have empty defaults.
 */
package app.ui;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.CheckDynamicResponse;
import com.zy.gamapp.model.responseBean.UserDetailResponse;

public interface ProfileView extends MvpView {

    void showDynamicStatus(CheckDynamicResponse response);

    void setOnlineState(boolean isOnline);

    void showNickname(String nickName);

    void showToast(String msg);

    void showProgress();

    void hideProgress();

    void moneyNotEnough();

    void showNoFreeDialog(String msg);

    void dismissDialog();

    void showError(int code, String msg);

    /**
     * The empty default lets implementers skip user card display, like refreshView and
     * onGuardianUpdated below.
     */
    default void showUserCard(UserDetailResponse response) {
    }

    void showUserInfo(UserDetailResponse response,boolean isOnline);

    void sendMessage(String userId, String data);

    void showTip(String msg);

    default void refreshView() {
    }

    void onAddBlacklistSuccess();

    default void onGuardianUpdated(UserDetailResponse response) {
    }
}

/*
 * Callbacks a presenter uses to show loading state, errors, user details, dynamic check results,
 * like and unlike outcomes, and payment-related dialogs on a screen.
 */
package app.ui;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.CheckDynamicResponse;
import com.zy.gamapp.model.responseBean.UserDetailResponse;

public interface DynamicView extends MvpView {
    void showLoading(boolean loading);

    void getDataFail();

    void showError(int errorCode, String errorMsg);

    void showUserDetail(UserDetailResponse response);

    void showDynamicCheck(CheckDynamicResponse response);

    void likeDynamicSuccess();

    void unLikeDynamicSuccess();

    void showProgress();

    void hideProgress();

    void moneyNotEnough();

    void showNoFreeDialog(String msg);

    void dismissDialog();
}

/*
 * Contract between the home fragment and its presenter. List pages arrive through refreshUI and
 * preRecommendData, and the remaining methods report errors, limits, loading state, push results
 * and keyboard requests back to the view.
 */
package com.zy.gamapp.ui.home.homefragment;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.NearByResponse;
import com.zy.gamapp.model.responseBean.PushCallResponse;

public interface HomeFragmentView extends MvpView {
    void refreshUI(NearByResponse response, boolean isRefresh, boolean isHead);
    void onRefreshComplete();

    void locationPermissionSuccess();
    void preRecommendData(NearByResponse response);


    void onError(int resultCode);
    void showNoFreeDialog(String startVideo);
    void networkError(int code, String desc);
    void freeTimesOver();
    void showMessage(int resId);
    boolean isNetworkConnected();
    void showLoading(String... tips);
    void getDataFail();
    void refreshVideoPushData(PushCallResponse matchResult);
    void moneyNotEnough();
    void hookUpSuccess(int action);
    void hideKeyboard();
    void showKeyBoard();
}

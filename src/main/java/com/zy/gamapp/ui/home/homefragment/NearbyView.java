/*
 * Callbacks through which NearbyPresenter delivers a page of nearby users or a failure.
 */
package com.zy.gamapp.ui.home.homefragment;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.NearByResponse;

public interface NearbyView extends MvpView {
    void showNearbyUsers(NearByResponse response);
    void onFailure(String message);
    void networkError(int code, String message);
}

package com.zy.gamapp.ui.home.homefragment;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.NearByResponse;

/**
 * Contract for the home fragment: list results with refresh and head flags, a separate recommend
 * preload, and location permission success.
 */
public interface HomeFragmentView extends MvpView {
    void refreshUI(NearByResponse response, boolean isRefresh, boolean isHead);
    void onRefreshComplete();

    void locationPermissionSuccess();
    void preRecommendData(NearByResponse response);

}

/*
 * Callback through which VisitorsPresenter delivers a loaded visitors page to the screen.
 */
package com.zy.gamapp.ui.mine.wholookme;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.NewGetTargetUsersResponse;

public interface VisitorsView extends MvpView {

    void showVisitors(NewGetTargetUsersResponse newGetTargetUsersResponse);
}

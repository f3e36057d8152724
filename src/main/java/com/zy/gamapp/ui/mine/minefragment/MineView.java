/*
 * Declares the callbacks a view implements to receive profile info, task lists, sign-in results,
 * VIP task data, errors and messages.
 */
package com.zy.gamapp.ui.mine.minefragment;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.MineResponse;
import com.zy.gamapp.model.responseBean.SignInResponse;
import com.zy.gamapp.model.responseBean.TaskResponse;
import com.zy.gamapp.model.responseBean.VipTaskResponse;

public interface MineView extends MvpView {
    void showMineInfo(MineResponse response);
    void showTaskList(TaskResponse response);
    void showSignInResult(SignInResponse response);
    /**
     * Receives a numeric error code along with the message text.
     */
    void showError(int errorCode,String errorMessage);
    void showMessage(String message);
    void onVipRewardClaimed();
    void showSignInInfo(SignInResponse response);
    void showVipTask(VipTaskResponse response);
}

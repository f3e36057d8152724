package com.zy.gamapp.ui.mine.minefragment;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.DressUp;
import com.zy.gamapp.model.responseBean.MineResponse;
import com.zy.gamapp.model.responseBean.SignInResponse;
import com.zy.gamapp.model.responseBean.VipTaskResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.redpackage.ResourceManager;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.analytics.CosUploader;

/**
 * The mine page's requests: the user's own page, the daily sign-in tasks and signing in, the
 * member (VIP) sign task and its reward, and a new avatar.
 */
public class MinePresenter extends BasePresenter<MineView> {
    public static final int ACTION_MINE_INFO = 502;
    public static final int ACTION_SIGN_TASKS = 503;
    public static final int ACTION_SIGN_IN = 506;
    public static final int ACTION_VIP_TASK = 507;
    public static final int ACTION_VIP_REWARD = 508;

    private Map<String, Object> userParams() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        return params;
    }

    /** The user's own page: profile, counts and entries. */
    public void refreshMine(LifecycleOwner owner) {
        NetUtils.requestDiamondData(owner, ACTION_MINE_INFO, "", userParams(), MineResponse.class,
                new HttpCallback<MineResponse>() {
                    @Override
                    public void onSuccess(MineResponse response) {
                        if (response == null || response.getResponseBean() == null) return;
                        // The user's own name and face are kept as the tab keeps them, also where no tab shows them (the home start).
                        MineResponse.UserBaseInfoBean base = response.getResponseBean().getUserBaseInfo();
                        if (!TextUtils.isEmpty(base.getHeadImgUrl())) UserInfo.getInstance().setAvatar(base.getHeadImgUrl());
                        UserInfo.getInstance().setName(base.getNickName());
                        if (isViewAttached()) mvpView.showMineInfo(response.getResponseBean());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isViewAttached()) mvpView.showError(code, msg);
                    }
                });
    }

    /** The seven daily sign-in tasks. */
    public void loadMineInfo(LifecycleOwner owner) {
        NetUtils.requestDiamondData(owner, ACTION_SIGN_TASKS, "", userParams(), SignInResponse.class,
                new HttpCallback<SignInResponse>() {
                    @Override
                    public void onSuccess(SignInResponse response) {
                        if (isViewAttached()) {
                            mvpView.showSignInResult(response == null ? null : response.getResponseBean());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isViewAttached()) mvpView.onError(msg);
                    }
                });
    }

    /** The member sign task; the page then reloads the daily tasks (showVipTask). */
    public void loadVipTask(LifecycleOwner owner) {
        NetUtils.requestDiamondData(owner, ACTION_VIP_TASK, "", userParams(), VipTaskResponse.class,
                new HttpCallback<VipTaskResponse>() {
                    @Override
                    public void onSuccess(VipTaskResponse response) {
                        if (isViewAttached()) {
                            mvpView.showVipTask(response == null ? null : response.getResponseBean());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isViewAttached()) mvpView.onError(msg);
                    }
                });
    }

    /** Both sign panels: the member task first, which reloads the daily tasks. */
    public void loadSignInfo(LifecycleOwner owner) {
        loadVipTask(owner);
    }

    /** Signs today's task in; the answer lists the rewards. */
    public void signIn(FragmentActivity activity, String seq) {
        Map<String, Object> params = userParams();
        params.put("seq", seq);
        NetUtils.requestDiamondData(activity, ACTION_SIGN_IN, "", params, SignInResponse.class,
                new HttpCallback<SignInResponse>() {
                    @Override
                    public void onSuccess(SignInResponse response) {
                        if (isViewAttached() && response != null && response.getResponseBean() != null) {
                            mvpView.showSignInInfo(response.getResponseBean());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isViewAttached()) mvpView.showError(code, msg);
                    }
                });
    }

    /** Claims the member sign reward; the page marks it claimed (onVipRewardClaimed). */
    public void claimVipReward(String taskId) {
        Map<String, Object> params = userParams();
        params.put("taskId", taskId);
        NetUtils.requestDiamondData(activity, ACTION_VIP_REWARD, "", params, BaseResponse.class,
                new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (isViewAttached()) mvpView.onVipRewardClaimed();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isViewAttached()) mvpView.showError(code, msg);
                    }
                });
    }

    /** Uploads the new avatar; the page saves the uploaded address as the head image. */
    public void uploadAvatar(File file) {
        CosUploader.getInstance().uploadFile(file, new CosUploader.CosUploadCallback() {
            @Override
            public void cosUploadSuccess(String url) {
                if (isViewAttached()) mvpView.showMessage(url);
            }

            @Override
            public void cosUploadSuccess(List<String> urls) {
            }

            @Override
            public void cosUploadFail() {
                if (isViewAttached()) mvpView.hideLoading();
            }
        });
    }

    /** Where the decoration's animation is: the downloaded copy when there is one. */
    public String getDecorPath(DressUp dressUp) {
        return ResourceManager.getInstance().getPath(dressUp.getUrl());
    }
}

/*
 * Sends the moments-tab requests and routes each answer to the view. The three moment lists go
 * through one action-13 request under userMoment and differ only in their parameters, and the user
 * detail comes from action 14 under userBase. Likes, follows and greetings share one callback
 * builder: on success it runs the given view step only while a view is attached, and on failure it
 * hides loading and reports. A flag in that builder picks the live-status or the recharge-data
 * path.
 */
package ui;

import android.content.Context;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.CheckDynamicResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.Collections;

import app.ui.DynamicView;
import app.ui.UserDetailPresenter;

/**
 * A user's moments tab (and the recommend feed): the moments page by page (13), the follow state from
 * the user's detail (14), moment likes (40 / 41, on the /live path as the app's other moment presenters
 * post them), greeting (56) and follow / unfollow (18 / 19 userLike likeType 1).
 */
public class DynamicPublishPresenter extends BasePresenter<DynamicView> {
    /**
     * Puts the current user as userId and the other user as targetUserId, the pair the detail,
     * like and follow requests start from.
     */
    private static ArrayMap<String, Object> params(String targetUserId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetUserId);
        return params;
    }

    public void getMomentList(LifecycleOwner owner, int page, String userId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // Here userId is the user whose moments are shown, not the logged-in user, and no
        // findShowType is sent.
        params.put("userId", userId);
        params.put("currentPage", page);
        moments(owner, params);
    }

    /** The recommend feed: every user's moments page by page (13 with findShowType, as the video moments page goes on with it). */
    public void getRecommendList(LifecycleOwner owner, int page, int findShowType) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("findShowType", findShowType);
        params.put("currentPage", page);
        moments(owner, params);
    }

    /** A topic's moments page by page (13 with findShowType and the topic's id). */
    public void getTopicList(LifecycleOwner owner, int page, String topicId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        // Topic lists always send findShowType 1.
        params.put("findShowType", 1);
        params.put("topicId", topicId);
        params.put("currentPage", page);
        moments(owner, params);
    }

    private void moments(LifecycleOwner owner, ArrayMap<String, Object> params) {
        NetUtils.requestRechargeData(owner, 13, "userMoment", params, CheckDynamicResponse.class, new HttpCallback<CheckDynamicResponse>() {
            @Override
            public void onSuccess(CheckDynamicResponse response) {
                // A response without a bean is dropped quietly, and only a failure reaches the
                // view, through getDataFail.
                if (mvpView != null && response.getResponseBean() != null) mvpView.showDynamicCheck(response.getResponseBean());
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mvpView != null) mvpView.getDataFail();
            }
        });
    }

    public void getUserDetail(LifecycleOwner owner, String userId) {
        // The logged-in user asks for the detail of userId, and errors go to showError with the
        // server code.
        NetUtils.requestRechargeData(owner, 14, "userBase", params(userId), UserDetailPresenter.DetailResponse.class, new HttpCallback<UserDetailPresenter.DetailResponse>() {
            @Override
            public void onSuccess(UserDetailPresenter.DetailResponse response) {
                if (mvpView != null && response.getResponseBean() != null) mvpView.showUserDetail(response.getResponseBean());
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mvpView != null) mvpView.showError(code, msg);
            }
        });
    }

    private void request(LifecycleOwner owner, int action, String key, ArrayMap<String, Object> params, Runnable done) {
        request(false, owner, action, key, params, done);
    }

    /** live: on the /live path. */
    private void request(boolean live, LifecycleOwner owner, int action, String key, ArrayMap<String, Object> params, Runnable done) {
        // One callback serves both paths. The done step runs only while a view is attached, so a
        // detached screen is never touched.
        HttpCallback<BaseResponse> callback = new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) done.run();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mvpView == null) return;
                // Failure turns loading off here, and on success that is left to the done step.
                mvpView.showLoading(false);
                // Code 9 is handled as a lack of funds and opens the view's money prompt instead
                // of a message.
                if (code == 9) mvpView.moneyNotEnough();
                else mvpView.showMessage(msg);
            }
        };
        if (live) NetUtils.requestLiveStatus(owner, action, key, params, BaseResponse.class, callback);
        else NetUtils.requestRechargeData(owner, action, key, params, BaseResponse.class, callback);
    }

    public void likeDynamic(LifecycleOwner owner, Context context, MomentData data) {
        ArrayMap<String, Object> params = params(data.getUserId());
        params.put("momentId", data.getMomentId());
        // A like and an unlike (41) both go on the live path, with the moment owner as target and
        // the moment id added.
        request(true, owner, 40, "userMoment", params, () -> mvpView.likeDynamicSuccess());
    }

    public void unlikeDynamic(LifecycleOwner owner, String momentId, String userId) {
        ArrayMap<String, Object> params = params(userId);
        params.put("momentId", momentId);
        request(true, owner, 41, "userMoment", params, () -> mvpView.unLikeDynamicSuccess());
    }

    public void followUser(Context context, String userId) {
        ArrayMap<String, Object> params = params(userId);
        params.put("likeType", 1);
        // Follow and unfollow both send likeType 1. The context must itself be a LifecycleOwner,
        // or the cast throws ClassCastException.
        request((LifecycleOwner) context, 18, "userLike", params, () -> mvpView.dismissDialog());
    }

    public void unfollowUser(LifecycleOwner owner, String userId) {
        ArrayMap<String, Object> params = params(userId);
        params.put("likeType", 1);
        request(owner, 19, "userLike", params, () -> mvpView.showProgress());
    }

    public void sayHello(Context context, String userId, int type) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The target id is sent as a one-element list of longs, so a non-numeric id throws
        // NumberFormatException before any request is made. The greeting content is sent empty.
        params.put("toUserIds", Collections.singletonList(Long.parseLong(userId)));
        params.put("type", type);
        params.put("content", "");
        // The same LifecycleOwner cast as in followUser applies, and success runs hideProgress.
        request((LifecycleOwner) context, 56, "sayHello", params, () -> mvpView.hideProgress());
    }

    /** The one-to-one chat with the user. */
    public ChatInfo getCurrentChatInfo(String userId) {
        ChatInfo chatInfo = new ChatInfo();
        // The chat id is the user id, and the chat name starts empty.
        chatInfo.setType(1);
        chatInfo.setId(userId);
        chatInfo.setChatName("");
        return chatInfo;
    }
}

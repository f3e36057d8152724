/*
 * Sends each request of the video moments screen through NetUtils and reports back to the
 * DynamicVideoView attached as mvpView. Every call into mvpView is guarded by a null check, since
 * the view can be gone when the answer arrives. Every request starts from params, which puts in
 * the signed-in user id and the target user id. page is shared across requestMomentList calls: it
 * is read into the request and raised only after a successful answer. Like and follow failures
 * with code 100 open the blacklist dialog, and confirming that dialog sends its own request.
 */
package com.zy.gamapp.ui.dynamic.dynamic;

import android.content.Context;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.lxj.xpopup.XPopup;
import com.zy.gamlib.base.view.DeleteDialog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.CheckDynamicResponse;
import com.zy.gamapp.model.responseBean.VideoDetailsResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import dynamicview.DynamicVideoView;

/**
 * The video moments screen's requests (key "userMoment" unless named): the opened moment (42), the
 * following video moments page by page (13), a play (132), like / unlike (40 / 41) and follow (18,
 * "userLike" likeType 1).
 */
public class DynamicVideoPresenter extends BasePresenter<DynamicVideoView> {
    /** The next page of moments to ask for. */
    public int page = 1;

    /**
     * Every request starts here: the signed-in id goes in as userId and the given id as
     * targetUserId, and callers add the rest.
     */
    private ArrayMap<String, Object> params(String targetUserId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetUserId);
        return params;
    }

    /**
     * tag is passed through as given: a lifecycle owner, a context or, for unlike, a fixed string.
     */
    private void post(Object tag, int action, String key, ArrayMap<String, Object> params, HttpCallback<BaseResponse> callback) {
        NetUtils.requestLiveResponse(tag, action, key, params, callback);
    }

    /** Error 1007: the moment no longer exists, the screen closes. */
    public void requestVideoDetails(LifecycleOwner owner, String momentId, String targetUserId) {
        ArrayMap<String, Object> params = params(targetUserId);
        params.put("momentId", momentId);
        post(owner, 42, "userMoment", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (mvpView != null) mvpView.onVideoDetailsLoaded(GsonUtils.fromJson(data.getData(), VideoDetailsResponse.class));
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
                // Every failure first shows its message; only code 1007 closes the screen.
                if (code == 1007 && mvpView != null) mvpView.onFinishRequested();
            }
        });
    }

    /** The next page of video moments of the user (or of the topic). */
    public void requestMomentList(LifecycleOwner owner, String targetUserId, int findShowType, String topicId) {
        ArrayMap<String, Object> params = params(targetUserId);
        params.put("findShowType", findShowType);
        params.put("topicId", topicId);
        params.put("momentType", 2);
        // page is read here and raised only in onSuccess, after the view has the list. Example:
        // the first call sends currentPage 1, the view gets true as its first-page flag, and page
        // becomes 2.
        params.put("currentPage", page);
        // 13 on the plain path, as the app's other moment lists ask it (live 13 is the live room's follow)
        NetUtils.requestRechargeData(owner, 13, "userMoment", params, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (mvpView == null) return;
                CheckDynamicResponse response = GsonUtils.fromJson(data.getData(), CheckDynamicResponse.class);
                // The list goes to finishRefreshAndLoadMore before onMomentListLoaded receives the
                // whole response.
                mvpView.finishRefreshAndLoadMore(response.getMomentList());
                mvpView.onMomentListLoaded(response, page == 1);
                page++;
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure leaves page as it is, so the next call asks for the same page again.
                if (mvpView != null) mvpView.onLoadMore();
            }
        });
    }

    /** Counts one play of the moment; the answer is not used. */
    public void recordPlay(LifecycleOwner owner, MomentData item) {
        // The target is the moment's author.
        ArrayMap<String, Object> params = params(item.getUserId());
        params.put("momentId", item.getMomentId());
        post(owner, 132, "userMoment", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /** Error 100: the author is on the blacklist, the user is asked to take them off. */
    public void likeDynamic(Context context, MomentData data) {
        ArrayMap<String, Object> params = params(data.getUserId());
        params.put("momentId", data.getMomentId());
        post(context, 40, "userMoment", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) mvpView.likeDynamicSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                // The author id is parsed as a long, so it must be numeric text; otherwise
                // parseLong throws NumberFormatException.
                if (code == 100) showRemoveBlackListDialog(context, Long.parseLong(data.getUserId()));
                else ToastUtil.toastShortMessage(msg);
            }
        });
    }

    public void unLikeDynamic(String momentId, String userId) {
        ArrayMap<String, Object> params = params(userId);
        params.put("momentId", momentId);
        post("unLikeDynamic", 41, "userMoment", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) mvpView.unLikeDynamicSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    /** Following the author marks them followed (the follow button hides) on that page. */
    public void follow(LifecycleOwner owner, String userId, int position) {
        ArrayMap<String, Object> params = params(userId);
        params.put("likeType", 1);
        post(owner, 18, "userLike", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) mvpView.markLikedAt(position);
            }

            @Override
            public void onFailure(int code, String msg) {
                // owner is cast to Context here, so follow must be given an owner that is also a
                // Context, such as an activity.
                if (code == 100) showRemoveBlackListDialog((Context) owner, Long.parseLong(userId));
                else ToastUtil.toastShortMessage(msg);
            }
        });
    }

    /**
     * Builds a chat target for the user with an empty chat name; only the id, the name and type 1
     * are set.
     */
    public ChatInfo getCurrentChatInfo(String userId) {
        ChatInfo info = new ChatInfo();
        info.setId(userId);
        info.setChatName("");
        info.setType(1);
        return info;
    }

    /** Asks to take the user off the blacklist; yes sends action 19 ("userLike" likeType 4). */
    public void showRemoveBlackListDialog(Context context, long userId) {
        DeleteDialog dialog = new DeleteDialog(context);
        dialog.setTitle("温馨提示");
        dialog.setContent("您已将对方拉入黑名单，是否将对方移出黑名单");
        dialog.setCancelTxt("否");
        dialog.setSureTxt("是");
        dialog.setCallBack(() -> {
            ArrayMap<String, Object> params = params(String.valueOf(userId));
            params.put("likeType", 4);
            post(context, 19, "userLike", params, new HttpCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // The local blacklist entry is removed only after the server reports success.
                    C2CChatManagerKit.getInstance().deleteBlack(String.valueOf(userId));
                    if (mvpView != null) mvpView.onBlackListRemoved();
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtil.toastShortMessage(msg);
                }
            });
        });
        // The dialog only shows here; the request is sent from its confirm callback.
        new XPopup.Builder(context).asCustom(dialog).show();
    }
}

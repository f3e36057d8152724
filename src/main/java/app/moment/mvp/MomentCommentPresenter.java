/*
 * Builds request parameters for a moment's comments and sends them through NetUtils, then reports
 * results to the attached CommentReplyView. Every request names the "momentComment" service and
 * carries the current user id, the moment id and the moment author's id. Loads use request code
 * 125 and parse the raw data field themselves, while posts use code 124 with a typed
 * CommentReplyResponse. The level parameter separates top-level comments (1) from replies under a
 * parent (2). The view must be attached before callbacks fire, since each one calls mvpView.
 */
package app.moment.mvp;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.CommentReplyResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class MomentCommentPresenter extends BasePresenter<CommentReplyView> {

    /**
     * Fetches one page of level-2 replies under parentId; itemPosition is handed back unchanged so
     * the view knows which list row the replies belong to.
     */
    public void loadReplies(LifecycleOwner owner, MomentData data, String parentId, int index, final int itemPosition) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("userId",  UserInfo.getInstance().getUserId());
        param.put("momentId", data.getMomentId());
        param.put("momentUserId", data.getUserId());
        param.put("parentId", parentId);
        param.put("level", 2);
        param.put("index", index);
        // Each request asks for ten entries starting from index.
        param.put("length", 10);

        NetUtils.requestLiveResponse(owner, 125, "momentComment", param, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // The response body arrives as JSON in getData() and is parsed here instead of by
                // NetUtils.
                CommentReplyResponse replyResponse = GsonUtils.fromJson(data.getData(), CommentReplyResponse.class);
                mvpView.showReplies(replyResponse, itemPosition);
            }

            @Override
            public void onFailure(int code, String error) {
                // Load failures are only toasted; the view gets no callback and keeps its current
                // list.
                ToastUtil.toastShortMessage(error);
            }

        });
    }

    /**
     * Posts a top-level comment addressed to the moment's author, since toUserId is the same id as
     * momentUserId.
     */
    public void postComment(LifecycleOwner owner, MomentData data, String commentContent) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("userId", UserInfo.getInstance().getUserId());
        param.put("momentId", data.getMomentId());
        param.put("momentUserId", data.getUserId());
        param.put("level", 1);
        param.put("toUserId", data.getUserId());
        param.put("content", commentContent);

        NetUtils.requestSync(owner, 124, "momentComment", param, CommentReplyResponse.class, new HttpCallback<CommentReplyResponse>() {
            @Override
            public void onSuccess(CommentReplyResponse data) {
                // The view receives the text that was sent, not server data, so it can show the
                // comment without reloading.
                mvpView.onCommentPosted(commentContent);

                LogUtils.v(data);
            }

            @Override
            public void onFailure(int code, String error) {
                // Unlike the load methods, a failed post reports through the view's showMessage.
                mvpView.showMessage(error);
            }

        });
    }

    /**
     * Posts a reply under parentId to replyToUserId, and on success echoes all three values back
     * so the view can insert the reply locally.
     */
    public void postReply(LifecycleOwner owner, MomentData data, String commentContent, String replyToUserId, String parentId) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("userId", UserInfo.getInstance().getUserId());
        param.put("momentId", data.getMomentId());
        param.put("momentUserId", data.getUserId());
        param.put("level", 2);
        param.put("content", commentContent);
        // contentType is sent only with replies; top-level comments omit it.
        param.put("contentType", 1);
        param.put("parentId", parentId);
        param.put("toUserId", replyToUserId);

        NetUtils.requestSync(owner, 124, "momentComment", param, CommentReplyResponse.class, new HttpCallback<CommentReplyResponse>() {
            @Override
            public void onSuccess(CommentReplyResponse data) {
                mvpView.onReplyPosted(commentContent, replyToUserId, parentId);
            }

            @Override
            public void onFailure(int code, String error) {
                ToastUtil.toastShortMessage(error);
            }

        });
    }

    /**
     * Pages through level-1 comments of the moment with no parentId, passing each parsed page to
     * showSubReply.
     */
    public void loadSubReplies(LifecycleOwner owner, MomentData data, int index) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("userId", UserInfo.getInstance().getUserId());
        param.put("momentId", data.getMomentId());
        param.put("momentUserId", data.getUserId());
        param.put("level", 1);
        param.put("index", index);
        param.put("length", 10);

        NetUtils.requestLiveResponse(owner, 125, "momentComment", param, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                CommentReplyResponse replyResponse = GsonUtils.fromJson(data.getData(), CommentReplyResponse.class);
                mvpView.showSubReply(replyResponse);
            }

            @Override
            public void onFailure(int code, String error) {
                ToastUtil.toastShortMessage(error);
            }

        });
    }

    @Override
    public void handleApiError(Exception e) {

    }
}

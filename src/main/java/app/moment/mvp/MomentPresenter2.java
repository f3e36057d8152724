/*
 * Presenter for a moment detail screen. Each public request method builds an ArrayMap of fields,
 * with the signed-in user's id in every one except deleteComment, and sends it through NetUtils
 * with a numeric code and a module name. The parsed result goes to the attached view through
 * mvpView. When a comment, reply or like fails with error code 100, a yes/no dialog offers to take
 * the other user off the blacklist; confirming calls deleteBlacklist, which then asks the view to
 * refresh. A successful like also sends a chat message to the moment's author, at most once per
 * moment and user, through sendMessage, which first sets the chat kit's current chat.
 */
package app.moment.mvp;

import android.content.Context;
import android.graphics.Color;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamlib.base.view.DeleteDialog;
import com.zy.gamapp.model.responseBean.CommentReplyResponse;
import com.zy.gamapp.model.responseBean.DynamicDetailResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.utils.CommonUtils2;

import event.EventBusHelper;

public class MomentPresenter2 extends BasePresenter<MomentDetailView> {

    /** 加载动态详情 */
    public void loadDynamicDetail(LifecycleOwner lifecycleOwner, String momentId, int currentPage) {
        // currentPage is passed straight through, so the caller keeps track of paging. On success
        // the response bean goes to showDynamicDetail; on failure the server's message is shown as
        // a toast.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", momentId);
        params.put("currentPage", currentPage);

        NetUtils.requestRechargeData(lifecycleOwner, 131, "userMoment", params, DynamicDetailResponse.class, new HttpCallback<DynamicDetailResponse>() {
            @Override
            public void onSuccess(DynamicDetailResponse data) {
                mvpView.showDynamicDetail(data.getResponseBean());
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                ToastUtil.toastShortMessage(errMessage);
            }
        });
    }

    /** 按目标用户加载动态 */
    public void loadMomentForTarget(LifecycleOwner lifecycleOwner, String momentId, String targetUserId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", momentId);
        params.put("targetUserId", targetUserId);

        // Uses the same module and response type as the detail calls, but sends the target user as
        // targetUserId and hands the result to showMomentSummary.
        NetUtils.requestRechargeData(lifecycleOwner, 42, "userMoment", params, DynamicDetailResponse.class, new HttpCallback<DynamicDetailResponse>() {
            @Override
            public void onSuccess(DynamicDetailResponse data) {
                mvpView.showMomentSummary(data.getResponseBean());
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                // Only error 1007 reaches the view, as an empty-data state; the view gets no
                // callback for any other failure.
                if (errCode == 1007) {
                    mvpView.onDataEmpty();
                }
            }
        });
    }

    /** 获取单个动态详情 */
    public void loadMomentDetail(LifecycleOwner lifecycleOwner, String momentId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", momentId);

        NetUtils.requestRechargeData(lifecycleOwner, 130, "userMoment", params, DynamicDetailResponse.class, new HttpCallback<DynamicDetailResponse>() {
            @Override
            public void onSuccess(DynamicDetailResponse data) {
                mvpView.showMomentDetail(data.getResponseBean());
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                ToastUtil.toastShortMessage(errMessage);
            }
        });
    }

    /**
     * Neither callback reports back to the view, so the caller has to update its own list.
     */
    public void hideUserMoment(LifecycleOwner lifecycleOwner, String momentId, String momentUserId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", momentId);
        params.put("targetUserId", momentUserId);

        NetUtils.requestLiveResponse(lifecycleOwner, 129, "userMoment", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
            }
        });
    }

    /** 将他拉出黑名单 */
    public void deleteBlacklist(LifecycleOwner lifecycleOwner, final long userId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", userId);
        params.put("likeType", 4);
        NetUtils.requestLiveResponse(lifecycleOwner, 19, "userLike", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // The chat kit's block list is cleared only after the server confirms. The id is
                // passed as its decimal string, so 1024L becomes "1024".
                C2CChatManagerKit.getInstance().deleteBlack(String.valueOf(userId));
                mvpView.refreshList();
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                mvpView.showMessage(errMessage);
            }
        });
    }

    public void showRemoveBlackListDialog(Context context, long userId) {
        // Stops a second dialog from stacking on one that is still showing, for example when a
        // like and a comment both fail with code 100.
        if (deleteDialog != null && deleteDialog.isShow()) {
            return;
        }
        deleteDialog = new DeleteDialog(context);
        deleteDialog.setTitle("温馨提示");
        deleteDialog.setContent("您已将对方拉入黑名单，是否将对方移出黑名单");
        deleteDialog.setCancelTxt("否");
        deleteDialog.setSureTxt("是");
        // The context must also be a LifecycleOwner, such as an activity; otherwise the cast
        // throws ClassCastException when the user taps the confirm button.
        deleteDialog.setCallBack(() -> deleteBlacklist((LifecycleOwner) context, userId));
        new XPopup.Builder(context)
                .mMlM1(Color.BLACK)
                .asCustom(deleteDialog)
                .show();
    }

    /**
     * Holds the last dialog that showRemoveBlackListDialog built, so the guard can tell whether it
     * is still on screen.
     */
    public DeleteDialog deleteDialog;

    /** 获取评论列表 */
    public void loadComments(LifecycleOwner owner, String momentId, String momentUserId, int index) {
        // Requests top-level comments (level 1), 20 per page, starting at index.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", momentId);
        params.put("momentUserId", momentUserId);
        params.put("level", 1);
        params.put("index", index);
        params.put("length", 20);

        // Unlike loadReplies, this uses requestLiveResponse and parses the raw data string with
        // Gson itself.
        NetUtils.requestLiveResponse(owner, 125, "momentComment", params, new HttpCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse data) {
                CommentReplyResponse response = GsonUtils.fromJson(data.getData(), CommentReplyResponse.class);
                // The whole parsed response is handed to showSubReply, not just its bean.
                mvpView.showSubReply(response);
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                mvpView.showMessage(errMessage);
            }
        });
    }

    /** 加载回复评论，分页 */
    public void loadReplies(LifecycleOwner owner, MomentData momentData, String commentId, int index, final int position) {
        // Requests second-level replies under commentId, five at a time, starting at index.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", momentData.getMomentId());
        params.put("momentUserId", momentData.getUserId());
        params.put("parentId", commentId);
        params.put("level", 2);
        params.put("index", index);
        params.put("length", 5);

        NetUtils.requestRechargeData(owner, 125, "momentComment", params, CommentReplyResponse.class, new HttpCallback<CommentReplyResponse>() {
            @Override
            public void onSuccess(CommentReplyResponse data) {
                // position is passed back unchanged so the view knows which comment row the
                // replies belong to.
                mvpView.showReplies(data.getResponseBean(), position);
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                ToastUtil.toastShortMessage(errMessage);
            }
        });

    }

    /** 评论动态
     * @param momentData 动态
     * @param content 内容
     */
    public void sendComment(Context context, MomentData momentData, final String content) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", momentData.getMomentId());
        params.put("momentUserId", momentData.getUserId());
        params.put("level", 1);
        // A top-level comment is always addressed to the moment's author, so toUserId repeats
        // momentUserId.
        params.put("toUserId", momentData.getUserId());
        params.put("content", content);

        NetUtils.requestLiveResponse("DynamicDetailActivity", 124, "momentComment", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // commentId falls back to "-1" when the key is absent, which gives -1; data
                // holding "57" gives 57. A non-numeric value makes Long.valueOf throw
                // NumberFormatException inside the callback.
                long aLong = Long.valueOf(JsonUtils.getString(data.getData(), "commentId", "-1"));
                mvpView.showNewComment(content, aLong);
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                // The dialog asks whether to take the other user off the blacklist. Any other
                // error goes to the view as text.
                if (errCode == 100) {
                    // parseLongSafe turns the author's id string into the long that
                    // deleteBlacklist sends.
                    showRemoveBlackListDialog(context, CommonUtils2.parseLongSafe(momentData.getUserId()));
                } else {
                    mvpView.showMessage(errMessage);
                }
            }
        });
    }

    /** 回复评论
     * @param momentData 动态
     * @param content 内容
     * @param toUserId 被回复人id
     * @param parentId 父评论的id
     * @param commentId 要回复的评论id
     */
    public void sendReply(Context context, MomentData momentData, final String content, final String toUserId, final String parentId, String commentId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", momentData.getMomentId());
        params.put("momentUserId", momentData.getUserId());
        params.put("level", 2);
        params.put("content", content);
        // contentType is sent here but not by sendComment.
        params.put("contentType", 1);
        // parentId and replyId come from separate arguments and are sent as separate fields.
        params.put("parentId", parentId);
        params.put("replyId", commentId);
        params.put("toUserId", toUserId);

        NetUtils.requestLiveResponse("DynamicDetailActivity", 124, "momentComment", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                long aLong = Long.valueOf(JsonUtils.getString(data.getData(), "commentId", "-1"));
                mvpView.showCommentPosted(content, toUserId, parentId, aLong);
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                if (errCode == 100) {
                    // Here the dialog targets the reply's recipient, not the moment's author, and
                    // other errors are shown as a toast instead of going to the view.
                    showRemoveBlackListDialog(context, CommonUtils2.parseLongSafe(toUserId));
                } else {
                    ToastUtil.toastShortMessage(errMessage);
                }
            }
        });
    }

    /** 点赞动态 */
    public void likeDynamic(Context context, final MomentData data) {
        // Earlier requests with the likeDynamic tag are cancelled before a new one is sent under
        // that same tag.
        NetUtils.cancelRequests("likeDynamic");
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", data.getMomentId());
        params.put("targetUserId", data.getUserId());
        NetUtils.requestLiveResponse("likeDynamic", 40, "userMoment", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // The key joins the moment id and the current user id, so moment 88 and user 7
                // give sp_like_dynamic_88_7. unlikeDynamic never clears the key, so liking the
                // same moment again sends no further chat message.
                if (!SPUtils.getInstance().getBoolean("sp_like_dynamic_"+data.getMomentId() + "_" + UserInfo.getInstance().getUserId())){
                    sendLikeDynamicMessage(data.getUserId(),data);
                    SPUtils.getInstance().put("sp_like_dynamic_"+data.getMomentId() + "_" + UserInfo.getInstance().getUserId(),true);
                }
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                if (errCode == 100) {
                    showRemoveBlackListDialog(context, CommonUtils2.parseLongSafe(data.getUserId()));
                } else {
                    mvpView.showMessage(errMessage);
                }
            }
        });
    }

    /** 取消点赞动态 */
    public void unlikeDynamic(final MomentData data) {
        // Earlier unlike requests are cancelled the same way. A successful unlike does nothing
        // here, so the view must already show the unliked state; only a failure message reaches
        // it.
        NetUtils.cancelRequests("unLikeDynamic");
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", data.getMomentId());
        params.put("targetUserId", data.getUserId());
        NetUtils.requestLiveResponse("unLikeDynamic", 41, "userMoment", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
            }
            @Override
            public void onFailure(int errCode, String errMessage) {
                mvpView.showMessage(errMessage);
            }
        });
    }

    /** 向对方发送点赞动态消息，自己的动态不发送 */
    public final void sendLikeDynamicMessage(String toUid,MomentData data){
        // The ids are compared as strings, and the empty-string prefix turns a null author id into
        // "null" instead of throwing. The user's own moments are skipped.
        if (!UserInfo.getInstance().getUserId().equals(""+data.getUserId())){
            sendMessage(toUid, MessageInfoUtil.buildDynamicMessage(GsonUtils.toJson(data)));
        }
    }

    /** 发送单聊消息，成功后通知刷新聊天界面 */
    public void sendMessage(String toUid,final MessageInfo messageInfo) {
        // The recipient becomes the kit's current chat before sending. An empty toUid leaves the
        // previous current chat in place.
        setCurrentChatInfo(toUid);
        C2CChatManagerKit.getInstance().sendMessage(messageInfo, false, true, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {

                // The event is posted only after a send succeeds; a failed send is only logged.
                EventBusHelper.getInstance().post(new MessageEvent(2));

                LogUtils.e("data="+data.toString());
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.e("errCode="+errCode+errCode);
            }
        });
    }

    /**
     * Builds a ChatInfo with type 1, an empty name and no pinning, and installs it as the kit's
     * current chat. getCurrentChatInfo builds the same object but only returns it.
     */
    public void setCurrentChatInfo(String uid) {
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        ChatInfo info = new ChatInfo();
        info.setId(uid);
        info.setChatName("");
        info.setTopChat(false);
        info.setType(1);
        C2CChatManagerKit.getInstance().setCurrentChatInfo(info);
    }

    public ChatInfo getCurrentChatInfo(String uid) {
        if (StringUtils.isEmpty(uid)) {
            // A null or empty uid gives null, so callers must check the result before using it.
            return null;
        }
        ChatInfo info = new ChatInfo();
        info.setId(uid);
        info.setChatName("");
        info.setTopChat(false);
        info.setType(1);
        return info;
    }

    /** 删除评论 */
    public void deleteComment(LifecycleOwner lifecycleOwner, String momentId, String id, final int position, final CommentReplyResponse.Reply parentReply) {
        // Only momentId and the item's id are sent, with no user id. On success, position and
        // parentReply go back to updateReplyItem so the view can fix the affected row.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("momentId", momentId);
        params.put("id", id);

        NetUtils.requestLiveResponse(lifecycleOwner, 126, "momentComment", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                mvpView.updateReplyItem(position, parentReply);
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                ToastUtil.toastShortMessage(errMessage);
            }
        });
    }

    @Override
    public void handleApiError(Exception e) {
    }
}

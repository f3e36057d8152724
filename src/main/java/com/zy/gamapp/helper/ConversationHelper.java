/*
 * Runs a once-a-day cleanup of stale one-to-one chats as a chain of asynchronous callbacks on one
 * shared instance. cleanConversations fetches conversations 100 per page, and
 * collectStaleConversations picks those idle for over a day. queryNoReplyUsersForDelete then asks
 * the server which of those users to drop, and deleteConversations removes them. Each branch that
 * finishes a page increments emptyCount and calls cleanConversations(false) for the next page.
 * When the last page is fetched and pageIndex equals emptyCount, the time is stored per user and
 * the pass ends. The paging fields and clearing are state that all these callbacks share.
 */
package com.zy.gamapp.helper;

import android.util.ArrayMap;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationOperationResult;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.config.ChatConfigProvider;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.App;
import com.zy.gamapp.model.responseBean.ConversationResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.ui.home.HomeActivity;
import com.zy.gamapp.utils.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ConversationHelper {
    /**
     * Shared by every retrying path: page fetch, both server queries and marking. A failure count
     * from one step therefore carries into the next until a success sets it back to 0.
     */
    private int retryCount = 0;
    /**
     * Paging cursor returned by the last fetched page; 0 makes the next fetch start from the first
     * page.
     */
    private long nextSeq = 0;
    /**
     * Number of pages fetched successfully in the current pass.
     */
    private int pageIndex;
    /**
     * Number of pages whose handling has ended, whether there was nothing to delete, the deletion
     * succeeded or the marking finished. A pass is complete only when this catches up with
     * pageIndex.
     */
    private int emptyCount;
    /**
     * Copied from each page result, so the call that follows the last page stops fetching and
     * checks for completion instead.
     */
    private boolean isFinished;
    private static final String LOG_TAG = "  ConversationHelper==";
    /**
     * True while a pass is running. It blocks new passes started with reset=true and is cleared on
     * completion, when today's pass is already done, and on final failures.
     */
    private boolean clearing;
    /**
     * Set when the single instance is built; elapsedMillis measures from it only to prefix log
     * lines.
     */
    private static long startTime;
    /**
     * While this is false, which is its default, cleanConversations returns at once.
     */
    public static boolean enabled;
    public long elapsedMillis() {
        return System.currentTimeMillis()-startTime;
    }
    /**
     * Holder idiom: the JVM initialises INSTANCE once, on the first call to getInstance.
     */
    public static class InstanceHolder {

        private static final ConversationHelper INSTANCE = new ConversationHelper();

        public static ConversationHelper getInstance(){

            return INSTANCE;
        }

    }


    private ConversationHelper() {
        startTime = System.currentTimeMillis();
    }


    public static ConversationHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Restarts paging from the first page; retryCount and clearing are left as they are.
     */
    public void reset() {
        emptyCount = pageIndex = 0;
        nextSeq = 0;
        isFinished = false;
    }

    /**
     * The pin result is only logged. Code 51012 is treated as the pinned-count limit, and its
     * toast appears only when showToast is true.
     */
    public void pinConversation(String conversationId, boolean isPin, boolean showToast) {

        V2TIMManager.getConversationManager().pinConversation(conversationId, isPin, new V2TIMCallback() {

            @Override
            public void onSuccess() {
                LogUtils.e( LOG_TAG + "置顶" + conversationId + "success");

            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e( LOG_TAG + "置顶" + conversationId + "失败");

                if (code == 51012 && showToast) {
                    ToastUtil.toastShortMessage("置顶失败，置顶数量已达上限");
                }

            }
        });
    }


    /**
     * Entry point with reset=true, and the continuation step with reset=false. Each call either
     * finishes the pass or fetches exactly one more page.
     */
    public void cleanConversations(boolean reset) {
        if(!enabled)return;
        // A second start while a pass is running is ignored, but continuation calls (reset=false)
        // still pass through.
        if (clearing&&reset) {
            return;
        }
        // The per-user preference holds the time of the last completed pass, so a pass already
        // finished today is skipped entirely.
        final boolean isCleaned = TimeUtils.isToday(SPUtils.getInstance(UserInfo.getInstance().getUserId()).getLong("sp_delete_conversation_time", 0));
        if (isCleaned) {
            clearing = false;
            showCleanupToast();
            LogUtils.e(this.elapsedMillis()+ LOG_TAG+UserInfo.getInstance().getUserId() + "今天清理过了");
            return;
        }
        clearing = true;
        // Only a fresh start rewinds the cursor; continuation calls keep nextSeq from the previous
        // page.
        if (reset) {
            reset();

        }
        // 会话列表已拉取完毕
        if (isFinished) {
            // Example: 3 pages fetched and all 3 finished gives 3 == 3, so the pass completes. If
            // a page's handling is still pending, this returns, and that handler's later call
            // repeats the check.
            if(pageIndex==emptyCount){
                LogUtils.e(this.elapsedMillis()+ LOG_TAG +UserInfo.getInstance().getUserId() + "会话删除同步完成");
                clearing = false;
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_delete_conversation_time", System.currentTimeMillis());
                EventBus.getDefault().post(new MessageEvent(87));
                showCleanupToast();
            }
            return;
        }

        V2TIMManager.getConversationManager().getConversationList(nextSeq, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                pageIndex++;
                retryCount = 0;
                // Cursor and finish flag are updated before the page is handed off, so the
                // follow-up cleanConversations call sees them.
                nextSeq = v2TIMConversationResult.getNextSeq();
                isFinished = v2TIMConversationResult.isFinished();
                collectStaleConversations(v2TIMConversationResult.getConversationList());
                LogUtils.e(elapsedMillis()+ LOG_TAG + "success" + ", mNextSeq = " + nextSeq + ", isFinished = " + isFinished + ", size = " + v2TIMConversationResult.getConversationList().size());
            }

            @Override
            public void onError(int code, String desc) {
                if (retryCount < 2) {
                    retryCount++;
                    // Retries the same page, since nextSeq is unchanged. After two failures the
                    // chain stops and clearing is reset.
                    cleanConversations(false);
                } else {
                    clearing = false;
                }
                LogUtils.e(elapsedMillis()+ LOG_TAG + "error, code = " + code + ", desc = " + desc);

            }
        });

    }

    /**
     * Shown only while HomeActivity.selectedTab is 2, and at most once a day per user, using a
     * separate preference key from the cleanup time.
     */
    public final void showCleanupToast() {
        if(HomeActivity.selectedTab!=2)return;
        if (!TimeUtils.isToday(SPUtils.getInstance(UserInfo.getInstance().getUserId()).getLong("sp_delete_conversation_toast", 0))) {
            ToastUtil.toastLongMessage("已清理未回复的牵线搭讪");
            SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_delete_conversation_toast", System.currentTimeMillis());
        }
    }


    /**
     *
     * 上传会话到后台查询哪些需要标记
     *
     */
    public void queryNoReplyUsersForMark(List<String> conversationUserList) {

        // Sends the users to the server with request code 98. A non-empty reply is marked with
        // clean=true, which continues the pass. An empty reply only increments emptyCount and
        // starts no next page.
        ArrayMap map = new ArrayMap<>();
        List<String> list = conversationUserList;
        map.put("userIdList", list);
        NetUtils.requestChatData(App.getSdkContext(), 98, "noReplyMsgUser", map, ConversationResponse.class, new HttpCallback<ConversationResponse>() {
            @Override
            public void onSuccess(ConversationResponse bean) {
                retryCount = 0;

                if (bean.getResponseBean() != null && bean.getResponseBean().getUserIdList() != null && bean.getResponseBean().getUserIdList().size() > 0) {
                    LogUtils.e(LOG_TAG + "后台返回集合大小=" + bean.getResponseBean().getUserIdList().size());
                    markC2cConversations(bean.getResponseBean().getUserIdList(), true);
                } else if (bean.getResponseBean() == null || bean.getResponseBean().getUserIdList() == null || bean.getResponseBean().getUserIdList().size() == 0) {
                    emptyCount++;
                }
            }

            @Override
            public void onServerFailure(int errCode, String errMsg) {
                super.onServerFailure(errCode, errMsg);
                // Resends the same list, up to two more times while the shared retryCount allows.
                if (retryCount < 2) {
                    retryCount++;
                    queryNoReplyUsersForMark(conversationUserList);
                }
            }

            @Override
            public void onFailure(int reqCode, String errMsg) {
                // A request failure resets the counter without retrying.
                retryCount = 0;
            }


        });
    }

    /**
     *
     * 上传会话到后台查询哪些需要删除
     *
     */

    public void queryNoReplyUsersForDelete(List<String> conversationUserList) {
        // Called with the stale users of one page; the server's reply decides which of them to
        // delete.
        LogUtils.e(LOG_TAG + UserInfo.getInstance().getUserId() + "==传入集合=" + conversationUserList.toString());
        ArrayMap map = new ArrayMap<>();
        List<String> list = conversationUserList;
        map.put("userIdList", list);
        NetUtils.requestChatData(ProcessLifecycleOwner.get(), 106, "noReplyMsgUser", map, ConversationResponse.class, new HttpCallback<ConversationResponse>() {
            @Override
            public void onSuccess(ConversationResponse bean) {
                retryCount = 0;
                // A non-empty reply goes to deletion, whose callback continues the pass.
                if (bean.getResponseBean() != null && bean.getResponseBean().getUserIdList() != null && !bean.getResponseBean().getUserIdList().isEmpty()) {

                    LogUtils.e(elapsedMillis()+ LOG_TAG +UserInfo.getInstance().getUserId() + "==后台返回集合=" + bean.getResponseBean().getUserIdList().toString());
                    deleteConversations(bean.getResponseBean().getUserIdList());

                } else if (bean.getResponseBean() == null || bean.getResponseBean().getUserIdList() == null || bean.getResponseBean().getUserIdList().isEmpty()) {
                    // An empty reply means this page needs no deletion: it counts as finished and
                    // the next page is requested.
                    emptyCount++;
                    LogUtils.e(elapsedMillis()+ LOG_TAG +UserInfo.getInstance().getUserId() + "后台返回集合大小=0");
                    cleanConversations(false);
                }
            }

            @Override
            public void onServerFailure(int errCode, String errMsg) {
                super.onServerFailure(errCode, errMsg);
                // Up to two resends with the same list; after that clearing is released so a new
                // pass with reset=true can start.
                if (retryCount < 2) {
                    retryCount++;
                    queryNoReplyUsersForDelete(conversationUserList);
                } else {
                    clearing = false;
                }
            }

            @Override
            public void onFailure(int reqCode, String errMsg) {
                // A request failure ends the pass at once without retrying.
                retryCount = 0;
                clearing = false;
            }

        });
    }

    /**
     * 给多个会话打上自定义标记
     */

    public void markConversations(final List<String> conversationIds, final boolean clean) {


        // All ids are marked in one call. With clean=true, success counts the page as finished and
        // moves on to the next one.
        V2TIMManager.getConversationManager().markConversation(conversationIds, 4294967296L, true, new V2TIMValueCallback<List<V2TIMConversationOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMConversationOperationResult> v2TIMConversationOperationResults) {
                LogUtils.e(LOG_TAG + "标记会话成功：" + conversationIds.toString());
                if (clean) {
                    emptyCount++;
                    retryCount = 0;
                    cleanConversations(false);
                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e(LOG_TAG + conversationIds.toString() + "标记会话失败：" + code + desc);

                // Retries with the same arguments while the shared retryCount is below 2.
                if (retryCount < 2) {
                    retryCount++;
                    markConversations(conversationIds, clean);
                }
            }
        });

    }

    /**
     * Builds the conversation ids off the main thread, e.g. user "42" becomes "c2c_42", then
     * passes them to markConversations.
     */
    public void markC2cConversations(List<String> conversationList, boolean clean) {

        ThreadUtils.execute(new ThreadUtils.ThreadTask<List<String>>() {
            @Override
            public List<String> doInBackground() throws Throwable {
                List<String> conversationIds = new ArrayList<>();
                for (String userId : conversationList) {
                    String conversationId = "c2c_" + userId;
                    conversationIds.add(conversationId);
                }
                return conversationIds;
            }

            @Override
            public void onSuccess(List<String> conversationIds) {
                markConversations(conversationIds, clean);
            }
        });


    }

    /**
     * 查询1天没有聊天的会话
     */
    public void collectStaleConversations(List<V2TIMConversation> conversations) {
        ThreadUtils.execute(new ThreadUtils.ThreadTask<List<String>>() {
            @Override
            public List<String> doInBackground() throws Throwable {
                // Filtering is skipped only for a first page (emptyCount 0) with fewer than 5
                // conversations. Example: a first page of 3 returns null, so emptyCount becomes 1
                // and paging continues.
                if (emptyCount != 0 || conversations.size() >= 5) {
                    List<String> noReplyUsersForDelete = new ArrayList<>();
                    for (V2TIMConversation conversation : conversations) {
                        // Group conversations are never candidates. getTimestamp is in seconds, so
                        // it is scaled by 1000 and 86,400,000 ms is added. Users matched by either
                        // ChatConfigProvider check are excluded.
                        if (conversation.getType() != V2TIMConversation.V2TIM_GROUP) {

                            //超过1天或没有最后一条消息、且未置顶的单聊会话，交给后台确认是否删除
                            if ((conversation.getLastMessage() == null
                                    || (TimeUtils.getNowMills() > conversation.getLastMessage().getTimestamp() * 1000 + 24 * 60 * 60 * 1000))

                                    && !ChatConfigProvider.isWhoSeeMessage(conversation.getUserID()) && !ChatConfigProvider.isSystemMessage(conversation.getUserID()) && !conversation.isPinned()) {
                                noReplyUsersForDelete.add(conversation.getUserID());
                            }
                        }

                    }
                    return noReplyUsersForDelete;
                } else {
                    return null;
                }
            }

            @Override
            public void onSuccess(List<String> noReplyUsersForDelete) {
                // A null or empty candidate list counts the page as finished and continues paging.
                if (noReplyUsersForDelete != null && noReplyUsersForDelete.size() > 0) {
                    queryNoReplyUsersForDelete(noReplyUsersForDelete);
                } else {
                    emptyCount++;
                    cleanConversations(false);
                }
            }
        });
    }



    /**
     * Deletes the conversations of the users the server returned. Ids are built in the background,
     * and the deletion itself runs on the UI thread.
     */
    public void deleteConversations(final List<String> userIdList) {

        ThreadUtils.execute(new ThreadUtils.ThreadTask<List<String>>() {

            @Override
            public List<String> doInBackground() throws Throwable {

                List<String> conversations = new ArrayList<>();
                for (String userId : userIdList) {
                    String conversationId = "c2c_" + userId;
                    conversations.add(conversationId);
                }
                return conversations;
            }

            @Override
            public void onSuccess(List<String> conversations) {
                LogUtils.e(elapsedMillis()+ "|ConversationHelper==准备删除=="+ UserInfo.getInstance().getUserId() + "===" + conversations.size() + conversations.toString());

                ThreadUtils.runOnUiThread(() -> deleteList(conversations));
            }

            private void deleteList(List conversations) {

                ConversationManagerKit.getInstance().deleteConversationList(conversations, new ConversationManagerKit.DeleteConversationCallBack() {
                    @Override
                    public void fail(int code) {
                        // Failure ends the pass without storing the cleanup time, so the next pass
                        // with reset=true tries again.
                        clearing=false;
                        LogUtils.e(elapsedMillis()+ "|ConversationHelper==会话管理----删除失败==" + code);
                    }

                    @Override
                    public void success() {
                        // Success finishes this page and asks cleanConversations for the next page
                        // or for completion.
                        emptyCount++;
                        LogUtils.e(elapsedMillis()+ "|ConversationHelper==会话管理----删除成功"+ UserInfo.getInstance().getUserId() + "===" + conversations.size() + conversations.toString());
                        cleanConversations(false);

                    }
                });

            }

        });

    }

}

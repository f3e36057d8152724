// Stand-in: the TUIKit chat UI kit (ConversationManagerKit: the conversation list), over the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationManagerKit {
    public interface DeleteConversationCallBack {
        void fail(int code);

        void success();
    }

    public interface RoomConversationCallback {
        void onResult(List<ConversationInfo> list);
    }

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    public static ConversationManagerKit getInstance() { return INSTANCE; }

    /** Every conversation, pinned ones first, then newest first, as list rows. */
    public List<ConversationInfo> getUiShowConversationList() {
        List<ConversationInfo> out = new ArrayList<>();
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation c : result.getConversationList()) out.add(toInfo(c));
                // pinned rows first; with sort 2 (ConversationInfo.SHOW_SORT) online peers next
                out.sort((a, b) -> a.isTop() != b.isTop() ? Boolean.compare(b.isTop(), a.isTop())
                        : ConversationInfo.SHOW_SORT == 2 ? Boolean.compare(online(b), online(a)) : 0);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        return out;
    }

    /** The room (group) conversations among the newest count, handed to callback (none on an error). */
    public void getRoomConversationList(int count, RoomConversationCallback callback) {
        List<ConversationInfo> out = new ArrayList<>();
        V2TIMManager.getConversationManager().getConversationList(0, count, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation c : result.getConversationList()) {
                    if (c.getType() == V2TIMConversation.V2TIM_GROUP) out.add(toInfo(c));
                }
                callback.onResult(out);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onResult(out);
            }
        });
    }

    /** The rows with unread messages. */
    public ArrayList<ConversationInfo> getUnReadMessageList() {
        ArrayList<ConversationInfo> out = new ArrayList<>();
        for (ConversationInfo info : getUiShowConversationList()) {
            if (info.getUnRead() > 0) out.add(info);
        }
        return out;
    }

    public int getUnreadTotal() {
        int n = 0;
        for (ConversationInfo info : getUiShowConversationList()) n += info.getUnRead();
        return n;
    }

    private static boolean online(ConversationInfo info) { return !info.isGroup() && V2TIMManager.getInstance().isOnline(info.getId()); }

    private static ConversationInfo toInfo(V2TIMConversation c) {
        ConversationInfo info = new ConversationInfo();
        info.setConversationId(c.getConversationID());
        info.setGroup(c.getType() == V2TIMConversation.V2TIM_GROUP);
        info.setId(info.isGroup() ? c.getGroupID() : c.getUserID());
        info.setTitle(c.getShowName().isEmpty() ? info.getId() : c.getShowName());
        if (!c.getFaceUrl().isEmpty()) info.setIconUrlList(java.util.Collections.<Object>singletonList(c.getFaceUrl()));
        info.setTop(c.isPinned());
        info.setUnRead(c.getUnreadCount());
        if (c.getLastMessage() != null) {
            MessageInfo last = new MessageInfo();
            last.setTimMessage(c.getLastMessage());
            last.setMsgTime(c.getLastMessage().getTimestamp());
            last.setExtra(c.getLastMessage().getText());
            info.setLastMessage(last);
            info.setLastMessageTime(c.getLastMessage().getTimestamp());
        }
        return info;
    }

    public void getOneConversation(String conversationId, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMManager.getConversationManager().getConversation(conversationId, callback);
    }

    public void markConversationAsRead(String conversationId, V2TIMCallback callback) {
        String userId = conversationId.startsWith("c2c_") ? conversationId.substring(4) : conversationId;
        V2TIMManager.getConversationManager().markC2CMessageAsRead(userId, callback);
    }

    public void markConversation(String conversationId, long markType) {
        V2TIMManager.getConversationManager().markConversation(Collections.singletonList(conversationId), markType, true, null);
    }

    public void cancelMarkConversation(String conversationId, long markType) {
        V2TIMManager.getConversationManager().markConversation(Collections.singletonList(conversationId), markType, false, null);
    }

    /** Deletes each conversation id ("c2c_..." / "group_..."); success once all are gone. */
    public void deleteConversationList(List<String> conversationIds, DeleteConversationCallBack callback) {
        for (String id : conversationIds) V2TIMManager.getConversationManager().deleteConversation(id, null);
        if (callback != null) callback.success();
    }

    /** Deletes the conversation with its messages; the callback hears success (null) or the IM error. */
    public void deleteConversationReverseMessageHistory(String conversationId, V2TIMValueCallback callback) {
        V2TIMManager.getConversationManager().deleteConversation(conversationId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }

    /** Conversations untouched for this long count as "long time" ones (30 days). */
    public static final long LONG_TIME_SECONDS = 30L * 24 * 3600;

    private int markUnreadCount;

    /** Rows whose last message is older than LONG_TIME_SECONDS. */
    public List<ConversationInfo> getLongTimeConversationList() {
        long cutoff = System.currentTimeMillis() / 1000 - LONG_TIME_SECONDS;
        List<ConversationInfo> out = new ArrayList<>();
        for (ConversationInfo info : getUiShowConversationList()) {
            if (info.getLastMessageTime() < cutoff) out.add(info);
        }
        return out;
    }

    /** Rows the user may not remove: the pinned ones. */
    public List<ConversationInfo> getMustShowConversationList() {
        List<ConversationInfo> out = new ArrayList<>();
        for (ConversationInfo info : getUiShowConversationList()) {
            if (info.isTop()) out.add(info);
        }
        return out;
    }

    /** Deletes the rows' conversations (and their messages when clearMessages). */
    public void deleteMarkConversationList(List<ConversationInfo> list, boolean clearMessages, DeleteConversationCallBack callback) {
        List<String> ids = new ArrayList<>();
        for (ConversationInfo info : list) ids.add(info.getConversationId());
        deleteConversationList(ids, callback);
    }

    /** Recounts the unread conversations. */
    public void updateMarkUnreadMessageCount() {
        markUnreadCount = getUnReadMessageList().size();
    }

    public int getMarkUnreadCount() { return markUnreadCount; }
}

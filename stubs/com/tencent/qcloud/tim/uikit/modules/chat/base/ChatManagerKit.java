// Stand-in: the TUIKit chat UI kit (ChatManagerKit: one chat's messages, sent and received through the IM stand-in).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.base.UIChatKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class ChatManagerKit {
    public ChatProvider mCurrentProvider;
    protected ChatInfo currentChatInfo;
    private V2TIMAdvancedMsgListener peerListener;

    /** The kit of a one-to-one chat; group chats use GroupChatManagerKit. */
    public static ChatManagerKit getInstanceByChatInfo(ChatInfo chatInfo) {
        ChatManagerKit kit = new ChatManagerKit();
        kit.setCurrentChatInfo(chatInfo);
        C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
        return kit;
    }

    public void setCurrentChatInfo(ChatInfo chatInfo) {
        currentChatInfo = chatInfo;
        if (mCurrentProvider == null) mCurrentProvider = new ChatProvider();
    }

    public ChatInfo getCurrentChatInfo() { return currentChatInfo; }

    /** Ends a one-to-one chat: its new messages no longer join the list (nor count as read). */
    public void destroyChat() {
        if (peerListener != null) V2TIMManager.getMessageManager().removeAdvancedMsgListener(peerListener);
        peerListener = null;
    }

    public ChatProvider getCurrentProvider() { return mCurrentProvider; }

    /** Sends the message into the current chat; the sent message joins the list and the callback hears it. */
    public void sendMessage(MessageInfo message, boolean retry, IUIKitCallBack callback) {
        if (currentChatInfo == null || message == null || message.getTimMessage() == null) {
            if (callback != null) callback.onError("ChatManagerKit", -1, "no chat or message");
            return;
        }
        boolean group = currentChatInfo.isGroup();
        if (group) message.setGroupId(currentChatInfo.getId());
        message.setGroup(group);
        V2TIMManager.getMessageManager().sendMessage(message.getTimMessage(), group ? null : currentChatInfo.getId(),
                group ? currentChatInfo.getId() : null, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage msg) {
                        message.setMsgTime(msg.getTimestamp());
                        if (callback != null) callback.onSuccess(message);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) callback.onError("ChatManagerKit", code, desc);
                    }
                });
    }

    /** Hands the callback the loaded message with that id, or an error when the list holds none. */
    public void findMessages(String id, IUIKitCallBack callback) {
        MessageInfo found = mCurrentProvider == null ? null : mCurrentProvider.findMessage(id);
        if (found != null) callback.onSuccess(found);
        else callback.onError("ChatManagerKit", -1, "message not found");
    }

    /**
     * Hands the callback the chat's provider with the messages it holds. A one-to-one chat first loads its stored
     * history (and reads it), then each new message with the peer joins the list; a group's earlier messages go
     * before those the list holds.
     */
    public void loadChatMessages(MessageInfo anchor, UIChatKitCallBack callback) {
        if (currentChatInfo == null) {
            callback.onError("ChatManagerKit", -1, "no chat");
            return;
        }
        if (currentChatInfo.isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(currentChatInfo.getId(), 20, null, new V2TIMValueCallback<java.util.List<V2TIMMessage>>() {
                @Override
                public void onSuccess(java.util.List<V2TIMMessage> messages) {
                    int at = 0;
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        if (mCurrentProvider.findMessage(messages.get(i).getMsgID()) == null) mCurrentProvider.getDataSource().add(at++, MessageInfoUtil.createMessageInfo(messages.get(i)));
                    }
                }

                @Override
                public void onError(int code, String desc) { }
            });
        }
        if (!currentChatInfo.isGroup() && peerListener == null) {
            String peer = currentChatInfo.getId();
            C2CChatManagerKit.getInstance().loadChatMessages(null, new UIChatKitCallBack() {
                @Override
                public void onSuccess(Object data, boolean isLast) {
                    for (MessageInfo m : ((ChatProvider) data).getDataSource()) mCurrentProvider.addMessage(m);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) { }
            });
            V2TIMManager.getConversationManager().markC2CMessageAsRead(peer, null);
            peerListener = new V2TIMAdvancedMsgListener() {
                @Override
                public void onRecvNewMessage(V2TIMMessage msg) {
                    if (!peer.equals(msg.getUserID()) || mCurrentProvider.findMessage(msg.getMsgID()) != null) return;
                    mCurrentProvider.addMessage(MessageInfoUtil.createMessageInfo(msg));
                    if (!msg.isSelf()) V2TIMManager.getConversationManager().markC2CMessageAsRead(peer, null);
                }
            };
            V2TIMManager.getMessageManager().addAdvancedMsgListener(peerListener);
        }
        callback.onSuccess(mCurrentProvider, true);
    }
}

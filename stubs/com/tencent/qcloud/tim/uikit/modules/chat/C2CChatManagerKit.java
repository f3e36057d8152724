// Stand-in: the TUIKit chat UI kit (C2CChatManagerKit: the one-to-one chat in front), sending through the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.base.UIChatKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Unlike TUIKit, where C2CChatManagerKit extends ChatManagerKit, this stub stands alone and keeps
 * no message list of its own; a one-to-one chat's list lives in the ChatManagerKit that
 * getInstanceByChatInfo builds.
 */
public class C2CChatManagerKit {
    private static final C2CChatManagerKit INSTANCE = new C2CChatManagerKit();
    private ChatInfo currentChatInfo;
    private final Set<String> blackList = new HashSet<>();
    private boolean selfPartyStatus;

    public static C2CChatManagerKit getInstance() { return INSTANCE; }

    public ChatInfo getCurrentChatInfo() { return currentChatInfo; }

    public void setCurrentChatInfo(ChatInfo chatInfo) { this.currentChatInfo = chatInfo; }

    public void destroyChat() { currentChatInfo = null; }

    /** Sends the message to the current chat's peer; the callback hears the stored message. */
    public void sendMessage(MessageInfo message, boolean retry, boolean onlineUserOnly, IUIKitCallBack callback) {
        if (currentChatInfo == null || message == null || message.getTimMessage() == null) {
            if (callback != null) callback.onError("C2CChatManagerKit", -1, "no chat or message");
            return;
        }
        V2TIMManager.getMessageManager().sendMessage(message.getTimMessage(), currentChatInfo.getId(), null,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage msg) {
                        message.setMsgTime(msg.getTimestamp());
                        if (callback != null) callback.onSuccess(message);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) callback.onError("C2CChatManagerKit", code, desc);
                    }
                });
    }

    /** Loads up to 20 messages of the current chat older than anchor (null: the newest), oldest first. */
    public void loadChatMessages(MessageInfo anchor, UIChatKitCallBack callback) {
        if (currentChatInfo == null) {
            if (callback != null) callback.onError("C2CChatManagerKit", -1, "no chat");
            return;
        }
        V2TIMMessage last = anchor == null ? null : anchor.getTimMessage();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(currentChatInfo.getId(), 20, last,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        // Each call fills a new ChatProvider that nothing else keeps. TUIKit's own
                        // load instead adds the page to the chat's one current provider.
                        ChatProvider provider = new ChatProvider();
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            provider.getDataSource().add(MessageInfoUtil.createMessageInfo(messages.get(i)));
                        }
                        if (callback != null) callback.onSuccess(provider, messages.size() < 20);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) callback.onError("C2CChatManagerKit", code, desc);
                    }
                });
    }

    /** Removes the message from its conversation. */
    public void deleteMessage(V2TIMMessage message) {
        V2TIMManager.getMessageManager().deleteMessages(java.util.Collections.singletonList(message), null);
    }

    public void addBlack(String userId) { blackList.add(userId); }

    public void deleteBlack(String userId) { blackList.remove(userId); }

    public boolean isBlack(String userId) { return blackList.contains(userId); }

    public void setSelfPartyStatus(boolean inParty, String reason) { selfPartyStatus = inParty; }
}

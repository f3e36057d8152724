// Stand-in: the TUIKit chat UI kit (ChatInfo: who a chat is with).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private String id;
    private String chatName;
    private int type = V2TIMConversation.V2TIM_C2C;
    private boolean topChat;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getChatName() { return chatName; }

    public void setChatName(String chatName) { this.chatName = chatName; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public boolean isGroup() { return type == V2TIMConversation.V2TIM_GROUP; }

    public boolean isTopChat() { return topChat; }

    public void setTopChat(boolean topChat) { this.topChat = topChat; }

    private String liveId;

    public void setLiveId(String liveId) { this.liveId = liveId; }
}

// Stand-in: the TUIKit chat UI kit (ConversationInfo: one row of the conversation list).
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.Serializable;

public class ConversationInfo implements Serializable, Comparable<ConversationInfo> {
    /** How the list is sorted; 1 is the default order, set back on logout. */
    public static int SHOW_SORT = 1;

    private boolean select;
    private java.util.List<Object> iconUrlList = new java.util.ArrayList<>();

    public java.util.List<Object> getIconUrlList() { return iconUrlList; }

    public void setIconUrlList(java.util.List<Object> iconUrlList) { this.iconUrlList = iconUrlList; }
    private boolean familyEntryItem;
    private boolean chatSquareEntryItem;
    private boolean familyGroup;

    public boolean isSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }

    public boolean isFamilyEntryItem() { return familyEntryItem; }

    public boolean isChatSquareEntryItem() { return chatSquareEntryItem; }

    public boolean isFamilyGroup() { return familyGroup; }

    private String id;
    private String conversationId;
    private String title;
    private boolean group;
    private boolean top;
    private int unRead;
    private long lastMessageTime;
    private MessageInfo lastMessage;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getConversationId() { return conversationId; }

    public void setConversationId(String conversationId) { this.conversationId = conversationId; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public boolean isGroup() { return group; }

    public void setGroup(boolean group) { this.group = group; }

    public boolean isTop() { return top; }

    public void setTop(boolean top) { this.top = top; }

    public int getUnRead() { return unRead; }

    public void setUnRead(int unRead) { this.unRead = unRead; }

    public long getLastMessageTime() { return lastMessageTime; }

    public void setLastMessageTime(long lastMessageTime) { this.lastMessageTime = lastMessageTime; }

    public MessageInfo getLastMessage() { return lastMessage; }

    public void setLastMessage(MessageInfo lastMessage) { this.lastMessage = lastMessage; }

    /** Pinned rows first, then the newest last message first. */
    @Override
    public int compareTo(ConversationInfo other) {
        if (top != other.top) return top ? -1 : 1;
        return Long.compare(other.lastMessageTime, lastMessageTime);
    }

    /** One row per conversation id. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ConversationInfo && java.util.Objects.equals(conversationId, ((ConversationInfo) o).conversationId);
    }

    @Override
    public int hashCode() { return java.util.Objects.hashCode(conversationId); }
}

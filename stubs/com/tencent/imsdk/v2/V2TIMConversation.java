// Stand-in: the Tencent IM SDK, kept in memory (messages loop back to local listeners).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String conversationID;
    int type;
    String userID;
    String groupID;
    V2TIMMessage lastMessage;
    int unreadCount;
    boolean pinned;
    long markValue;
    String draftText;
    final List<V2TIMMessage> messages = new ArrayList<>();
    final List<V2TIMGroupAtInfo> groupAtInfoList = new ArrayList<>();

    public String getConversationID() { return conversationID; }

    public int getType() { return type; }

    public String getUserID() { return userID; }

    public String getGroupID() { return groupID; }

    /** The name the server shows for it: the peer's nickname, or the family group's name (the app server's "families" row). */
    public String getShowName() {
        if (type == V2TIM_C2C) return V2TIMMessageManager.profile(userID, "nickName");
        com.google.gson.JsonObject family = appserver.StandInServer.store().get("families",
                String.valueOf(com.tencent.qcloud.tim.uikit.modules.chat.base.ChatSquareMemoryCache.INSTANCE.extractTgsNumber(groupID)));
        return family != null && family.has("familyName") ? family.get("familyName").getAsString() : "";
    }

    /** The peer's face (none for a group). */
    public String getFaceUrl() { return type == V2TIM_C2C ? V2TIMMessageManager.profile(userID, "headImgUrl") : ""; }

    public V2TIMMessage getLastMessage() { return lastMessage; }

    public int getUnreadCount() { return unreadCount; }

    public boolean isPinned() { return pinned; }

    public String getDraftText() { return draftText; }

    public List<Long> getMarkList() {
        List<Long> marks = new ArrayList<>();
        for (long bit = 1; bit != 0; bit <<= 1) {
            if ((markValue & bit) != 0) marks.add(bit);
        }
        return marks;
    }

    public List<V2TIMGroupAtInfo> getGroupAtInfoList() { return groupAtInfoList; }
}

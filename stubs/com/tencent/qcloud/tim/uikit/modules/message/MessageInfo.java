// Stand-in: the TUIKit chat UI kit (MessageInfo: one chat message as the UI shows it).
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_TIPS = 0x100;
    public static final int MSG_TYPE_CUSTOM = 128;

    public Object body;
    /** The message's parsed cloud data, where a holder has read it. */
    public Object cloudCustomData;
    private String headUrl;
    private String groupNameCard;
    private transient V2TIMMessage timMessage;
    private int msgType;
    private boolean self = true;
    private boolean group;
    private String groupId;
    private String fromUser;
    private String extra;
    private long msgTime;

    public V2TIMMessage getTimMessage() { return timMessage; }

    public void setTimMessage(V2TIMMessage timMessage) { this.timMessage = timMessage; }

    public int getMsgType() { return msgType; }

    public void setMsgType(int msgType) { this.msgType = msgType; }

    public boolean isSelf() { return self; }

    public void setSelf(boolean self) { this.self = self; }

    public boolean isGroup() { return group; }

    public void setGroup(boolean group) { this.group = group; }

    public String getGroupId() { return groupId; }

    public void setGroupId(String groupId) { this.groupId = groupId; }

    public String getFromUser() { return fromUser; }

    public void setFromUser(String fromUser) { this.fromUser = fromUser; }

    public Object getExtra() { return extra; }

    public void setExtra(String extra) { this.extra = extra; }

    public long getMsgTime() { return msgTime; }

    public void setMsgTime(long msgTime) { this.msgTime = msgTime; }

    public String getId() { return timMessage == null ? null : timMessage.getMsgID(); }

    /** A call record's kind (1 audio, 2 video), as buildC2CMessageToLocalStorage stores it. */
    public int getCallType() { return body instanceof Integer ? (Integer) body : 0; }

    public String getHeadUrl() { return headUrl; }

    public void setHeadUrl(String headUrl) { this.headUrl = headUrl; }

    /** The sender's card in the group, else its id. */
    public String getGroupNameCard() { return groupNameCard != null ? groupNameCard : fromUser; }

    public void setGroupNameCard(String groupNameCard) { this.groupNameCard = groupNameCard; }
}

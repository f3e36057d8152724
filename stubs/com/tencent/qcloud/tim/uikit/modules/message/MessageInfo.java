// Stand-in: the TUIKit chat UI kit (MessageInfo: one chat message as the UI shows it).
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_TIPS = 0x100;
    public static final int MSG_TYPE_CUSTOM = 128;

    public Object body;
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
}

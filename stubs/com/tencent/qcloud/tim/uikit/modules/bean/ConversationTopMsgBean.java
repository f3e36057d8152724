// Stand-in: the TUIKit chat UI kit (ConversationTopMsgBean).
package com.tencent.qcloud.tim.uikit.modules.bean;

public class ConversationTopMsgBean {
    private String userAvatar;
    private String msgUserName;
    private String msgUserId;
    private boolean online;
    private int type;

    public ConversationTopMsgBean(String msgUserId, String msgUserName, String userAvatar, boolean online, int type) {
        this.msgUserId = msgUserId;
        this.msgUserName = msgUserName;
        this.userAvatar = userAvatar;
        this.online = online;
        this.type = type;
    }

    public String getUserAvatar() { return userAvatar; }
    public String getMsgUserName() { return msgUserName; }
    public String getMsgUserId() { return msgUserId; }
    public boolean getOnline() { return online; }
    public int getType() { return type; }
}

// Stand-in: the Tencent IM SDK, kept in memory (messages loop back to local listeners).
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    String msgID;
    String sender;
    String userID;
    String groupID;
    long timestamp;
    long seq;
    int elemType;
    String text;
    V2TIMCustomElem customElem;
    String cloudCustomData;
    boolean self;
    String localCustomData;
    /** The sender's profile as the server hands it on with the message. */
    String nickName;
    String faceUrl;

    public String getMsgID() { return msgID; }

    public String getSender() { return sender; }

    public String getUserID() { return userID; }

    public String getGroupID() { return groupID; }

    /** Seconds since the epoch. */
    public long getTimestamp() { return timestamp; }

    public long getSeq() { return seq; }

    public int getElemType() { return elemType; }

    public String getText() { return text; }

    public V2TIMCustomElem getCustomElem() { return customElem; }

    public String getCloudCustomData() { return cloudCustomData; }

    public void setCloudCustomData(String data) { this.cloudCustomData = data; }

    public boolean isSelf() { return self; }

    public String getNickName() { return nickName; }

    public String getFaceUrl() { return faceUrl; }

    /** Data kept with the message on this device only (never sent). */
    public void setLocalCustomData(String data) { localCustomData = data; }

    public String getLocalCustomData() { return localCustomData; }

    java.util.List<String> groupAtUserList = new java.util.ArrayList<>();
    int localCustomInt;

    /** The text element of a text message, else null. */
    public V2TIMTextElem getTextElem() { return elemType == V2TIM_ELEM_TYPE_TEXT ? new V2TIMTextElem(text) : null; }

    public java.util.List<String> getGroupAtUserList() { return groupAtUserList; }

    public void setGroupAtUserList(java.util.List<String> ids) { groupAtUserList = ids; }

    /** A number kept with the message on this device only. */
    public void setLocalCustomInt(int value) { localCustomInt = value; }

    public int getLocalCustomInt() { return localCustomInt; }
}

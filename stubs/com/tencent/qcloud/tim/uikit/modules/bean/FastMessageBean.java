// Stand-in: the TUIKit chat UI kit (FastMessageBean).
package com.tencent.qcloud.tim.uikit.modules.bean;

/** One greeting preset: a voice (type 1), a word (type 2) or a photo (type 3); status 1 is usable. */
public class FastMessageBean {
    private String id;
    private int messageType;
    private String messageName;
    private String messageContent;
    private int status;
    private boolean check;
    private boolean play;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getMessageType() { return messageType; }
    public void setMessageType(int messageType) { this.messageType = messageType; }
    public String getMessageName() { return messageName; }
    public void setMessageName(String messageName) { this.messageName = messageName; }
    public String getMessageContent() { return messageContent; }
    public void setMessageContent(String messageContent) { this.messageContent = messageContent; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
    public boolean isPlay() { return play; }
    public void setPlay(boolean play) { this.play = play; }
}

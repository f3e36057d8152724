// Stand-in: the TUIKit chat UI kit (CloudCustomDataBean: a message's cloud custom data).
package com.tencent.qcloud.tim.uikit.modules.bean;

import java.util.List;

public class CloudCustomDataBean {
    private int msgState;
    private int msgFromType;
    private long expireTime;
    private String question;
    private List<Answer> answers;
    private List<LabelBean> labels;
    public boolean hideMyself;
    public boolean toHideMyself;
    public List<String> hideMyselfUserIds;
    public boolean isDanmu;
    private String ydToken;
    private String closeNum;
    private String freeMsgTips;
    private ReplyPreviewBean replyPreviewBean;

    public static class Answer {
        private String uid;
        private String content;

        public String getUid() { return uid; }

        public String getContent() { return content; }
    }

    public int getMsgState() { return msgState; }

    public void setMsgState(int msgState) { this.msgState = msgState; }

    public int getMsgFromType() { return msgFromType; }

    public void setMsgFromType(int msgFromType) { this.msgFromType = msgFromType; }

    public long getExpireTime() { return expireTime; }

    public String getQuestion() { return question; }

    public List<Answer> getAnswers() { return answers; }

    public List<LabelBean> getLabels() { return labels; }

    public void setLabels(List<LabelBean> labels) { this.labels = labels; }

    public void setYdToken(String ydToken) { this.ydToken = ydToken; }
    /** The chat's intimacy value, a number as text. */
    public String getCloseNum() { return closeNum; }
    public String getFreeMsgTips() { return freeMsgTips; }
    public ReplyPreviewBean getReplyPreviewBean() { return replyPreviewBean; }
    public void setReplyPreviewBean(ReplyPreviewBean bean) { replyPreviewBean = bean; }
}

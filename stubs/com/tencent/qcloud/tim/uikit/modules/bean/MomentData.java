// Stand-in: the TUIKit chat UI kit (MomentData, one moment of the feed as the server sends it).
package com.tencent.qcloud.tim.uikit.modules.bean;

import java.util.List;

public class MomentData implements java.io.Serializable {
    private String videoUrl;
    private String videoCoverUrl;
    private String commentCnt;

    public String getVideoUrl() { return videoUrl; }

    public String getVideoCoverUrl() { return videoCoverUrl; }

    /** The server sends the count as text. */
    public String getCommentCnt() { return commentCnt; }

    public void setCommentCnt(int commentCnt) { this.commentCnt = String.valueOf(commentCnt); }

    /** One moment is one id: a copy from another answer stands for the same moment. */
    @Override
    public boolean equals(Object o) {
        return o instanceof MomentData && ((MomentData) o).momentId == momentId;
    }

    @Override
    public int hashCode() { return Long.hashCode(momentId); }

    private long momentId;
    private String userId;
    /** "2" is a video moment. */
    private String momentType;
    private String description;
    private List<ImageBean> newPhotos;
    private int likeCnt;
    /** 1 when the viewer has liked it. */
    private int likeFlag;
    private int giftCnt;
    private int firstSendMsg;
    private UserBase userBase;

    public long getMomentId() {
        return momentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getMomentType() { return momentType; }

    public String getDescription() { return description; }

    public List<ImageBean> getNewPhotos() { return newPhotos; }

    public int getLikeCnt() { return likeCnt; }

    public void setLikeCnt(int likeCnt) { this.likeCnt = likeCnt; }

    public int getLikeFlag() { return likeFlag; }

    public void setLikeFlag(int likeFlag) { this.likeFlag = likeFlag; }

    public int getGiftCnt() { return giftCnt; }

    public void setGiftCnt(int giftCnt) { this.giftCnt = giftCnt; }

    public void setFirstSendMsg(int firstSendMsg) { this.firstSendMsg = firstSendMsg; }

    public UserBase getUserBase() { return userBase; }

    public void setUserBase(UserBase userBase) { this.userBase = userBase; }

    private String momentStatus;
    private long createDate;
    private List<TopicBean> topics;
    private int online;
    private String tags;
    private boolean parting;
    private boolean living;
    private String timeInterval;
    private int viewCnt;
    private String location;
    /** The feed row shows the whole text (kept here so it survives recycling). */
    private transient boolean openState;

    public String getGiftCntStr() { return String.valueOf(giftCnt); }

    public String getLikeCntStr() { return String.valueOf(likeCnt); }

    public String getCommentCntStr() { return commentCnt == null ? "0" : commentCnt; }

    public String getMomentStatus() { return momentStatus; }

    public long getCreateDate() { return createDate; }

    public List<TopicBean> getTopics() { return topics; }

    public int getFirstSendMsg() { return firstSendMsg; }

    public int getOnline() { return online; }

    public String getTags() { return tags; }

    public boolean isParting() { return parting; }

    public boolean isLiving() { return living; }

    public boolean isOpenState() { return openState; }

    public void setOpenState(boolean openState) { this.openState = openState; }

    public String getTimeInterval() { return timeInterval; }

    public int getViewCnt() { return viewCnt; }

    public String getLocation() { return location; }
}

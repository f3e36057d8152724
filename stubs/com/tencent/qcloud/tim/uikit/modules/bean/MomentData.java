// Stand-in: the TUIKit chat UI kit (MomentData, one moment of the feed as the server sends it).
package com.tencent.qcloud.tim.uikit.modules.bean;

import java.util.List;

public class MomentData {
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
}

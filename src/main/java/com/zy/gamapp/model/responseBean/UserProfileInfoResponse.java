package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class UserProfileInfoResponse extends BaseResponse<UserProfileInfoResponse> {
    private com.tencent.qcloud.tim.uikit.modules.bean.UserBase userBase;
    private String fansNum;
    private String giftWallLightNum;
    private String giftWallAllNum;
    private String userInfo;
    private List<DressUp> decorateResources;
    private boolean existBeginnerTask;
    private int crystalLevel;
    private List<InterviewBean.Interview> userInterviews;
    private String soulTags;
    private List<PhotoAlbumResponse.PhotoAlbum> userAlbum;
    private int headImgAuthStatus;
    private int realityAuthStatus;

    public com.tencent.qcloud.tim.uikit.modules.bean.UserBase getUserBase() {
        return userBase;
    }

    public void setUserBase(com.tencent.qcloud.tim.uikit.modules.bean.UserBase userBase) {
        this.userBase = userBase;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getGiftWallLightNum() {
        return giftWallLightNum;
    }

    public void setGiftWallLightNum(String giftWallLightNum) {
        this.giftWallLightNum = giftWallLightNum;
    }

    public String getGiftWallAllNum() {
        return giftWallAllNum;
    }

    public void setGiftWallAllNum(String giftWallAllNum) {
        this.giftWallAllNum = giftWallAllNum;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public List<DressUp> getDecorateResources() {
        return decorateResources;
    }

    public void setDecorateResources(List<DressUp> decorateResources) {
        this.decorateResources = decorateResources;
    }

    public boolean isExistBeginnerTask() {
        return existBeginnerTask;
    }

    public void setExistBeginnerTask(boolean existBeginnerTask) {
        this.existBeginnerTask = existBeginnerTask;
    }

    public int getCrystalLevel() {
        return crystalLevel;
    }

    public void setCrystalLevel(int crystalLevel) {
        this.crystalLevel = crystalLevel;
    }

    public List<InterviewBean.Interview> getUserInterviews() {
        return userInterviews;
    }

    public void setUserInterviews(List<InterviewBean.Interview> userInterviews) {
        this.userInterviews = userInterviews;
    }

    public String getSoulTags() {
        return soulTags;
    }

    public void setSoulTags(String soulTags) {
        this.soulTags = soulTags;
    }

    public List<PhotoAlbumResponse.PhotoAlbum> getUserAlbum() {
        return userAlbum;
    }

    public void setUserAlbum(List<PhotoAlbumResponse.PhotoAlbum> userAlbum) {
        this.userAlbum = userAlbum;
    }

    public int getHeadImgAuthStatus() {
        return headImgAuthStatus;
    }

    public void setHeadImgAuthStatus(int headImgAuthStatus) {
        this.headImgAuthStatus = headImgAuthStatus;
    }

    public int getRealityAuthStatus() {
        return realityAuthStatus;
    }

    public void setRealityAuthStatus(int realityAuthStatus) {
        this.realityAuthStatus = realityAuthStatus;
    }

    public static class UserBaseBean {

    }
}

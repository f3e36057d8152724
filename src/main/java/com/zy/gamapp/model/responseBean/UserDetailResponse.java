package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class UserDetailResponse {
    private boolean myLike;
    private int beckoningNum;
    private boolean lovers;
    private String userInfo;
    private String partyInfo;
    private String userBaseInfo;
    private BannedRecord bannedRecord;
    private int bannedPop;
    private String guide;
    private double closeNum;
    private String offerVideoCost;
    private boolean sayHello;
    private boolean blackList;
    private String loversId;
    private double dataDegree;
    private int userVoiceSignLikeFlag;
    private boolean isMyLike;
    private int myAlbumCnt;
    private String albumList;
    private Guardian guardian;
    private String family;
    private boolean online;
    private String fansNum;
    private int vipOffline;
    private boolean living;
    private String expLevel;
    private int partyState;
    private boolean hideGiftWall;
    private int giftWallAllNum;
    private String giftWallLightNum;
    private String closeNumLevel;
    private String closeNumLevelName;
    private int crystalLevel;
    private List<InterviewBean.Interview> userInterviews;

    public boolean isMyLike() {
        return myLike;
    }

    public void setMyLike(boolean myLike) {
        this.myLike = myLike;
    }

    public int getBeckoningNum() {
        return beckoningNum;
    }

    public void setBeckoningNum(int beckoningNum) {
        this.beckoningNum = beckoningNum;
    }

    public boolean isLovers() {
        return lovers;
    }

    public void setLovers(boolean lovers) {
        this.lovers = lovers;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getPartyInfo() {
        return partyInfo;
    }

    public void setPartyInfo(String partyInfo) {
        this.partyInfo = partyInfo;
    }

    public String getUserBaseInfo() {
        return userBaseInfo;
    }

    public void setUserBaseInfo(String userBaseInfo) {
        this.userBaseInfo = userBaseInfo;
    }

    public BannedRecord getBannedRecord() {
        return bannedRecord;
    }

    public void setBannedRecord(BannedRecord bannedRecord) {
        this.bannedRecord = bannedRecord;
    }

    public int getBannedPop() {
        return bannedPop;
    }

    public void setBannedPop(int bannedPop) {
        this.bannedPop = bannedPop;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public double getCloseNum() {
        return closeNum;
    }

    public void setCloseNum(double closeNum) {
        this.closeNum = closeNum;
    }

    public String getOfferVideoCost() {
        return offerVideoCost;
    }

    public void setOfferVideoCost(String offerVideoCost) {
        this.offerVideoCost = offerVideoCost;
    }

    public boolean isSayHello() {
        return sayHello;
    }

    public void setSayHello(boolean sayHello) {
        this.sayHello = sayHello;
    }

    public boolean isBlackList() {
        return blackList;
    }

    public void setBlackList(boolean blackList) {
        this.blackList = blackList;
    }

    public String getLoversId() {
        return loversId;
    }

    public void setLoversId(String loversId) {
        this.loversId = loversId;
    }

    public double getDataDegree() {
        return dataDegree;
    }

    public void setDataDegree(double dataDegree) {
        this.dataDegree = dataDegree;
    }

    public int getUserVoiceSignLikeFlag() {
        return userVoiceSignLikeFlag;
    }

    public void setUserVoiceSignLikeFlag(int userVoiceSignLikeFlag) {
        this.userVoiceSignLikeFlag = userVoiceSignLikeFlag;
    }

    public boolean isIsMyLike() {
        return isMyLike;
    }

    public void setIsMyLike(boolean isMyLike) {
        this.isMyLike = isMyLike;
    }

    public int getMyAlbumCnt() {
        return myAlbumCnt;
    }

    public void setMyAlbumCnt(int myAlbumCnt) {
        this.myAlbumCnt = myAlbumCnt;
    }

    public String getAlbumList() {
        return albumList;
    }

    public void setAlbumList(String albumList) {
        this.albumList = albumList;
    }

    public Guardian getGuardian() {
        return guardian;
    }

    public void setGuardian(Guardian guardian) {
        this.guardian = guardian;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public int getVipOffline() {
        return vipOffline;
    }

    public void setVipOffline(int vipOffline) {
        this.vipOffline = vipOffline;
    }

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public String getExpLevel() {
        return expLevel;
    }

    public void setExpLevel(String expLevel) {
        this.expLevel = expLevel;
    }

    public int getPartyState() {
        return partyState;
    }

    public void setPartyState(int partyState) {
        this.partyState = partyState;
    }

    public boolean isHideGiftWall() {
        return hideGiftWall;
    }

    public void setHideGiftWall(boolean hideGiftWall) {
        this.hideGiftWall = hideGiftWall;
    }

    public int getGiftWallAllNum() {
        return giftWallAllNum;
    }

    public void setGiftWallAllNum(int giftWallAllNum) {
        this.giftWallAllNum = giftWallAllNum;
    }

    public String getGiftWallLightNum() {
        return giftWallLightNum;
    }

    public void setGiftWallLightNum(String giftWallLightNum) {
        this.giftWallLightNum = giftWallLightNum;
    }

    public String getCloseNumLevel() {
        return closeNumLevel;
    }

    public void setCloseNumLevel(String closeNumLevel) {
        this.closeNumLevel = closeNumLevel;
    }

    public String getCloseNumLevelName() {
        return closeNumLevelName;
    }

    public void setCloseNumLevelName(String closeNumLevelName) {
        this.closeNumLevelName = closeNumLevelName;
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

    public static class Guardian {
        private String diamond;
        private com.tencent.qcloud.tim.uikit.modules.bean.UserBase toUserBase;
        private String toUserId;

        public String getDiamond() {
            return diamond;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public com.tencent.qcloud.tim.uikit.modules.bean.UserBase getToUserBase() {
            return toUserBase;
        }

        public void setToUserBase(com.tencent.qcloud.tim.uikit.modules.bean.UserBase toUserBase) {
            this.toUserBase = toUserBase;
        }

        public String getToUserId() {
            return toUserId;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }
    }
}

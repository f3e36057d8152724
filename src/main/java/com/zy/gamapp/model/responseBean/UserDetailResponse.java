/*
 * Holds the full detail of one user: like and lovers flags, levels, party, profile, ban, album,
 * guardian, family, gift-wall and closeness data. The empty constructor leaves every field at its
 * default for a filler to set, while the card constructor copies a UserBasesBean's fields into
 * fresh LevelInfo and UserBaseInfo objects. The nested LevelInfo, PartyInfo and UserBaseInfo have
 * getters only, so their values come from the card constructor's private access or from
 * reflection. The class is Serializable, which requires every non-null nested object, including
 * types from other packages, to be Serializable as well.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class UserDetailResponse implements java.io.Serializable {
    /**
     * Separate from the isMyLike field below: isMyLike() reads this one and isIsMyLike() reads the
     * other. The card constructor sets only isMyLike, so on a card-built object isMyLike() returns
     * false even when the card's like flag is true.
     */
    private boolean myLike;
    private int beckoningNum;
    private boolean lovers;
    private LevelInfo userInfo;
    private PartyInfo partyInfo;
    private UserBaseInfo userBaseInfo;
    private BannedRecord bannedRecord;
    private int bannedPop;
    private int guide;
    /**
     * A double, while closeNumLevel and closeNumLevelName below are Strings; nothing here derives
     * one from the other.
     */
    private double closeNum;
    /**
     * A String, unlike the int videoCost of the list beans; the card constructor does not copy
     * videoCost, so a card-built object holds null here.
     */
    private String offerVideoCost;
    private boolean sayHello;
    private boolean blackList;
    private String loversId;
    /**
     * A double here but a float in UserProfileInfoResponse.UserBaseBean.
     */
    private double dataDegree;
    private int userVoiceSignLikeFlag;
    /**
     * Written by the card constructor from UserBasesBean.isMyLike(); read through isIsMyLike() and
     * written by setIsMyLike().
     */
    private boolean isMyLike;
    private int myAlbumCnt;
    private List<ResourceBean> albumList;
    private Guardian guardian;
    private com.zy.gamapp.family.Family family;
    /**
     * A boolean here, while the list beans keep an int code that the card constructor converts
     * with == 1.
     */
    private boolean online;
    private String fansNum;
    private int vipOffline;
    /**
     * Outer flag, distinct from the String living inside UserBaseInfo.
     */
    private boolean living;
    private String expLevel;
    private int partyState;
    private boolean hideGiftWall;
    /**
     * An int here but a String in UserProfileInfoResponse, so moving values between them needs
     * conversion.
     */
    private int giftWallAllNum;
    private String giftWallLightNum;
    private String closeNumLevel;
    private String closeNumLevelName;
    private int crystalLevel;
    private List<InterviewBean.Interview> userInterviews;

    public UserDetailResponse() {
    }

    /** The card a list already holds, shown until the server's detail arrives. */
    public UserDetailResponse(UserBasesBean bean) {
        // Needs a non-null bean, since the first call on it throws NullPointerException otherwise.
        // The fresh LevelInfo gets only userId; richLevel and charmLevel stay 0.
        userInfo = new LevelInfo();
        userInfo.userId = bean.getUserId();
        // Private fields of the nested class are written directly, which Java allows from the
        // enclosing class; fields not named here, such as voiceSignUrl, the tag lists and
        // decorateList, stay null.
        userBaseInfo = new UserBaseInfo();
        userBaseInfo.nickName = bean.getNickName();
        userBaseInfo.headImgUrl = bean.getHeadImgUrl();
        userBaseInfo.gender = bean.getGender();
        userBaseInfo.birthday = bean.getBirthday();
        userBaseInfo.job = bean.getJob();
        userBaseInfo.declaration = bean.getDeclaration();
        userBaseInfo.realityAuth = bean.getRealityAuth();
        userBaseInfo.vipChecked = bean.isVipChecked();
        userBaseInfo.distance = bean.getDistance();
        // Field names differ between the beans: city lands in lastCity and height in highly.
        userBaseInfo.lastCity = bean.getCity();
        userBaseInfo.highly = bean.getHeight();
        userBaseInfo.userCoverVideo = bean.getUserCoverVideo();
        // Example: an online code of 1 gives true; 0 or 2 gives false.
        online = bean.getOnline() == 1;
        living = bean.isLiving();
        // Only the isMyLike field is set; myLike, partyInfo, albumList, guardian, family and every
        // counter keep their defaults of false, null or 0.
        isMyLike = bean.isMyLike();
    }

    /** The level card ("userInfo"). */
    public static class LevelInfo implements java.io.Serializable {
        /**
         * Only the card constructor writes this from code in the class; no field of LevelInfo has
         * a setter.
         */
        private String userId;
        private int richLevel;
        private int charmLevel;
        public String getUserId() { return userId; }
        public int getRichLevel() { return richLevel; }
        public int getCharmLevel() { return charmLevel; }
    }

    /** The voice party the user is in ("partyInfo"). */
    public static class PartyInfo implements java.io.Serializable {
        /**
         * A long id alongside a String room id; with no setters both arrive only by reflection,
         * and a card-built object has a null partyInfo.
         */
        private long partyId;
        private String roomId;
        private String partyTitle;
        private String partyAvatar;
        public long getPartyId() { return partyId; }
        public String getRoomId() { return roomId; }
        public String getPartyTitle() { return partyTitle; }
        public String getPartyAvatar() { return partyAvatar; }
    }

    /** The user's profile fields ("userBaseInfo"). */
    public static class UserBaseInfo implements java.io.Serializable {
        /**
         * Grouped declarations: each name is its own private field with a getter and no setter.
         */
        private String nickName, headImgUrl, birthday, lastCity, distance, declaration, voiceSignUrl, voiceSignStatus;
        private String job, highly, weight, purpose, emotionalStatus, educationBackground, monthlyIncome, homeAddress;
        /**
         * buyHome, buyCar and living are Strings, not flags; nothing here parses them.
         */
        private String living, buyHome, buyCar, introduceContent, introduceUrl;
        /**
         * voiceSignLikeCnt is an int here but a String in UserProfileInfoResponse.UserBaseBean.
         */
        private int gender, realityAuth, officialAccount, voiceSignLikeCnt;
        private long voiceDuration;
        private boolean vipChecked, hideFans, hideLevel;
        private List<DressUp> decorateList;
        private List<String> tag, likeTag, hobby, likeMovement, likeEat, likeMusic, likeMovie, soulTag;
        /**
         * Shares the UserCoverVideo type with the list beans, so the card constructor assigns the
         * bean's object by reference and a change to it shows through both.
         */
        private UserCoverVideo userCoverVideo;
        public String getNickName() { return nickName; }
        public String getHeadImgUrl() { return headImgUrl; }
        public String getBirthday() { return birthday; }
        public String getLastCity() { return lastCity; }
        public String getDistance() { return distance; }
        public String getDeclaration() { return declaration; }
        public String getVoiceSignUrl() { return voiceSignUrl; }
        public String getVoiceSignStatus() { return voiceSignStatus; }
        public String getJob() { return job; }
        public String getHighly() { return highly; }
        public String getWeight() { return weight; }
        public String getPurpose() { return purpose; }
        public String getEmotionalStatus() { return emotionalStatus; }
        public String getEducationBackground() { return educationBackground; }
        public String getMonthlyIncome() { return monthlyIncome; }
        public String getHomeAddress() { return homeAddress; }
        public String getLiving() { return living; }
        public String getBuyHome() { return buyHome; }
        public String getBuyCar() { return buyCar; }
        public String getIntroduceContent() { return introduceContent; }
        public String getIntroduceUrl() { return introduceUrl; }
        public int getGender() { return gender; }
        public int getRealityAuth() { return realityAuth; }
        public int getOfficialAccount() { return officialAccount; }
        public int getVoiceSignLikeCnt() { return voiceSignLikeCnt; }
        public long getVoiceDuration() { return voiceDuration; }
        public boolean isVipChecked() { return vipChecked; }
        public boolean isHideFans() { return hideFans; }
        public boolean isHideLevel() { return hideLevel; }
        public List<DressUp> getDecorateList() { return decorateList; }
        public List<String> getTag() { return tag; }
        public List<String> getLikeTag() { return likeTag; }
        public List<String> getHobby() { return hobby; }
        public List<String> getLikeMovement() { return likeMovement; }
        public List<String> getLikeEat() { return likeEat; }
        public List<String> getLikeMusic() { return likeMusic; }
        public List<String> getLikeMovie() { return likeMovie; }
        public List<String> getSoulTag() { return soulTag; }
        public UserCoverVideo getUserCoverVideo() { return userCoverVideo; }
    }

    /**
     * Reads the myLike field, not isMyLike; see isIsMyLike for the flag the card constructor sets.
     */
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

    public LevelInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LevelInfo userInfo) {
        this.userInfo = userInfo;
    }

    public PartyInfo getPartyInfo() {
        return partyInfo;
    }

    public void setPartyInfo(PartyInfo partyInfo) {
        this.partyInfo = partyInfo;
    }

    public UserBaseInfo getUserBaseInfo() {
        return userBaseInfo;
    }

    public void setUserBaseInfo(UserBaseInfo userBaseInfo) {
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

    public int getGuide() {
        return guide;
    }

    public void setGuide(int guide) {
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

    /**
     * Returns the isMyLike field; after the card constructor this is the card's like flag.
     */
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

    /**
     * May return null, as the card constructor leaves albumList unset; the stored list itself is
     * returned.
     */
    public List<ResourceBean> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<ResourceBean> albumList) {
        this.albumList = albumList;
    }

    public Guardian getGuardian() {
        return guardian;
    }

    public void setGuardian(Guardian guardian) {
        this.guardian = guardian;
    }

    /**
     * Holds a Family from another package, which must be Serializable whenever it is non-null for
     * this object to serialize.
     */
    public com.zy.gamapp.family.Family getFamily() {
        return family;
    }

    public void setFamily(com.zy.gamapp.family.Family family) {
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

    /**
     * Guardian record with a diamond value kept as a String and the target user given both as
     * toUserId and as a toUserBase object; nothing keeps the two in step.
     */
    public static class Guardian implements java.io.Serializable {
        private String diamond;
        /**
         * Typed by a class from another module; it must be Serializable when set for a Guardian to
         * serialize.
         */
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

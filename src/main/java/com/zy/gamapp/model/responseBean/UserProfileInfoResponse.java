/*
 * Holds a user's profile: a UserBaseBean with the profile fields, fan and gift-wall counts, level
 * info, decorations, interviews, soul tags, an album, a beginner-task flag and two auth statuses.
 * It extends BaseResponse and is Serializable, so every non-null nested object must be
 * Serializable too. The nested LevelInfo and UserBaseBean expose getters only, apart from two
 * setters on UserBaseBean, so their values come by reflection.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class UserProfileInfoResponse extends BaseResponse<UserProfileInfoResponse> implements java.io.Serializable {
    private UserBaseBean userBase;
    /**
     * Counts here are Strings, including giftWallAllNum, which UserDetailResponse keeps as an int.
     */
    private String fansNum;
    private String giftWallLightNum;
    private String giftWallAllNum;
    private LevelInfo userInfo;
    /**
     * Decorations use the same DressUp type as UserDetailResponse.UserBaseInfo.decorateList.
     */
    private List<DressUp> decorateResources;
    private boolean existBeginnerTask;
    /**
     * An int level, the same type UserDetailResponse uses.
     */
    private int crystalLevel;
    private List<InterviewBean.Interview> userInterviews;
    /**
     * A top-level list of strings, separate from the soulTag list inside UserBaseBean; nothing
     * here keeps them in step.
     */
    private List<String> soulTags;
    /**
     * Album entries use PhotoAlbumResponse.PhotoAlbum, a different type from the ResourceBean list
     * in UserDetailResponse.
     */
    private List<PhotoAlbumResponse.PhotoAlbum> userAlbum;
    /**
     * Both statuses are bare int codes; nothing here says what each value means, and 0 is the
     * value when never set.
     */
    private int headImgAuthStatus;
    private int realityAuthStatus;

    public UserBaseBean getUserBase() {
        return userBase;
    }

    public void setUserBase(UserBaseBean userBase) {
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

    public LevelInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LevelInfo userInfo) {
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

    public List<String> getSoulTags() {
        return soulTags;
    }

    public void setSoulTags(List<String> soulTags) {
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

    /** The user's wealth and charm levels. */
    public static class LevelInfo implements java.io.Serializable {
        /**
         * Unlike UserDetailResponse.LevelInfo it has no userId, so the two level types are not
         * interchangeable.
         */
        private int richLevel;
        private int charmLevel;

        public int getRichLevel() { return richLevel; }
        public int getCharmLevel() { return charmLevel; }
    }

    /** The user's own profile as the profile action (69) sends it. */
    public static class UserBaseBean implements java.io.Serializable {
        /**
         * These fields have getters only; from outside, values arrive by reflection, and strings
         * and lists read null when never filled.
         */
        private String userId;
        private String nickName;
        private int nickNameStatus;
        private String headImgUrl;
        private int gender;
        private String birthday;
        private String lastCity;
        private String declaration;
        private int declarationStatus;
        /**
         * A float here, a double in UserDetailResponse.
         */
        private float dataDegree;
        private String voiceSignUrl;
        /**
         * A long, matching UserDetailResponse.UserBaseInfo.
         */
        private long voiceDuration;
        private String voiceSignStatus;
        /**
         * Kept as a String, while UserDetailResponse.UserBaseInfo holds the same-named count as an
         * int.
         */
        private String voiceSignLikeCnt;
        private boolean hideFans;
        private String highly;
        private String weight;
        private String purpose;
        private String emotionalStatus;
        /**
         * Like cohabitation below, this has no counterpart in UserDetailResponse.UserBaseInfo.
         */
        private String receivingDate;
        private String educationBackground;
        private String job;
        private String monthlyIncome;
        private String homeAddress;
        private String living;
        private String cohabitation;
        private String buyHome;
        private String buyCar;
        private List<String> soulTag;
        private List<String> hobby;
        private List<String> likeMovement;
        private List<String> likeEat;
        private List<String> likeMusic;
        private List<String> likeMovie;
        private List<String> tag;
        private List<String> likeTag;
        private String introduceContent;
        private String introduceUrl;
        /**
         * Starts at -1 instead of 0, so an instance whose value is never assigned reads -1, which
         * stays distinct from an explicit 0.
         */
        private int introduceState = -1;
        /**
         * An int code with no meaning fixed here; 0 when never set.
         */
        private int introduceSyncMoment;
        /**
         * Uses the nested CoverVideo, which adds an id and a status, rather than the shared
         * UserCoverVideo.
         */
        private CoverVideo userCoverVideo;

        public String getUserId() { return userId; }
        public String getNickName() { return nickName; }
        public int getNickNameStatus() { return nickNameStatus; }
        public String getHeadImgUrl() { return headImgUrl; }
        /**
         * One of only two setters in this class, with setDeclaration; they let a caller replace
         * the avatar URL and the declaration in place while every other field stays as filled.
         */
        public void setHeadImgUrl(String headImgUrl) { this.headImgUrl = headImgUrl; }
        public int getGender() { return gender; }
        public String getBirthday() { return birthday; }
        public String getLastCity() { return lastCity; }
        public String getDeclaration() { return declaration; }
        public void setDeclaration(String declaration) { this.declaration = declaration; }
        public int getDeclarationStatus() { return declarationStatus; }
        public float getDataDegree() { return dataDegree; }
        public String getVoiceSignUrl() { return voiceSignUrl; }
        public long getVoiceDuration() { return voiceDuration; }
        public String getVoiceSignStatus() { return voiceSignStatus; }
        public String getVoiceSignLikeCnt() { return voiceSignLikeCnt; }
        public boolean isHideFans() { return hideFans; }
        public String getHighly() { return highly; }
        public String getWeight() { return weight; }
        public String getPurpose() { return purpose; }
        public String getEmotionalStatus() { return emotionalStatus; }
        public String getReceivingDate() { return receivingDate; }
        public String getEducationBackground() { return educationBackground; }
        public String getJob() { return job; }
        public String getMonthlyIncome() { return monthlyIncome; }
        public String getHomeAddress() { return homeAddress; }
        public String getLiving() { return living; }
        public String getCohabitation() { return cohabitation; }
        public String getBuyHome() { return buyHome; }
        public String getBuyCar() { return buyCar; }
        public List<String> getSoulTag() { return soulTag; }
        public List<String> getHobby() { return hobby; }
        public List<String> getLikeMovement() { return likeMovement; }
        public List<String> getLikeEat() { return likeEat; }
        public List<String> getLikeMusic() { return likeMusic; }
        public List<String> getLikeMovie() { return likeMovie; }
        public List<String> getTag() { return tag; }
        public List<String> getLikeTag() { return likeTag; }
        public String getIntroduceContent() { return introduceContent; }
        public String getIntroduceUrl() { return introduceUrl; }
        /**
         * Returns -1 when no value was ever assigned, per the field initializer.
         */
        public int getIntroduceState() { return introduceState; }
        public int getIntroduceSyncMoment() { return introduceSyncMoment; }
        public CoverVideo getUserCoverVideo() { return userCoverVideo; }

        /** The cover video; status 0 under review, 1 approved, 2 rejected. */
        public static class CoverVideo implements java.io.Serializable {
            /**
             * Getters only; id and status are 0 when never filled, so an unfilled entry reports
             * status 0.
             */
            private int id;
            private String videoUrl;
            private String coverUrl;
            private int status;

            public int getId() { return id; }
            public String getVideoUrl() { return videoUrl; }
            public String getCoverUrl() { return coverUrl; }
            public int getStatus() { return status; }
        }
    }
}

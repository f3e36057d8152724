/*
 * Holds the card-level data for one user in a list: identity, avatar, profile text, voice and
 * video links, online and live state, flags and a guide entry. It implements Serializable, so the
 * whole object, including its UserGuideBean and UserCoverVideo, can be written with Java
 * serialization. UserDetailResponse's card constructor copies a subset of these fields into a
 * partial detail object, so renaming a getter used there breaks that constructor.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class UserBasesBean implements java.io.Serializable {
    /**
     * Two getters, isPlay and getPlay, both read this flag; setPlay is its only writer.
     */
    private boolean play;
    private String voiceSignUrl;
    private String nickName;
    private String birthday;
    private String job;
    /**
     * Copied unchanged into UserDetailResponse.UserBaseInfo.realityAuth by the card constructor.
     */
    private int realityAuth;
    private int voiceDuration;
    private String videoUrl;
    private String videoCoverUrl;
    private String userId;
    private String headImgUrl;
    /**
     * Serializing this bean also serializes the guide, so the guide's own family and live objects
     * must be Serializable too whenever they are non-null.
     */
    private UserGuideBean userGuide;
    private String declaration;
    /**
     * An int code; the card constructor in UserDetailResponse maps it to a boolean with == 1, so 1
     * gives online and 0, 2 or any other value gives offline.
     */
    private int online;
    private boolean parting;
    /**
     * Copied straight into UserDetailResponse.living by the card constructor.
     */
    private boolean living;
    private boolean vipChecked;
    /**
     * An int code with no meaning fixed here; the card constructor does not copy it.
     */
    private int firstSendMsg;
    /**
     * Height kept as a String; the card constructor puts it into UserBaseInfo.highly.
     */
    private String height;
    private int gender;
    /**
     * The card constructor stores this value as lastCity in the detail object's UserBaseInfo.
     */
    private String city;
    /**
     * A String rather than a number, copied unchanged into UserBaseInfo.distance.
     */
    private String distance;
    private boolean gratia;
    private int videoCost;
    /**
     * Becomes the isMyLike field, not the myLike field, of a detail object built from this card.
     */
    private boolean myLike;
    private UserCoverVideo userCoverVideo;

    public boolean isPlay() {
        return play;
    }

    public boolean getPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public String getVoiceSignUrl() {
        return voiceSignUrl;
    }

    public void setVoiceSignUrl(String voiceSignUrl) {
        this.voiceSignUrl = voiceSignUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getRealityAuth() {
        return realityAuth;
    }

    public void setRealityAuth(int realityAuth) {
        this.realityAuth = realityAuth;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public UserGuideBean getUserGuide() {
        return userGuide;
    }

    public void setUserGuide(UserGuideBean userGuide) {
        this.userGuide = userGuide;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public boolean isParting() {
        return parting;
    }

    public void setParting(boolean parting) {
        this.parting = parting;
    }

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public boolean isVipChecked() {
        return vipChecked;
    }

    public void setVipChecked(boolean vipChecked) {
        this.vipChecked = vipChecked;
    }

    public int getFirstSendMsg() {
        return firstSendMsg;
    }

    public void setFirstSendMsg(int firstSendMsg) {
        this.firstSendMsg = firstSendMsg;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean isGratia() {
        return gratia;
    }

    public void setGratia(boolean gratia) {
        this.gratia = gratia;
    }

    public int getVideoCost() {
        return videoCost;
    }

    public void setVideoCost(int videoCost) {
        this.videoCost = videoCost;
    }

    public boolean isMyLike() {
        return myLike;
    }

    public void setMyLike(boolean myLike) {
        this.myLike = myLike;
    }

    public UserCoverVideo getUserCoverVideo() {
        return userCoverVideo;
    }

    public void setUserCoverVideo(UserCoverVideo userCoverVideo) {
        this.userCoverVideo = userCoverVideo;
    }
}

/*
 * Holds one user's summary: name, avatar, birthday and age, gender, an online code, last city, a
 * video cost and several flags, plus a cover video. Unlike UserBasesBean it does not implement
 * Serializable, so Java serialization rejects it as is.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class UserBaseInfoBean {
    private UserCoverVideo userCoverVideo;
    private String birthday;
    private String nickName;
    private boolean vipChecked;
    /**
     * Stored as an int code rather than a boolean; nothing here maps codes to states.
     */
    private int online;
    private String headImgUrl;
    private String userId;
    private boolean myLike;
    private int gender;
    /**
     * Age arrives as a String separate from birthday; nothing keeps the two consistent.
     */
    private String age;
    /**
     * Read by both isSayHi and getSayHi, which return this same field; setSayHi is its only
     * writer.
     */
    private boolean sayHi;
    private String lastCity;
    /**
     * An int amount with no unit fixed in this class; zero when never set.
     */
    private int videoCost;
    private boolean gratia;

    public UserCoverVideo getUserCoverVideo() {
        return userCoverVideo;
    }

    public void setUserCoverVideo(UserCoverVideo userCoverVideo) {
        this.userCoverVideo = userCoverVideo;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isVipChecked() {
        return vipChecked;
    }

    public void setVipChecked(boolean vipChecked) {
        this.vipChecked = vipChecked;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isMyLike() {
        return myLike;
    }

    public void setMyLike(boolean myLike) {
        this.myLike = myLike;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public boolean isSayHi() {
        return sayHi;
    }

    public String getLastCity() {
        return lastCity;
    }

    public void setLastCity(String lastCity) {
        this.lastCity = lastCity;
    }

    public int getVideoCost() {
        return videoCost;
    }

    public void setVideoCost(int videoCost) {
        this.videoCost = videoCost;
    }

    public boolean isGratia() {
        return gratia;
    }

    public void setGratia(boolean gratia) {
        this.gratia = gratia;
    }

    /**
     * Same value as isSayHi; either accessor sees writes made through setSayHi.
     */
    public boolean getSayHi() {
        return sayHi;
    }

    public void setSayHi(boolean sayHi) {
        this.sayHi = sayHi;
    }
}

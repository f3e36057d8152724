package com.zy.gamapp.ui.voiceroom.bean;

/** A user in a voice room's manager or blacklist as the server lists it. */
public class OptUser {
    private String headImgUrl;
    private String nickName;
    private long createDate;
    private int age;
    private int gender;
    private int roomState;
    private String userId;

    public String getUserId() {
        return userId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public int getRoomState() {
        return roomState;
    }
}

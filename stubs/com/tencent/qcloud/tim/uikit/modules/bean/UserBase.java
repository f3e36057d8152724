// Stand-in: the TUIKit chat UI kit (UserBase: a user's profile basics as the server sends them).
package com.tencent.qcloud.tim.uikit.modules.bean;

import com.zy.gamapp.model.responseBean.UserCoverVideo;

public class UserBase implements java.io.Serializable {
    private String userId;
    private String nickName;
    private String headImgUrl;
    private int gender;
    private String age;
    private String phone;
    private String lastCity;
    private String job;
    private String declaration;
    private String lastChannelId;
    private boolean paid;
    private UserCoverVideo userCoverVideo;
    private int officialAccount;
    private String highly;
    private String weight;
    private String purpose;
    private String emotionalStatus;
    /** The user's own price a minute, as a match lists them (read where the list is handed on as JSON). */
    private int videoCost;
    /** The viewer follows this user. */
    private boolean myLike;

    public boolean isMyLike() { return myLike; }

    public void setMyLike(boolean myLike) { this.myLike = myLike; }

    public String getUserId() { return userId; }

    public void setUserId(long userId) { this.userId = String.valueOf(userId); }

    public void setNickName(String nickName) { this.nickName = nickName; }

    public void setHeadImgUrl(String headImgUrl) { this.headImgUrl = headImgUrl; }

    public void setGender(int gender) { this.gender = gender; }

    public String getNickName() { return nickName; }

    public String getHeadImgUrl() { return headImgUrl; }

    public int getGender() { return gender; }

    public String getAge() { return age; }

    public String getPhone() { return phone; }

    public String getLastCity() { return lastCity; }

    public String getJob() { return job; }

    public String getDeclaration() { return declaration; }

    public String getLastChannelId() { return lastChannelId; }

    public boolean isPaid() { return paid; }

    public UserCoverVideo getUserCoverVideo() { return userCoverVideo; }

    public int getOfficialAccount() { return officialAccount; }

    public String getHighly() { return highly; }

    public String getWeight() { return weight; }

    public String getPurpose() { return purpose; }

    public String getEmotionalStatus() { return emotionalStatus; }

    private String birthday;
    private boolean vipChecked;
    private int realityAuth;

    public String getBirthday() { return birthday; }

    public boolean isVipChecked() { return vipChecked; }

    public int getRealityAuth() { return realityAuth; }
}

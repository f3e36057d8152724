package com.zy.gamapp.ui.live.bean;

/** One user on or asking for the link mic: what kind of entry it is (type), the mic and its state. */
public class LinkUser {
    private String userId;
    private String micId;
    private int micState;
    private int type;
    private String nickName;
    private String headImg;
    private String contValue;
    private String richLevelUri;
    /** Section header text; only header rows (type 1) carry it. */
    private String showContent;

    public String getUserId() {
        return userId;
    }

    public String getMicId() {
        return micId;
    }

    public int getMicState() {
        return micState;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMicState(int micState) {
        this.micState = micState;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getContValue() {
        return contValue;
    }

    public String getRichLevelUri() {
        return richLevelUri;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    /** Mic state 1 is open; any other state (3 after a mute tap) is muted. */
    public boolean isMicEnabled() {
        return micState == 1;
    }
}

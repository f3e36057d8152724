package com.zy.gamapp.ui.live.bean;

/** One user on or asking for the link mic: what kind of entry it is (type), the mic and its state. */
public class LinkUser {
    private String userId;
    private String micId;
    private int micState;
    private int type;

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
}

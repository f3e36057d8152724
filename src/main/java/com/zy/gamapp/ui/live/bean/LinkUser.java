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
}

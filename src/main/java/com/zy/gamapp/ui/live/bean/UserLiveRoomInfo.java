/*
 * Bundles the watched anchor's identity and three fan values into one immutable value. Every field
 * is public final and set only by the constructor, so several dialogs can share it without any of
 * them changing it.
 */
package com.zy.gamapp.ui.live.bean;

/** The anchor of the room being watched, as the room's dialogs need it. */
public class UserLiveRoomInfo {
    public final String anchorId;
    public final String anchorName;
    /**
     * anchorNickname has no getter; it is read through the public field.
     */
    public final String anchorNickname;
    public final String anchorAvatar;
    /**
     * The fan values are kept exactly as passed; no range is checked here.
     */
    public final int fansStatus;
    public final int fansJoinDays;
    public final int fansLevel;

    public UserLiveRoomInfo(String anchorId, String anchorName, String anchorNickname, String anchorAvatar,
            int fansStatus, int fansJoinDays, int fansLevel) {
        this.anchorId = anchorId;
        this.anchorName = anchorName;
        this.anchorNickname = anchorNickname;
        this.anchorAvatar = anchorAvatar;
        this.fansStatus = fansStatus;
        this.fansJoinDays = fansJoinDays;
        this.fansLevel = fansLevel;
    }

    public String getAnchorId() { return anchorId; }

    public String getAnchorName() { return anchorName; }

    public String getAnchorAvatar() { return anchorAvatar; }

    public int getFansStatus() { return fansStatus; }

    public int getFansJoinDays() { return fansJoinDays; }

    public int getFansLevel() { return fansLevel; }
}

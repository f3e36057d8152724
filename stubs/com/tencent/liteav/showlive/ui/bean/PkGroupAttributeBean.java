// Stand-in: the TRTC calling / live-room kit (PkGroupAttributeBean).
package com.tencent.liteav.showlive.ui.bean;

import java.util.List;

/** A PK's state as the room's group attribute carries it (JSON). */
public class PkGroupAttributeBean {
    private String id;
    private int state;
    private int initDuration;
    private String userId;
    private String pkUserId;
    private List<LivePKPlayConfig> playConfigList;

    public String getId() { return id; }
    public int getState() { return state; }
    public int getInitDuration() { return initDuration; }
    public List<LivePKPlayConfig> getPlayConfigList() { return playConfigList; }

    /** The PK's other anchor, seen from the room whose anchor is {@code roomUserId}. */
    public String getPkUserID(String roomUserId) {
        return roomUserId != null && roomUserId.equals(userId) ? pkUserId : userId;
    }

    /** One step of a PK's play schedule. */
    public static class LivePKPlayConfig {
        private String type;
        private String target;
        private String triggerParam;
        private String content;
        private String richName;
        private String finishBottomColor;
        private String failBottomColor;
        private int startTime;
        private int endTime;
        private int finishState;
        private List<LiveUserDto> userList;

        public String getType() { return type; }
        public String getTarget() { return target; }
        public String getTriggerParam() { return triggerParam; }
        public String getContent() { return content; }
        public String getRichName() { return richName; }
        public String getFinishBottomColor() { return finishBottomColor; }
        public String getFailBottomColor() { return failBottomColor; }
        public int getStartTime() { return startTime; }
        public int getEndTime() { return endTime; }
        public int getFinishState() { return finishState; }
        public List<LiveUserDto> getUserList() { return userList; }
    }

    /** An anchor's progress in a PK play step. */
    public static class LiveUserDto {
        private String userId;
        private String content;
        private int allNum;
        private int currentNum;

        public String getUserId() { return userId; }
        public String getContent() { return content; }
        public int getAllNum() { return allNum; }
        public int getCurrentNum() { return currentNum; }
    }
}

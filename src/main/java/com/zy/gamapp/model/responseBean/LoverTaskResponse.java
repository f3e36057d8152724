/*
 * Holds two head image URLs, an int clockState, anniversary and day strings, a closeNum string, a
 * long leftSeconds, a single clockTask and a loversTaskList, all on a BaseResponse subclass typed
 * on itself. clockTask and the list entries share the LoverTask type. Each LoverTask keeps a name,
 * an id string and three int states: state, userState and toUserState. clockTask is a separate
 * field from the list, so nothing here ensures it also appears in loversTaskList.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class LoverTaskResponse extends BaseResponse<LoverTaskResponse> {
    private String userHeadImg;
    private String toUserHeadImg;
    /**
     * An int code; no values are defined or checked here, and it reads 0 when never set.
     */
    private int clockState;
    private String recentAnniversary;
    private String loversDay;
    /**
     * Held as a String, so it must be parsed before any arithmetic.
     */
    private String closeNum;
    /**
     * A long with no countdown logic here; the value does not change on its own and stays as set
     * until replaced.
     */
    private long leftSeconds;
    private LoverTask clockTask;
    private List<LoverTask> loversTaskList;

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getToUserHeadImg() {
        return toUserHeadImg;
    }

    public void setToUserHeadImg(String toUserHeadImg) {
        this.toUserHeadImg = toUserHeadImg;
    }

    public int getClockState() {
        return clockState;
    }

    public void setClockState(int clockState) {
        this.clockState = clockState;
    }

    public String getRecentAnniversary() {
        return recentAnniversary;
    }

    public void setRecentAnniversary(String recentAnniversary) {
        this.recentAnniversary = recentAnniversary;
    }

    public String getLoversDay() {
        return loversDay;
    }

    public void setLoversDay(String loversDay) {
        this.loversDay = loversDay;
    }

    public String getCloseNum() {
        return closeNum;
    }

    public void setCloseNum(String closeNum) {
        this.closeNum = closeNum;
    }

    public long getLeftSeconds() {
        return leftSeconds;
    }

    public void setLeftSeconds(long leftSeconds) {
        this.leftSeconds = leftSeconds;
    }

    public LoverTask getClockTask() {
        return clockTask;
    }

    public void setClockTask(LoverTask clockTask) {
        this.clockTask = clockTask;
    }

    public List<LoverTask> getLoversTaskList() {
        return loversTaskList;
    }

    public void setLoversTaskList(List<LoverTask> loversTaskList) {
        this.loversTaskList = loversTaskList;
    }

    public static class LoverTask {
        /**
         * taskName has a getter but no setter, so it can be filled only by direct field access
         * such as reflection.
         */
        private String taskName;
        /**
         * The three states are independent ints; nothing here derives state from userState and
         * toUserState or keeps them consistent.
         */
        private int state;
        private String taskId;
        private int userState;
        private int toUserState;

        public String getTaskName() {
            return taskName;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public int getUserState() {
            return userState;
        }

        public void setUserState(int userState) {
            this.userState = userState;
        }

        public int getToUserState() {
            return toUserState;
        }

        public void setToUserState(int toUserState) {
            this.toUserState = toUserState;
        }
    }
}

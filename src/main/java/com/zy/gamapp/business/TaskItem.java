package com.zy.gamapp.business;

/** One task of the daily task reply; status 1 means its reward is still to be earned. */
public class TaskItem {
    private String taskId;
    private int status;
    private String rewardName;

    public String getTaskId() {
        return taskId;
    }

    public int getStatus() {
        return status;
    }

    public String getRewardName() {
        return rewardName;
    }
}

/*
 * Carries the reply to a VIP task action, typed as BaseResponse's payload of this same class: a
 * reward flag, the task id, and strings for an image URL and three texts. Fields are only stored
 * and returned; reward stays false and the strings null until set.
 */
package com.zy.gamapp.model.responseBean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class VipTaskResponse extends BaseResponse<VipTaskResponse> {
    private boolean reward;
    private String taskId;
    private String rewardImgUrl;
    /**
     * Neither canRewardDesc nor rewardDesc is tied to the reward flag here; each is returned
     * exactly as set.
     */
    private String canRewardDesc;
    private String rewardDesc;
    private String rewardTips;

    public boolean isReward() {
        return reward;
    }

    public void setReward(boolean reward) {
        this.reward = reward;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getRewardImgUrl() {
        return rewardImgUrl;
    }

    public void setRewardImgUrl(String rewardImgUrl) {
        this.rewardImgUrl = rewardImgUrl;
    }

    public String getCanRewardDesc() {
        return canRewardDesc;
    }

    public void setCanRewardDesc(String canRewardDesc) {
        this.canRewardDesc = canRewardDesc;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public String getRewardTips() {
        return rewardTips;
    }

    public void setRewardTips(String rewardTips) {
        this.rewardTips = rewardTips;
    }
}

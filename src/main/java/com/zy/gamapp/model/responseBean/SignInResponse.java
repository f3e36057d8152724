/*
 * Holds the daily sign-in list and the reward list, each as nested beans with getter and setter
 * pairs. DaySignTasksBean holds an int status, a sequence string, an icon, a name and a note.
 * SignInRewardBean is a name and image pair. Both lists are null until set.
 */
package com.zy.gamapp.model.responseBean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SignInResponse extends BaseResponse<SignInResponse> {
    private List<DaySignTasksBean> daySignTasks;
    private List<SignInRewardBean> rewardList;

    public List<DaySignTasksBean> getDaySignTasks() {
        return daySignTasks;
    }

    public void setDaySignTasks(List<DaySignTasksBean> daySignTasks) {
        this.daySignTasks = daySignTasks;
    }

    public List<SignInRewardBean> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<SignInRewardBean> rewardList) {
        this.rewardList = rewardList;
    }

    public static class DaySignTasksBean {
        /**
         * An int with no meaning fixed in this code; it defaults to 0 when absent.
         */
        private int status;
        /**
         * A string, so sorting by it gives text order: "10" sorts before "2" unless it is parsed
         * as a number first.
         */
        private String seq;
        private String taskIcon;
        private String taskName;
        private String userNote;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSeq() {
            return seq;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public String getTaskIcon() {
            return taskIcon;
        }

        public void setTaskIcon(String taskIcon) {
            this.taskIcon = taskIcon;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getUserNote() {
            return userNote;
        }

        public void setUserNote(String userNote) {
            this.userNote = userNote;
        }
    }

    /**
     * Not linked to DaySignTasksBean by index or id in this code; the two lists are read
     * separately.
     */
    public static class SignInRewardBean {
        private String imgUrl;
        private String name;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

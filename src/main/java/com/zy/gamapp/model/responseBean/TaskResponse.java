/*
 * Holds a list of task entries, each with an id, a status, a name and a jump target given as a
 * type code plus a URL. The response and each entry only store these values; nothing here checks
 * or interprets the codes.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class TaskResponse extends BaseResponse<TaskResponse> {
    private List<OpadTasks> opaTasks;

    public List<OpadTasks> getOpaTasks() {
        return opaTasks;
    }

    public void setOpaTasks(List<OpadTasks> opaTasks) {
        this.opaTasks = opaTasks;
    }

    public static class OpadTasks {
        private int status;
        private String taskId;
        private int jumpType;
        private String jumpUrl;
        /**
         * No setter exists, so from outside only reflection can give this a value; otherwise
         * getTaskName returns null.
         */
        private String taskName;

        public String getTaskName() {
            return taskName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}

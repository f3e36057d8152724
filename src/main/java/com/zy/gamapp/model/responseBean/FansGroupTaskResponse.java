/*
 * Carries a fans group's data in one DataBean named taskDot: member count, days joined, level, two
 * romantic values and the lists of TaskBean tasks and PrivilegeBean privileges. TaskBean has
 * getters and setters and is Serializable, while PrivilegeBean is read-only. DataBean can set its
 * task list but can only read its privilege list.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class FansGroupTaskResponse extends com.zy.gamapp.network.model.responseBean.BaseResponse<FansGroupTaskResponse> {
    private DataBean taskDot;

    public DataBean getTaskDot() { return taskDot; }
    public void setTaskDot(DataBean taskDot) { this.taskDot = taskDot; }

    /** A fans group task: what to do, its reward, and whether it is done today. */
    public static class TaskBean implements java.io.Serializable {
        private String title;
        private String content;
        /**
         * romantic and status are ints that read 0 when never set, so a task with status 0 looks
         * the same as one whose status was never filled.
         */
        private int romantic;
        private int status;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public int getRomantic() { return romantic; }
        public void setRomantic(int romantic) { this.romantic = romantic; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }

    /** A fans group privilege: its name and what it gives. */
    public static class PrivilegeBean {
        /**
         * All three privilege fields are text with getters only, and each is null until filled.
         */
        private String name;
        private String content;
        private String icon;

        public String getName() { return name; }
        public String getContent() { return content; }
        public String getIcon() { return icon; }
    }



    /**
     * Unlike TaskBean, this class is not Serializable, so only its tasks can go through Java
     * serialization on their own.
     */
    public static class DataBean {
        private int memberNum;
        private int joinDays;
        private int level;
        /**
         * nextLevelRomantic and nextRomantic are separate ints. This class does not derive either
         * one from the other or from level, so each must be set on its own.
         */
        private int nextLevelRomantic;
        private int nextRomantic;
        /**
         * taskList and privilegeList are null until set, so check both before iterating.
         */
        private List<TaskBean> taskList;
        private List<PrivilegeBean> privilegeList;

        public List<TaskBean> getTaskList() { return taskList; }
        public void setTaskList(List<TaskBean> taskList) { this.taskList = taskList; }
        public List<PrivilegeBean> getPrivilegeList() { return privilegeList; }

        public int getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(int memberNum) {
            this.memberNum = memberNum;
        }

        public int getJoinDays() {
            return joinDays;
        }

        public void setJoinDays(int joinDays) {
            this.joinDays = joinDays;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getNextLevelRomantic() {
            return nextLevelRomantic;
        }

        public void setNextLevelRomantic(int nextLevelRomantic) {
            this.nextLevelRomantic = nextLevelRomantic;
        }

        public int getNextRomantic() {
            return nextRomantic;
        }

        public void setNextRomantic(int nextRomantic) {
            this.nextRomantic = nextRomantic;
        }
    }
}

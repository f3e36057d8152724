package com.zy.gamapp.business;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The daily task reply: the task groups in order, and each group's tasks by group id. */
public class DailyWholeData extends BaseResponse<DailyWholeData> {
    private List<TaskGroup> groupList = new ArrayList<>();
    private Map<String, ArrayList<TaskItem>> groupTask;

    public List<TaskGroup> getGroupList() {
        return groupList;
    }

    public Map<String, ArrayList<TaskItem>> getGroupTask() {
        return groupTask;
    }

    public static class TaskGroup {
        private String groupId;
        private String groupName;
        private String groupDsp;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupDsp() {
            return groupDsp;
        }
    }
}

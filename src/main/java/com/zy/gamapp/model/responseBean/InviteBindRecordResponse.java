package com.zy.gamapp.model.responseBean;

import java.util.List;

/** One page of the users bound to the current user's invite code. */
public class InviteBindRecordResponse {
    private List<Record> list;

    public List<Record> getList() {
        return list;
    }

    public void setList(List<Record> list) {
        this.list = list;
    }

    public static class Record {
        private String userId;
        private String nickName;
        private String bindTime;

        public String getUserId() { return userId; }

        public String getNickName() { return nickName; }

        public String getBindTime() { return bindTime; }
    }
}

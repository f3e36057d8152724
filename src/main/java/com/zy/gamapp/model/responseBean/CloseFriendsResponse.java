package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class CloseFriendsResponse extends BaseResponse<CloseFriendsResponse> {
    private UserNetizen userNetizen;

    public UserNetizen getUserNetizen() {
        return userNetizen;
    }

    public void setUserNetizen(UserNetizen userNetizen) {
        this.userNetizen = userNetizen;
    }

    public static class UserNetizen {
        private String toUserId;
        private String toUserName;
        private int size;

        public String getToUserId() {
            return toUserId;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }

        public String getToUserName() {
            return toUserName;
        }

        public void setToUserName(String toUserName) {
            this.toUserName = toUserName;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}

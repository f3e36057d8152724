/*
 * Holds userList, a list of UserListBean rows. Each row is a flat record of a user id, a target
 * user id, a nickname, a head image URL, an int onLine, a myLike flag and a long createDate.
 * Nothing here converts or validates a value; every accessor reads or writes one field.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class GetTargetUsersResponse extends BaseResponse<GetTargetUsersResponse> {
    /**
     * Null when never set, so callers check it before iterating.
     */
    private List<UserListBean> userList;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    public static class UserListBean {
        private boolean myLike;
        private long userId;
        private String headImgUrl;
        private String nickName;
        /**
         * Kept as an int rather than a boolean, so any number can be stored; no values are defined
         * or checked here.
         */
        private int onLine;
        private long targetUserId;
        /**
         * A raw long with no unit or format applied here; it reads 0 when never set.
         */
        private long createDate;

        /**
         * Uses the is prefix because the field is a primitive boolean; it reads false when never
         * set.
         */
        public boolean isMyLike() {
            return myLike;
        }

        public void setMyLike(boolean myLike) {
            this.myLike = myLike;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getOnLine() {
            return onLine;
        }

        public void setOnLine(int onLine) {
            this.onLine = onLine;
        }

        public long getTargetUserId() {
            return targetUserId;
        }

        public void setTargetUserId(long targetUserId) {
            this.targetUserId = targetUserId;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }
    }
}

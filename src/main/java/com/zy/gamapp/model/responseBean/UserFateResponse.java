/*
 * The outer class has no members and only scopes UserFate, an entry with a user id, a nickname, an
 * avatar URL and a select flag.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class UserFateResponse {


    public static class UserFate {
        /**
         * Defaults to false; select and userId are the only fields with setters.
         */
        private boolean select;
        private String userId;
        private String nickName;
        private String headImgUrl;

        public String getNickName() {
            return nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}

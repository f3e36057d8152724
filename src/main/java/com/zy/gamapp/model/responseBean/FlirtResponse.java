/*
 * Carries an int baseData, a sayHelloFreeCount int and a list of UserFates entries on a
 * BaseResponse subclass typed on itself. Each UserFates entry holds only an int user id, and every
 * accessor reads or writes one field with no checks.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class FlirtResponse extends BaseResponse<FlirtResponse> {
    private int baseData;
    private List<UserFates> userFates;
    private int sayHelloFreeCount;

    public int getBaseData() {
        return baseData;
    }

    public void setBaseData(int baseData) {
        this.baseData = baseData;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it show up here; it is
     * null when never set.
     */
    public List<UserFates> getUserFates() {
        return userFates;
    }

    public void setUserFates(List<UserFates> userFates) {
        this.userFates = userFates;
    }

    public int getSayHelloFreeCount() {
        return sayHelloFreeCount;
    }

    public void setSayHelloFreeCount(int sayHelloFreeCount) {
        this.sayHelloFreeCount = sayHelloFreeCount;
    }

    /**
     * Static nested, so entries can be built without an outer response instance.
     */
    public static class UserFates {
        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}

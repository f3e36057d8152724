/*
 * Holds two head image URLs, loversDay and loversDate strings, and a list of MemorialDay entries
 * on a BaseResponse subclass typed on itself. Each MemorialDay has a value string, a date string,
 * an int distance and an anniversary flag. Every field has a getter and a setter, and nothing is
 * computed.
 */
package com.zy.gamapp.model.responseBean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MemorialResponse extends BaseResponse<MemorialResponse> {
    private String userHeadImg;
    private String toUserHeadImg;
    private String loversDay;
    private String loversDate;
    /**
     * The field name differs from its element type MemorialDay; the getter and setter follow the
     * field name, so a rename changes both.
     */
    private List<MemorialDay> guardLoversAnniversary;

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getToUserHeadImg() {
        return toUserHeadImg;
    }

    public void setToUserHeadImg(String toUserHeadImg) {
        this.toUserHeadImg = toUserHeadImg;
    }

    public String getLoversDay() {
        return loversDay;
    }

    public void setLoversDay(String loversDay) {
        this.loversDay = loversDay;
    }

    public String getLoversDate() {
        return loversDate;
    }

    public void setLoversDate(String loversDate) {
        this.loversDate = loversDate;
    }

    public List<MemorialDay> getGuardLoversAnniversary() {
        return guardLoversAnniversary;
    }

    public void setGuardLoversAnniversary(List<MemorialDay> guardLoversAnniversary) {
        this.guardLoversAnniversary = guardLoversAnniversary;
    }

    public static class MemorialDay {
        private String value;
        /**
         * A String with no parsing or format check here.
         */
        private String date;
        /**
         * A plain int that nothing here computes from date, so it holds whatever was set; no range
         * is enforced, so it may be zero or negative.
         */
        private int distance;
        private boolean anniversary;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        /**
         * Read through getAnniversary rather than isAnniversary, so code that looks for boolean
         * accessors only by the is prefix will not find it.
         */
        public boolean getAnniversary() {
            return anniversary;
        }

        public void setAnniversary(boolean anniversary) {
            this.anniversary = anniversary;
        }
    }
}

/*
 * Holds the values returned for a sign-in as a flat record: a user id, sinVal, a token, a
 * registration date, newUserFlag, a real-name flag, two host strings, an int gender, a live-open
 * flag and a closed date. Every field has a getter and a setter, and nothing is derived or
 * validated.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class LoginResponse {
    private String userId;
    private String sinVal;
    /**
     * Stored as plain text in the bean, so anything that logs or persists the bean carries the
     * token along with it.
     */
    private String token;
    /**
     * Dates are kept as Strings; no parsing or format check happens here.
     */
    private String regDate;
    /**
     * Held as a String, not a boolean, so tests on it must compare text rather than use it
     * directly as a condition.
     */
    private String newUserFlag;
    private boolean realNameAuthPassed;
    private String cosFileHost;
    /**
     * Because the field is itself named getSourceHost, its accessors become getGetSourceHost and
     * setGetSourceHost; renaming the field renames both.
     */
    private String getSourceHost;
    /**
     * An int code; no values are defined or checked here, and it reads 0 when never set.
     */
    private int userGender;
    private boolean liveOpenState;
    private String closedDate;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSinVal() {
        return sinVal;
    }

    public void setSinVal(String sinVal) {
        this.sinVal = sinVal;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getNewUserFlag() {
        return newUserFlag;
    }

    public void setNewUserFlag(String newUserFlag) {
        this.newUserFlag = newUserFlag;
    }

    public boolean isRealNameAuthPassed() {
        return realNameAuthPassed;
    }

    public void setRealNameAuthPassed(boolean realNameAuthPassed) {
        this.realNameAuthPassed = realNameAuthPassed;
    }

    public String getCosFileHost() {
        return cosFileHost;
    }

    public void setCosFileHost(String cosFileHost) {
        this.cosFileHost = cosFileHost;
    }

    public String getGetSourceHost() {
        return getSourceHost;
    }

    public void setGetSourceHost(String getSourceHost) {
        this.getSourceHost = getSourceHost;
    }

    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public boolean isLiveOpenState() {
        return liveOpenState;
    }

    public void setLiveOpenState(boolean liveOpenState) {
        this.liveOpenState = liveOpenState;
    }

    public String getClosedDate() {
        return closedDate;
    }

    public void setClosedDate(String closedDate) {
        this.closedDate = closedDate;
    }
}

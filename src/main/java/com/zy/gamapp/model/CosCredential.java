/*
 * Carries one set of temporary credentials from the server: an id, a key, a session token, a start
 * time and an expire time. It only stores values; nothing here checks that the times are in order
 * or turns them into dates.
 */
package com.zy.gamapp.model;

import java.util.ArrayList;
import java.util.List;

public class CosCredential {
    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;
    private long expireTime;
    private long startTime;

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public void setTmpSecretId(String tmpSecretId) {
        this.tmpSecretId = tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public void setTmpSecretKey(String tmpSecretKey) {
        this.tmpSecretKey = tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}

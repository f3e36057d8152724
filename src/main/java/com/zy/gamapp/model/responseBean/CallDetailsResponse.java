/*
 * Describes a call with one target user: who that user is, their album, the risk, dialing, calling
 * and call tip texts, several counts and flags, and a check setup. That setup is one
 * CallCheckConfig plus a list of CallCheckRule entries, and each rule points to one Solution. The
 * outer fields all have getters and setters. CallCheckConfig and Solution have only getters, so
 * callers can read them but cannot change them through these classes. Every field keeps its Java
 * default (null, 0 or false) until it is set.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class CallDetailsResponse extends BaseResponse<CallDetailsResponse> {
    private com.tencent.qcloud.tim.uikit.modules.bean.UserBase targetUserBase;
    /**
     * closeNum and diamond are held as text, not numbers, so a caller that computes with them must
     * parse them first and handle text that does not parse.
     */
    private String closeNum;
    /**
     * videoTime, videoCouponNum, source and firstInterval are plain ints that read 0 when never
     * set, so a real 0 cannot be told apart from an unset value.
     */
    private int videoTime;
    private boolean payUser;
    private List<ResourceBean> albumList;
    private String riskTip;
    private int videoCouponNum;
    private String diamond;
    private String dialingBottomText;
    private String dialingTopText;
    private String callingText;
    private int source;
    /**
     * callCheckConfig and callCheckRule are null until set, so readers must check both before use.
     */
    private CallCheckConfig callCheckConfig;
    private int firstInterval;
    private String callTip;
    private List<CallCheckRule> callCheckRule;

    public com.tencent.qcloud.tim.uikit.modules.bean.UserBase getTargetUserBase() {
        return targetUserBase;
    }

    public void setTargetUserBase(com.tencent.qcloud.tim.uikit.modules.bean.UserBase targetUserBase) {
        this.targetUserBase = targetUserBase;
    }

    public String getCloseNum() {
        return closeNum;
    }

    public void setCloseNum(String closeNum) {
        this.closeNum = closeNum;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public boolean isPayUser() {
        return payUser;
    }

    public void setPayUser(boolean payUser) {
        this.payUser = payUser;
    }

    public List<ResourceBean> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<ResourceBean> albumList) {
        this.albumList = albumList;
    }

    public String getRiskTip() {
        return riskTip;
    }

    public void setRiskTip(String riskTip) {
        this.riskTip = riskTip;
    }

    public int getVideoCouponNum() {
        return videoCouponNum;
    }

    public void setVideoCouponNum(int videoCouponNum) {
        this.videoCouponNum = videoCouponNum;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getDialingBottomText() {
        return dialingBottomText;
    }

    public void setDialingBottomText(String dialingBottomText) {
        this.dialingBottomText = dialingBottomText;
    }

    public String getDialingTopText() {
        return dialingTopText;
    }

    public void setDialingTopText(String dialingTopText) {
        this.dialingTopText = dialingTopText;
    }

    public String getCallingText() {
        return callingText;
    }

    public void setCallingText(String callingText) {
        this.callingText = callingText;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public CallCheckConfig getCallCheckConfig() {
        return callCheckConfig;
    }

    public void setCallCheckConfig(CallCheckConfig callCheckConfig) {
        this.callCheckConfig = callCheckConfig;
    }

    public int getFirstInterval() {
        return firstInterval;
    }

    public void setFirstInterval(int firstInterval) {
        this.firstInterval = firstInterval;
    }

    public String getCallTip() {
        return callTip;
    }

    public void setCallTip(String callTip) {
        this.callTip = callTip;
    }

    public List<CallCheckRule> getCallCheckRule() {
        return callCheckRule;
    }

    public void setCallCheckRule(List<CallCheckRule> callCheckRule) {
        this.callCheckRule = callCheckRule;
    }

    /**
     * Three text values for the call check, each read-only here with no setter and null until
     * filled.
     */
    public static class CallCheckConfig {
        private String secretId;
        private String businessId;
        private String secretKey;

        public String getSecretId() {
            return secretId;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getSecretKey() {
            return secretKey;
        }
    }

    /**
     * One rule of the check: an endDuration int paired with the Solution that applies to it. A
     * list of these makes up callCheckRule.
     */
    public static class CallCheckRule {
        private int endDuration;
        private Solution solution;

        public int getEndDuration() {
            return endDuration;
        }

        public void setEndDuration(int endDuration) {
            this.endDuration = endDuration;
        }

        public Solution getSolution() {
            return solution;
        }

        public void setSolution(Solution solution) {
            this.solution = solution;
        }
    }

    /** What a rule asks for: the snapshot interval, how long a violation stays covered, its id. */
    public static class Solution {
        /**
         * id, interval and coverDuration have getters only and read 0 when never set, so a caller
         * sees an interval of 0 for a Solution whose fields were never filled.
         */
        private int id;
        private int interval;
        private int coverDuration;

        public int getId() {
            return id;
        }

        public int getInterval() {
            return interval;
        }

        public int getCoverDuration() {
            return coverDuration;
        }
    }
}

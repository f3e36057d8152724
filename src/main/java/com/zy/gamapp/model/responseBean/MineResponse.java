/*
 * Holds the reply for the signed-in user's own page. It has a top-level set of flags, counters and
 * display switches, plus two nested beans for the profile and the levels. The outer class extends
 * BaseResponse typed with itself, and each outer field has a getter and setter pair, so a caller
 * may read or overwrite any of them. The nested beans expose getters only, so nothing in this code
 * sets their fields; they keep Java defaults (0, false, null) unless filled by reflection, such as
 * JSON binding. Any bean or list field left unset is null, so callers must check before
 * dereferencing it.
 */
package com.zy.gamapp.model.responseBean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MineResponse extends BaseResponse<MineResponse> {
    private UserBaseInfoBean userBaseInfo;
    private String inviteUrl;
    private boolean realHumanAuthPopup;
    private boolean finishedFirstRecharge;
    private boolean showBindInviteCode;
    private boolean bind;
    /**
     * An int rather than a boolean, so it may carry more than two states. This code gives no
     * meaning to any value, and it stays 0 when unset.
     */
    private int showInvite;
    private UserInfoBean userInfo;
    private boolean existBeginnerTask;
    /**
     * The three counts are kept as strings, not numbers, so a caller must parse them before doing
     * arithmetic, and each is null when absent.
     */
    private String iLikeCount;
    private String likeMeCount;
    private String viewMeCount;
    private boolean haveTaskRewardToObtain;
    /**
     * Unlike the other boolean fields here, its reader uses the get prefix (getPoupBindPhone), so
     * search for that name when tracing where it is read.
     */
    private boolean poupBindPhone;
    /**
     * The three ints below are display switches read as raw numbers. Their values carry no meaning
     * in this code, and each defaults to 0.
     */
    private int nobleShow;
    private int crystalShow;
    private int crystalTipState;

    public UserBaseInfoBean getUserBaseInfo() {
        return userBaseInfo;
    }

    public void setUserBaseInfo(UserBaseInfoBean userBaseInfo) {
        this.userBaseInfo = userBaseInfo;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public boolean isRealHumanAuthPopup() {
        return realHumanAuthPopup;
    }

    public void setRealHumanAuthPopup(boolean realHumanAuthPopup) {
        this.realHumanAuthPopup = realHumanAuthPopup;
    }

    public boolean isFinishedFirstRecharge() {
        return finishedFirstRecharge;
    }

    public void setFinishedFirstRecharge(boolean finishedFirstRecharge) {
        this.finishedFirstRecharge = finishedFirstRecharge;
    }

    public boolean isShowBindInviteCode() {
        return showBindInviteCode;
    }

    public void setShowBindInviteCode(boolean showBindInviteCode) {
        this.showBindInviteCode = showBindInviteCode;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public int getShowInvite() {
        return showInvite;
    }

    public void setShowInvite(int showInvite) {
        this.showInvite = showInvite;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isExistBeginnerTask() {
        return existBeginnerTask;
    }

    public void setExistBeginnerTask(boolean existBeginnerTask) {
        this.existBeginnerTask = existBeginnerTask;
    }

    public String getILikeCount() {
        return iLikeCount;
    }

    public void setILikeCount(String iLikeCount) {
        this.iLikeCount = iLikeCount;
    }

    public String getLikeMeCount() {
        return likeMeCount;
    }

    public void setLikeMeCount(String likeMeCount) {
        this.likeMeCount = likeMeCount;
    }

    public String getViewMeCount() {
        return viewMeCount;
    }

    public void setViewMeCount(String viewMeCount) {
        this.viewMeCount = viewMeCount;
    }

    public boolean isHaveTaskRewardToObtain() {
        return haveTaskRewardToObtain;
    }

    public void setHaveTaskRewardToObtain(boolean haveTaskRewardToObtain) {
        this.haveTaskRewardToObtain = haveTaskRewardToObtain;
    }

    public boolean getPoupBindPhone() {
        return poupBindPhone;
    }

    public void setPoupBindPhone(boolean poupBindPhone) {
        this.poupBindPhone = poupBindPhone;
    }

    public int getNobleShow() {
        return nobleShow;
    }

    public void setNobleShow(int nobleShow) {
        this.nobleShow = nobleShow;
    }

    public int getCrystalShow() {
        return crystalShow;
    }

    public void setCrystalShow(int crystalShow) {
        this.crystalShow = crystalShow;
    }

    public int getCrystalTipState() {
        return crystalTipState;
    }

    public void setCrystalTipState(int crystalTipState) {
        this.crystalTipState = crystalTipState;
    }

    /** The signed-in user's own profile as the mine page shows it. */
    public static class UserBaseInfoBean {
        /**
         * Held as a long. Compare it with long-typed ids, since narrowing to int would cut off
         * large values.
         */
        private long userId;
        private String nickName;
        private String headImgUrl;
        private String birthday;
        private int nickNameStatus;
        private boolean vipChecked;
        /**
         * Entries of type DressUp. The list is null, not empty, when never filled, so iterate only
         * after a null check.
         */
        private List<DressUp> decorateList;

        public long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getBirthday() {
            return birthday;
        }

        /** 1 while a new nickname waits for review. */
        public int getNickNameStatus() {
            return nickNameStatus;
        }

        public boolean isVipChecked() {
            return vipChecked;
        }

        public List<DressUp> getDecorateList() {
            return decorateList;
        }
    }

    /** The user's levels. */
    public static class UserInfoBean {
        /**
         * The charm level arrives as a string, so compare or parse it rather than treating it as a
         * number.
         */
        private String charmLevel;

        public String getCharmLevel() {
            return charmLevel;
        }
    }
}

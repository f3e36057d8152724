package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class MineResponse {
    private String userBaseInfo;
    private String inviteUrl;
    private boolean realHumanAuthPopup;
    private boolean finishedFirstRecharge;
    private boolean showBindInviteCode;
    private boolean bind;
    private int showInvite;
    private String userInfo;
    private boolean existBeginnerTask;
    private String iLikeCount;
    private String likeMeCount;
    private String viewMeCount;
    private boolean haveTaskRewardToObtain;
    private boolean poupBindPhone;
    private int nobleShow;
    private int crystalShow;
    private int crystalTipState;

    public String getUserBaseInfo() {
        return userBaseInfo;
    }

    public void setUserBaseInfo(String userBaseInfo) {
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

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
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

    public static class UserBaseInfoBean {

    }
}

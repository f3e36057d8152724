/*
 * Details of an account restriction as the server sends them: the punishment type, the user id,
 * the reason, the end date, two customer-service links and a showCustomer flag. It only has
 * getters and setters; every String is null and the flag is false until set.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class BannedRecord {
    /**
     * The punishment type is a String, not an int code, so compare it as text.
     */
    private String punishType;
    private String userId;
    private String reasonDesc;
    /**
     * The end date is kept as a String and never parsed here; comparing it with the current date
     * means parsing it first.
     */
    private String bannedEndDate;
    private String customerUrl;
    private String customerFeedbackUrl;
    private boolean showCustomer;

    public String getPunishType() {
        return punishType;
    }

    public void setPunishType(String punishType) {
        this.punishType = punishType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public String getBannedEndDate() {
        return bannedEndDate;
    }

    public void setBannedEndDate(String bannedEndDate) {
        this.bannedEndDate = bannedEndDate;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public void setCustomerUrl(String customerUrl) {
        this.customerUrl = customerUrl;
    }

    public String getCustomerFeedbackUrl() {
        return customerFeedbackUrl;
    }

    public void setCustomerFeedbackUrl(String customerFeedbackUrl) {
        this.customerFeedbackUrl = customerFeedbackUrl;
    }

    public boolean isShowCustomer() {
        return showCustomer;
    }

    public void setShowCustomer(boolean showCustomer) {
        this.showCustomer = showCustomer;
    }
}

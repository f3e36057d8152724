/*
 * Holds three text values, two customer page addresses and a customSid, with plain getters and
 * setters. Unlike most classes here, it does not extend BaseResponse, so it carries only these
 * fields.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class CustomServerResponse {
    private String customerFeedbackUrl;
    private String customerUrl;
    private String customSid;

    public String getCustomerFeedbackUrl() {
        return customerFeedbackUrl;
    }

    public void setCustomerFeedbackUrl(String customerFeedbackUrl) {
        this.customerFeedbackUrl = customerFeedbackUrl;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public void setCustomerUrl(String customerUrl) {
        this.customerUrl = customerUrl;
    }

    public String getCustomSid() {
        return customSid;
    }

    public void setCustomSid(String customSid) {
        this.customSid = customSid;
    }
}

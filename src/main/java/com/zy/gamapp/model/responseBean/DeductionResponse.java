/*
 * Carries one text value, freeMsgTips, on top of what BaseResponse provides, with a plain getter
 * and setter.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class DeductionResponse extends BaseResponse<DeductionResponse> {
    private String freeMsgTips;

    public String getFreeMsgTips() {
        return freeMsgTips;
    }

    public void setFreeMsgTips(String freeMsgTips) {
        this.freeMsgTips = freeMsgTips;
    }
}

/*
 * Carries two values read before a call starts: a coupon tip text and the openCallDialog flag,
 * which is false until it is set.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class CallBeforeResponse extends BaseResponse<CallBeforeResponse> {
    private String couponsTip;
    private boolean openCallDialog;

    public String getCouponsTip() {
        return couponsTip;
    }

    public void setCouponsTip(String couponsTip) {
        this.couponsTip = couponsTip;
    }

    public boolean isOpenCallDialog() {
        return openCallDialog;
    }

    public void setOpenCallDialog(boolean openCallDialog) {
        this.openCallDialog = openCallDialog;
    }
}

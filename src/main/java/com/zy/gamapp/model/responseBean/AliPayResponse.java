/*
 * A reply type whose data is itself. orderInfo holds the order text returned by the server and is
 * null until set.
 */
package com.zy.gamapp.model.responseBean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class AliPayResponse extends BaseResponse<AliPayResponse> {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}

package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class AliPayResponse {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}

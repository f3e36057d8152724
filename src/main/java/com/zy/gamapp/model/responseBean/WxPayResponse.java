/*
 * Carries the reply to a payment-order request: the BaseResponse envelope, typed with this class
 * itself, plus one nested OrderInfoBean whose string fields hold the order's identifiers and
 * signing values. Both classes only store and return values, so any field never set stays null.
 */
package com.zy.gamapp.model.responseBean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class WxPayResponse extends BaseResponse<WxPayResponse> {
    /**
     * Kept apart from the inherited responseBean slot; getOrderInfoBean returns null until this is
     * set.
     */
    private OrderInfoBean orderInfoBean;

    public OrderInfoBean getOrderInfoBean() {
        return orderInfoBean;
    }

    public void setOrderInfoBean(OrderInfoBean orderInfoBean) {
        this.orderInfoBean = orderInfoBean;
    }

    /**
     * Every field is a String, timeStamp included. The class neither checks nor combines its
     * values, so each getter hands back exactly what its setter received.
     */
    public static class OrderInfoBean {
        private String appid;
        private String nonceStr;
        private String prepayId;
        private String partnerid;
        private String paySign;
        private String timeStamp;
        private String packageX;
        private String outTradeNo;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPaySign() {
            return paySign;
        }

        public void setPaySign(String paySign) {
            this.paySign = paySign;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }
    }
}

/*
 * Holds the fields of a WeChat payment order as plain public strings, plus a nested status record.
 * WxApiHelper.pay reads appId, partnerId, prepayId, nonceStr, timestamp, sign and extData from it
 * to build the SDK's PayReq. The return and result codes, merchant id, trade type and packageValue
 * are only stored and printed.
 */
package wechat4;

public class PayInfo {
    /**
     * Every field is public, so it can be set directly as well as through the setters, and none of
     * the getters or setters add any checks.
     */
    public String returnCode;
    public String returnMsg;
    public String appId;
    public String mchId;
    public String nonceStr;
    public String sign;
    public String resultCode;
    public String prepayId;
    public String tradeType;
    /**
     * Copied into PayReq.partnerId by WxApiHelper.pay; it is a separate field from mchId, and pay
     * never reads mchId.
     */
    public String partnerId;
    /**
     * Kept as a string because PayReq.timeStamp, which pay fills from it, is a string field.
     */
    public String timestamp;
    /**
     * pay does not read this field; it always sends the constant WxApiHelper.PACKAGE_VALUE
     * instead, so setting it here does not change the request.
     */
    public String packageValue;
    /**
     * Passed through unchanged to PayReq.extData.
     */
    public String extData;

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getAppId() {
        return appId;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getSign() {
        return sign;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMchId() {
        return mchId;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getExtData() {
        return extData;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    @Override
    public String toString() {
        // Labels each value with a snake_case key such as appid or prepayid rather than the Java
        // field name; unset fields print as null.
        return "PayInfo{" +
                "return_code='" + returnCode + '\'' +
                ", return_msg='" + returnMsg + '\'' +
                ", appid='" + appId + '\'' +
                ", mch_id='" + mchId + '\'' +
                ", noncestr='" + nonceStr + '\'' +
                ", sign='" + sign + '\'' +
                ", result_code='" + resultCode + '\'' +
                ", prepayid='" + prepayId + '\'' +
                ", trade_type='" + tradeType + '\'' +
                ", partnerid='" + partnerId + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", packageValue='" + packageValue + '\'' +
                '}';
    }

    /**
     * A standalone status record that holds no reference to an outer PayInfo; status defaults to 0
     * until setStatus is called, and the string fields default to null.
     */
    public static class PayStatus {
        public String tag;
        public String label;
        public String detail;
        public String reason;
        public int status;

        public void setStatus(int status) {
            this.status = status;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getTag() {
            return tag;
        }

        public String getReason() {
            return reason;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getLabel() {
            return label;
        }

        public String getDetail() {
            return detail;
        }

        public int getStatus() {
            return status;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}

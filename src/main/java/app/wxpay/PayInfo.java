/*
 * Plain holder for the parameters of one WeChat Pay order, with public fields plus getters and
 * setters. WxApiHelper.pay reads appId, partnerId, prepayId, nonceStr, timestamp, sign and extData
 * to fill a PayReq. The remaining fields, including packageValue, are not read there, because pay
 * uses its own fixed package constant. ResultItem is a separate nested holder for a code, message,
 * title, detail and url.
 */
package app.wxpay;

public class PayInfo {
    public String returnCode;
    public String returnMsg;
    public String appId;
    public String mchId;
    public String nonceStr;
    public String sign;
    public String resultCode;
    public String prepayId;
    public String tradeType;
    public String partnerId;
    /**
     * Kept as a String because pay copies it directly into PayReq.timeStamp.
     */
    public String timestamp;
    /**
     * Stored and printed by toString, but pay sends WxApiHelper.PACKAGE_VALUE instead of this
     * value.
     */
    public String packageValue;
    /**
     * Passed through unchanged to PayReq.extData; toString leaves it out.
     */
    public String extData;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    @Override
    public String toString() {
        // Labels use snake_case keys rather than the field names, for example appid and mch_id. A
        // field never set prints as the text null inside its quotes, as in appid='null'.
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
     * Fields are public and start as code 0 and null strings until set; every field also has a
     * getter and a setter.
     */
    public static class ResultItem {

        public int code;
        public String message;
        public String title;
        public String detail;
        public String url;

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public String getMessage() {
            return message;
        }
        public int getCode() {
            return code;
        }
    }
}

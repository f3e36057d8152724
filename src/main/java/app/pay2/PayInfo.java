/*
 * Holds the string fields of a payment order, from prepay id and nonce to sign and result codes,
 * each reachable both as a public field and through a getter or setter. WxApiManager.pay reads
 * appId, partnerId, prepayId, nonceStr, timestamp, sign and errStr from it to fill a payment
 * request. returnCode, returnMsg, resultCode, mchId and tradeType are only stored here and printed
 * by toString. The nested PayInfoDraft carries a smaller set of fields with an integer error code.
 */
package app.pay2;

public class PayInfo {

    public String nonceStr;

    public String timestamp;
    /**
     * Kept on the object and shown by toString, but WxApiManager.pay puts its own fixed package
     * value into the request instead of this one.
     */
    public String packageValue;
    public String partnerId;
    public String prepayId;

    public String appId;
    public String mchId;
    public String returnCode;
    public String returnMsg;
    public String sign;
    public String resultCode;
    public String tradeType;

    /**
     * WxApiManager.pay passes this as the request's extData, so whatever text is set here travels
     * with the payment request; toString leaves it out.
     */
    public String errStr;

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setReturnCode(String code){
        this.returnCode = code;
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

    public String getErrStr() {
        return errStr;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setErrStr(String errStr) {
        this.errStr = errStr;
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
        // Labels each value with an underscore-style key such as return_code or mch_id rather than
        // the Java field name. Unset fields print as null inside the quotes, so this can be called
        // on a half-filled object without throwing.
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
     * Static nested class, so it is created without any PayInfo instance and shares none of its
     * values; errCode is an int and reads as 0 until setErrCode is called.
     */
    public static class PayInfoDraft {

        public String appId;
        public String mchId;

        public String returnMsg;
        public int errCode;
        public String sign;

        public void setErrCode(int errCode) {
            this.errCode = errCode;
        }

        public void setReturnMsg(String returnMsg) {
            this.returnMsg = returnMsg;
        }

        public String getMchId() {
            return mchId;
        }

        public String getSign() {
            return sign;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setMchId(String mchId) {
            this.mchId = mchId;
        }

        public String getAppId() {
            return appId;
        }

        public String getReturnMsg() {
            return returnMsg;
        }

        public int getErrCode() {
            return errCode;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }

}

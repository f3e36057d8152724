/*
 * Carries the fields of a WeChat pay order, filled through setters or public fields and read by
 * WeChatHelper.sendPayRequest to build its PayReq. The nested PayInfoExtra is a separate holder of
 * four strings and an int code. Nothing here checks values, so null fields pass through to the
 * request unchanged.
 */
package app.pay;

public class PayInfo {
    /**
     * toString labels each field with its response key, for example returnCode as return_code and
     * mchId as mch_id.
     */
    public String returnCode;
    public String returnMsg;
    public String appId;
    public String mchId;
    public String nonceStr;
    public String sign;
    public String resultCode;
    /**
     * Copied into PayReq.prepayId; with nonceStr, timestamp, partnerId and appId it must match
     * what sign was computed over, since sendPayRequest forwards sign without recomputing it.
     */
    public String prepayId;
    public String tradeType;
    /**
     * Kept as a String because PayReq.timeStamp is a String and is copied as is.
     */
    public String timestamp;
    public String partnerId;
    /**
     * sendPayRequest ignores this field and always sends WeChatHelper.PACKAGE_VALUE.
     */
    public String packageValue;
    /**
     * Besides any error code, this value is what sendPayRequest puts into PayReq.extData, so
     * whatever is stored here is sent along with the pay request.
     */
    public String errCode;

    public String getReturnMsg() {
        return this.returnMsg;
    }

    public String getTradeType() {
        return this.tradeType;
    }

    public void setReturnCode(String return_code) {
        this.returnCode = return_code;
    }

    public String getPrepayId() {
        return this.prepayId;
    }

    public String getNonceStr() {
        return this.nonceStr;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public void setPrepayId(String prepayid) {
        this.prepayId = prepayid;
    }

    public void setNonceStr(String noncestr) {
        this.nonceStr = noncestr;
    }

    public void setPartnerId(String partnerid) {
        this.partnerId = partnerid;
    }


    public String getReturnCode() {
        return this.returnCode;
    }

    public void setTradeType(String trade_type) {
        this.tradeType = trade_type;
    }

    public String getSign() {
        return this.sign;
    }

    public void setAppId(String appid) {
        this.appId = appid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setResultCode(String result_code) {
        this.resultCode = result_code;
    }

    public String getMchId() {
        return this.mchId;
    }

    public void setReturnMsg(String return_msg) {
        this.returnMsg = return_msg;
    }

    public void setMchId(String mchid) {
        this.mchId = mchid;
    }

    public String getTimestamp() {
        return this.timestamp;
    }


    public String getErrCode() {
        return this.errCode;
    }

    /**
     * Lists every field except errCode, from return_code through packageValue; null fields print
     * as null inside the quotes.
     */
    @Override
    public String toString() {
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

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setErrCode(String errcode) {
        this.errCode = errcode;
    }

    public String getPackageValue() {
        return this.packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getPartnerId() {
        return this.partnerId;
    }

    /**
     * Static, so it can be created without a PayInfo; all fields are public, making the accessors
     * optional.
     */
    public static class PayInfoExtra {
        public String stringA;
        public String stringB;
        public String stringC;
        public String stringD;
        /**
         * Stays 0 until setCode is called.
         */
        public int code;


        public void setCode(int code) {
            this.code = code;
        }

        public void setStringB(String stringB) {
            this.stringB = stringB;
        }

        public String getStringA() {
            return this.stringA;
        }

        public String getStringD() {
            return this.stringD;
        }

        public void setStringC(String stringC) {
            this.stringC = stringC;
        }

        public void setStringA(String stringA) {
            this.stringA = stringA;
        }

        public String getStringC() {
            return this.stringC;
        }

        public String getStringB() {
            return this.stringB;
        }

        public int getCode() {
            return this.code;
        }

        public void setStringD(String stringD) {
            this.stringD = stringD;
        }

    }
}

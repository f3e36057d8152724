/*
 * Mutable holder for payment parameters, each kept as a public string field with a getter and
 * setter, plus a nested PayInfoDetail carrying a code, name, description, value and integer level.
 * Two accessor pairs do not map to fields of the same name: the return message is stored in
 * returnMsg2, while the partner id is stored in returnMsg. No method validates or transforms a
 * value, so whatever is set, null included, is read back unchanged.
 */
package pay;

public class PayInfo {
    /**
     * Holds the partner id: setPartnerId writes it and getPartnerId reads it, while getReturnMsg
     * never touches it.
     */
    public String returnCode;
    public String returnMsg;
    /**
     * Holds the return message written by setReturnMsg and read by getReturnMsg.
     */
    public String returnMsg2;
    public String appId;
    public String appKey;
    public String nonceStr;
    public String sign;
    public String resultCode;
    public String prepayId;
    public String tradeType;
    public String timestamp;
    public String packageValue;
    public String extra;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String return_code) {
        this.returnCode = return_code;
    }

    public String getReturnMsg() {
        return returnMsg2;
    }

    public void setReturnMsg(String return_msg) {
        this.returnMsg2 = return_msg;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appid) {
        this.appId = appid;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonce_str) {
        this.nonceStr = nonce_str;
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

    public void setResultCode(String result_code) {
        this.resultCode = result_code;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepay_id) {
        this.prepayId = prepay_id;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String trade_type) {
        this.tradeType = trade_type;
    }

    public String getPartnerId() {
        return returnMsg;
    }

    public void setPartnerId(String mch_id) {
        this.returnMsg = mch_id;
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

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        // Prints returnMsg2 under return_msg and returnMsg under partnerid, matching the
        // accessors; appId and appKey are joined with no separator inside the single appid quotes,
        // and extra is not printed. Null fields appear as the text null through string
        // concatenation.
        return "PayInfo{" +
                "return_code='" + returnCode + '\'' +
                ", return_msg='" + returnMsg2 + '\'' +
                ", appid='" + appId +
                appKey + '\'' +
                ", noncestr='" + nonceStr + '\'' +
                ", sign='" + sign + '\'' +
                ", result_code='" + resultCode + '\'' +
                ", prepayid='" + prepayId + '\'' +
                ", trade_type='" + tradeType + '\'' +
                ", partnerid='" + returnMsg + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", packageValue='" + packageValue + '\'' +
                '}';
    }

    /**
     * Static nested bean that PayInfo holds no field for, so its instances are created and filled
     * separately from any PayInfo.
     */
    public static class PayInfoDetail {
        public String code;
        public String name;
        public String desc;
        public String value;
        /**
         * Primitive int, so an unset level reads as 0 rather than null.
         */
        public int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

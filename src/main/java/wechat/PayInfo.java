/*
 * Plain holder for the parameters of a WeChat payment and for the status fields that come back
 * with it. The caller fills the app, partner, prepay, nonce, timestamp, sign and extra-data
 * fields, and WechatHelper.pay copies them into the SDK request. The return, result and merchant
 * fields only carry status. toString prints the fields under snake_case keys. Fields are public
 * and nothing is validated, so the getters and setters are optional. PayDetail is a separate
 * labeled value.
 */
package wechat;

/**
 * 微信支付所需的参数
 */
public class PayInfo {
    /**
     * 公众账号ID
     */
    public String appId;
    /**
     * nonceStr and timeStamp are sent exactly as stored; sign must have been computed over these
     * same values, so changing one without re-signing makes the payment request fail verification.
     */
    public String nonceStr;
    public String prepayId;
    public String timeStamp;
    //签名
    public String sign;
    /**
     * pay does not read this field and always sends the fixed "Sign=WXPay" value instead.
     */
    public String packageValue;
    public String partnerId;
    //交易类型
    public String tradeType;


    /**
     * These status fields are not copied into the payment request; they only carry results.
     */
    public String resultCode; //结果码
    public String mchId;    //商户号
    public String returnCode; // 返回状态码
    public String returnMsg;    //返回信息
    /**
     * extData is forwarded by pay along with the signed fields but is left out of toString.
     */
    public String extData;

    public String getReturnMsg() {
        return returnMsg;
    }

    /**
     * The setters take snake_case parameter names but only assign the matching field.
     */
    public void setReturnMsg(String return_msg) {
        this.returnMsg = return_msg;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String ext_data) {
        this.extData = ext_data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String return_code) {
        this.returnCode = return_code;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String result_code) {
        this.resultCode = result_code;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mch_id) {
        this.mchId = mch_id;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String trade_type) {
        this.tradeType = trade_type;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        // Null fields print as 'null' through string concatenation; extData is not included.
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
                ", timestamp='" + timeStamp + '\'' +
                ", packageValue='" + packageValue + '\'' +
                '}';
    }

    /**
     * PayDetail stands alone: it holds no reference to a PayInfo and is only nested for grouping.
     */
    public static class PayDetail {
        public String label;
        public String value;
        public String key;
        public String hint;
        /**
         * level defaults to 0 when never set, and nothing here limits its range.
         */
        public int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

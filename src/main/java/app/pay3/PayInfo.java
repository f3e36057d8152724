/*
 * Holds the fields of a WeChat payment order as plain strings, which WxApiHelper copies into a
 * PayReq when it starts a payment. Every field is public and also has a getter and a setter, and
 * field and parameter names mix snake_case and camelCase, as with the field return_code behind
 * getReturnCode. Two nested holders sit alongside: Pair2 with an int code and four strings, and
 * ExtData with a code, a diamond value and a purchase type.
 */
package app.pay3;

public class PayInfo {

    public String return_code;
    public String returnMsg;
    public String appId;
    public String nonceStr;
    /**
     * WxApiHelper's pay requests send its constant PACKAGE_VALUE instead of this field, so setting
     * it does not change what is sent.
     */
    public String packageValue;
    /**
     * The sign is passed to the request unchanged, so it has to match the other values exactly as
     * they are sent.
     */
    public String sign;
    public String resultCode;
    public String prepayId;
    public String tradeType;
    public String partnerId;
    public String timestamp;
    /**
     * Forwarded unchanged into PayReq.extData by both pay methods in WxApiHelper.
     */
    public String extData;

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setReturnCode(String return_code) {
        this.return_code = return_code;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setPartnerId(String partnerid) {
        this.partnerId = partnerid;
    }

    public void setPrepayId(String prepayid) {
        this.prepayId = prepayid;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getReturnCode() {
        return return_code;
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

    public String getAppId() {
        return appId;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * Only toString reads appIdSuffix, appending it right after appId; the pay requests send appId
     * alone.
     */
    public String appIdSuffix;

    public void setReturnMsg(String return_msg) {
        this.returnMsg = return_msg;
    }

    public void setAppIdSuffix(String appIdSuffix) {
        this.appIdSuffix = appIdSuffix;
    }

    public String getAppIdSuffix() {
        return appIdSuffix;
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

    public String getSign() {
        return sign;
    }

    @Override
    public String toString() {
        // Null fields print as the word null. The appid entry joins both parts in one quoted
        // value, so appId wx1 with suffix _a prints appid='wx1_a', and a null suffix prints
        // appid='wx1null'. extData is not included.
        return "PayInfo{" +
                "return_code='" + return_code + '\'' +
                ", return_msg='" + returnMsg + '\'' +
                ", appid='" + appId + "" + appIdSuffix +
                "', noncestr='" + nonceStr + '\'' +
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
     * A code with label, title, detail and hint strings; code stays 0 until setCode is called.
     */
    public static class Pair2 {
        public int code;
        public String label;
        public String title;
        public String detail;
        public String hint;

        public void setCode(int code) {
            this.code = code;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getHint() {
            return hint;
        }

        public String getTitle() {
            return title;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getDetail() {
            return detail;
        }

        public String getLabel() {
            return label;
        }

        public int getCode() {
            return code;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /** What a WeChat order carries back to the app: the purchase type and diamonds, and the result code. */
    public static class ExtData {
        /**
         * code has a getter but no setter, while diamond and type have setters but no getters.
         */
        private int code;
        private String diamond;
        private String type;

        public int getCode() {
            return code;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

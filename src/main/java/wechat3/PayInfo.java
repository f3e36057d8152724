/*
 * Plain mutable holder for the fields of a payment order, with public fields and a getter and
 * setter for each field. WeChatManager.pay reads appid, partnerid, prepayid, noncestr, timestamp,
 * sign and extData from it and copies them into an SDK pay request. The other fields are only
 * stored here and printed by toString. The nested Entry is a separate four-string holder that
 * needs no PayInfo instance.
 */
package wechat3;

public class PayInfo {
    /**
     * return_code, return_msg, result_code, mch_id and trade_type are not read by pay; they are
     * only stored, returned and printed.
     */
    public String return_code;
    public String return_msg;
    public String appid;
    public String mch_id;
    /**
     * Read through getNonceStr by pay and copied into PayReq.nonceStr; the field name is lower
     * case while its accessors are camel case.
     */
    public String noncestr;
    /**
     * Forwarded unchanged into the pay request; nothing in this class computes or checks it.
     */
    public String sign;
    public String result_code;
    public String prepayid;
    public String trade_type;
    public String partnerid;
    public String timestamp;
    /**
     * pay does not read this field; it always sends WeChatManager.PACKAGE_SIGN_VALUE instead.
     */
    public String packageValue;
    /**
     * Forwarded by pay to PayReq.extData, but left out of toString.
     */
    public String extData;

    /**
     * Leaves every field null; pay forwards any field that was never set as null.
     */
    public PayInfo() {
    }

    public String getReturnMsg() {
        return return_msg;
    }

    public String getTradeType() {
        return trade_type;
    }

    public void setReturnCode(String return_code) {
        this.return_code = return_code;
    }

    public String getPrepayId() {
        return prepayid;
    }

    public String getNonceStr() {
        return noncestr;
    }

    public String getAppId() {
        return appid;
    }

    public String getResultCode() {
        return result_code;
    }


    public void setPrepayId(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setNonceStr(String noncestr) {
        this.noncestr = noncestr;
    }



    public void setPartnerId(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getReturnCode() {
        return return_code;
    }

    public void setTradeType(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getSign() {
        return sign;
    }

    public void setAppId(String appid) {
        this.appid = appid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setResultCode(String result_code) {
        this.result_code = result_code;
    }

    public String getMchId() {
        return mch_id;
    }



    public void setReturnMsg(String return_msg) {
        this.return_msg = return_msg;
    }

    public void setMchId(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getTimeStamp() {
        return timestamp;
    }

    public String getExtData() {
        return extData;
    }

    public void setTimeStamp(String timestamp) {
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
        return partnerid;
    }

    @Override
    public String toString() {
        // Joins every field except extData in declaration order, and prints a null field as the
        // text null between the quotes.
        return "PayInfo{" +
                "return_code='" + return_code + '\'' +
                ", return_msg='" + return_msg + '\'' +
                ", appid='" + appid + '\'' +
                ", mch_id='" + mch_id + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", sign='" + sign + '\'' +
                ", result_code='" + result_code + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", trade_type='" + trade_type + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", packageValue='" + packageValue + '\'' +
                '}';
    }

    /**
     * Static nested holder of label, hint, value and key, with no validation; each setter stores
     * its argument as given.
     */
    public static class Entry {
        public String label;
        public String hint;
        public String value;
        public String key;

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public String getHint() {
            return hint;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public String getKey() {
            return key;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}

/*
 * Carries the fields of a WeChat payment order as plain strings, each reachable both as a public
 * field and through a getter/setter pair. WxApiManager.pay reads appId, partnerId, prepayId,
 * nonceStr, timeStamp, sign and extData from it to build a PayReq. It does not read packageValue,
 * return_code, return_msg, mch_id, result_code or trade_type. The nested AuthInfo is a separate
 * holder for login tokens and user identifiers.
 */
package wechat2;

public class PayInfo {

    /**
     * WxApiManager.pay does not read these status strings, so a failing value here does not stop a
     * payment request from being sent.
     */
    public String return_code;
    public String return_msg;

    /**
     * appid, nonceStr and sign are passed to the PayReq unchanged, and pay computes no signature
     * of its own.
     */
    public String appid;
    public String mch_id;
    public String nonceStr;
    public String sign;
    public String result_code;
    public String prepayId;
    public String trade_type;

    /**
     * partnerId and timeStamp go into the request as they are; timeStamp stays a string because
     * the PayReq field it fills is one.
     */
    public String partnerId;
    public String timeStamp;
    /**
     * Stored but not sent: pay always puts the constant SIGN_WXPAY into the request's packageValue
     * instead of this field.
     */
    public String packageValue;
    //附加数据
    public String extData;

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
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getAppId() {
        return appid;
    }

    public String getResultCode() {
        return result_code;
    }

    /**
     * Setters take lowercase parameter names (prepayid, noncestr, partnerid) but assign the
     * camelCase fields.
     */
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
        return timeStamp;
    }

    public String getExtData() {
        return extData;
    }

    public void setTimeStamp(String timestamp) {
        this.timeStamp = timestamp;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public String getPackageValue() {
        return packageValue;
    }

    /**
     * The parameter is named wxPackage, but it only sets packageValue, which pay then overrides.
     */
    public void setPackageValue(String wxPackage) {
        this.packageValue = wxPackage;
    }

    public String getPartnerId() {
        return partnerId;
    }

    /**
     * Some labels differ from the field names (noncestr, prepayid, partnerid, timestamp), and
     * extData is left out of the output.
     */
    @Override
    public String toString() {
        return "PayInfo{" +
                "return_code='" + return_code + '\'' +
                ", return_msg='" + return_msg + '\'' +
                ", appid='" + appid + '\'' +
                ", mch_id='" + mch_id + '\'' +
                ", noncestr='" + nonceStr + '\'' +
                ", sign='" + sign + '\'' +
                ", result_code='" + result_code + '\'' +
                ", prepayid='" + prepayId + '\'' +
                ", trade_type='" + trade_type + '\'' +
                ", partnerid='" + partnerId + '\'' +
                ", timestamp='" + timeStamp + '\'' +
                ", packageValue='" + packageValue + '\'' +
                '}';
    }

    /**
     * Holds access and refresh tokens plus the user's openId and unionId. Because the class is
     * static, an instance keeps no reference to an enclosing PayInfo and is created on its own.
     */
    public static class AuthInfo {
        public String accessToken;
        public String openId;
        public String refreshToken;
        public String unionId;

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getUnionId() {
            return unionId;
        }

        public void setAccessToken(String access_token) {
            this.accessToken = access_token;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getOpenId() {
            return openId;
        }

        public void setUnionId(String unionid) {
            this.unionId = unionid;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }
    }
}

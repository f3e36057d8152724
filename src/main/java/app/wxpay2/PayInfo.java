/*
 * Holds the fields of a WeChat payment order reply and the values needed to open the client's
 * payment screen, filled through setters and read through getters. WxApiHelper.sendPayRequest
 * copies its app, partner, prepay, nonce, timestamp, sign and extData values into a PayReq. The
 * nested AuthResult separately holds a code, tokens and a user id from an authorization step.
 */
package app.wxpay2;

public class PayInfo {

	public String returnCode;// 返回状态码
	public String returnMsg;// 返回信息
	public String appId;// 应用ID
	public String mchId;// 商户号
	public String nonceStr;// 随机字符串
	public String sign;// 签名
	public String resultCode;// 业务结果
	public String prepayId;// 预支付交易会话ID
	public String tradeType;// 交易类型
	/**
	 * Copied into PayReq.partnerId when a payment is sent.
	 */
	public String partnerId;
	/**
	 * Kept as a string and passed unchanged as PayReq.timeStamp.
	 */
	public String timestamp;
	/**
	 * Not read by sendPayRequest, which always sends the fixed PACKAGE_SIGN value instead.
	 */
	public String packageValue;
    /**
     * Passed through as PayReq.extData and not included in toString().
     */
    public String extData;
	
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setMchId(String mchId) {
		this.mchId = mchId;
	}
	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}
	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}
	public void setPackageValue(String packageValue) {
		this.packageValue = packageValue;
	}
    public void setExtData(String extData) {
    	this.extData = extData;
    }
	public String getReturnCode() {
		return returnCode;
	}
	public String getReturnMsg() {
		return returnMsg;
	}
	public String getAppId() {
		return appId;
	}
	public String getMchId() {
		return mchId;
	}
	public String getNonceStr() {
		return nonceStr;
	}
	public String getSign() {
		return sign;
	}
	public String getResultCode() {
		return resultCode;
	}
	public String getPrepayId() {
		return prepayId;
	}
	public String getTradeType() {
		return tradeType;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public String getPartnerId() {
		return partnerId;
	}
	public String getPackageValue() {
		return packageValue;
	}
    public String getExtData() {
    	return extData;
    }
	
	/**
	 * Labels most fields with lower-case wire-style names such as return_code and prepayid;
	 * packageValue keeps its Java name, and extData is left out.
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

	/**
	 * Static nested holder for an authorization result: the code plus the access token, refresh
	 * token and open id. It needs no PayInfo instance and uses the same public-field-plus-accessor
	 * shape.
	 */
	public static class AuthResult {

		public String accessToken;
		public String code;
		public String refreshToken;
		public String openId;


		public void setAccessToken(String accessToken) {
			this.accessToken = accessToken;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setRefreshToken(String refreshToken) {
			this.refreshToken = refreshToken;
		}

		public void setOpenId(String openId) {
			this.openId = openId;
		}

		public String getAccessToken() {
			return accessToken;
		}

		public String getCode() {
			return code;
		}

		public String getRefreshToken() {
			return refreshToken;
		}

		public String getOpenId() {
			return openId;
		}
	}
}

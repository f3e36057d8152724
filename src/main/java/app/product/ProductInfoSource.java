/*
 * Contract for product and runtime facts, read through ProductInfo's static wrappers.
 */
package app.product;

public interface ProductInfoSource {
	public String getUserId();
	public String getProductKey();
	public String getChannelId();
	public String getProductName();
	public String getCountryCode();
	public String getProductId();
	public String getProductVersion();
	public String getSdkVersion();
	public String getReleaseType();
	public String getReleaseCode();

	public long getBuildTimestamp();
	public boolean isTrialVersion();
	public boolean isDebugMode();
	public boolean isFirstLaunch();
	public boolean isBackgroundRunning();
	/**
	 * isEnabled and isDisabled are separate answers, not complements: NullProductInfoSource
	 * returns false for both once Services is ready.
	 */
	public boolean isEnabled();
	public boolean isDisabled();
	public void loadLibrary(String library);
	
	/**
	 * The result type is inferred at the call site without a check.
	 */
	public <T> T getExtra(String key);
	public String getDeviceModel();
	
	public String getSignature();

	public String getTrackerId();
}

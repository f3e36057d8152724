/*
 * Product info source that answers with fixed values: marker text such as "UnknowProductId", empty
 * strings, false, 0 or null. Only two members do real work: isDisabled follows the service
 * registry's readiness, and loadLibrary loads a native library.
 */
package app.product;

import core.Services;

public class NullProductInfoSource implements ProductInfoSource
{
		@Override
	public String getProductId()
	{
		return "UnknowProductId";
	}
	
		@Override
	public String getProductVersion()
	{
		return "UnknownProductVersion";
	}
	
		@Override
	public String getReleaseCode()
	{
		return "";
	}
	
		@Override
	public String getReleaseType()
	{
		return "UnknowReleaseType";
	}
	
		@Override
	public boolean isDebugMode()
	{
		return false;
	}
	
		@Override
	public boolean isTrialVersion()
	{
		return false;
	}
	
		@Override
	public String getDeviceModel()
	{
		return "";
	}
		
		@Override
	public String getUserId()
	{
		return "";
	}
	
		@Override
	public String getChannelId() {
		return "UnknowChannelId";
	}
	
		@Override
	public boolean isEnabled() {
		return false;
	}
	
		@Override
	public boolean isDisabled() {
		// Unlike the other flags, this one varies: it is true until Services reports ready and
		// false after that. Since isEnabled is also false, both read false once the registry is
		// ready.
		return !Services.isReady();
	}
	
		@Override
	public <T> T getExtra(String key) {
		return null;
	}

		@Override
	public boolean isBackgroundRunning() {
		return false;
	}
	
	
		@Override
	public void loadLibrary(String library) {
		// Really loads the library, so a missing one throws UnsatisfiedLinkError to the caller.
		System.loadLibrary(library);
	}
	
		@Override
	public long getBuildTimestamp() {
		return 0;
	}

		@Override
	public boolean isFirstLaunch() {
		return false;
	}

		@Override
	public String getCountryCode() {
		return "";
	}

		@Override
	public String getProductKey() {
		return "";
	}

		@Override
	public String getSignature() {
		return "";
	}

		@Override
	public String getSdkVersion() {
		return "";
	}

		@Override
	public String getProductName() {
		return "";
	}

		@Override
	public String getTrackerId() {
		return "UnknowTrackerID";
	}
}

/*
 * Static facade over the product info source held by ProductInfoHolder. Each call fetches the
 * holder's current service and forwards to it, and most calls catch any Throwable and return "",
 * false or 0 instead. getExtra, isBackgroundRunning and loadLibrary have no catch, so their
 * failures reach the caller. These fallbacks differ from NullProductInfoSource's answers: a
 * failing call yields "" where the null source yields marker text such as "UnknowProductId".
 */
package app.product;

public final class ProductInfo {
		/**
		 * Resolved through the holder on every call, with no catch, so a lookup failure propagates
		 * from here.
		 */
		public static final ProductInfoSource getProvider() {
		return ProductInfoHolder.getInstance().getService();
	}

		public static final String getTrackerId() {
		// Catching Throwable also swallows Errors, and the tracker id then reads as empty.
		try {
		    return getProvider().getTrackerId();
		} catch (Throwable e) {
		    return "";
		}
	}

	
	public static final String getProductId()
	{
		try
		{
			return getProvider().getProductId();
		}
		catch (Throwable e)
		{
			return "";
		}
	}
	
	public static final String getProductVersion()
	{
		try
		{
			return getProvider().getProductVersion();
		}
		catch (Throwable e)
		{
			return "";
		}
	}
	
	public static final String getReleaseCode()
	{
		try
		{
			return getProvider().getReleaseCode();
		}
		catch (Throwable e)
		{
			return "";
		}
	}
	
	public static final String getReleaseType()
	{
		try
		{
			return getProvider().getReleaseType();
		}
		catch (Throwable e)
		{
			return "";
		}
	}

	
	public static final boolean isDebugMode()
	{
		try
		{
			return getProvider().isDebugMode();
		}
		catch (Throwable e)
		{
			return false;
		}
	}
	
	public static final boolean isTrialVersion()
	{
		try
		{
			return getProvider().isTrialVersion();
		}
		catch (Throwable e)
		{
			return false;
		}
	}
	
	public static final String getDeviceModel()
	{
		try
		{
			return getProvider().getDeviceModel();
		}
		catch (Throwable e)
		{
			return "";
		}
	}
		
	public static final String getUserId()
	{
		try
		{
			return getProvider().getUserId();
		}
		catch (Throwable e)
		{
			return "";
		}
	}

		public static final String getChannelId()
	{
		try
		{
			return getProvider().getChannelId();
		}
		catch (Throwable e)
		{
			return "";
		}
	}
	
		public static final boolean isEnabled()
	{
		try
		{
			return getProvider().isEnabled();
		}
		catch (Throwable e)
		{
			return false;
		}
	}
	
		public static boolean  isDisabled()
	{
		try
		{
			return getProvider().isDisabled();
		}
		catch (Throwable e)
		{
			// A failure reads as not disabled, and isEnabled's failure reads as not enabled, so
			// both can be false together.
			return false;
		}
	}
	
		/**
		 * T is chosen by the caller and is unchecked, so a wrong type surfaces as
		 * ClassCastException where the result is assigned.
		 */
		public static <T> T getExtra(String key)
	{
		return getProvider().getExtra(key);
	}
	
		public static final boolean isBackgroundRunning()
	{
		return getProvider().isBackgroundRunning();
	}
	
	
		public static final void loadLibrary(String key) {
		// There is no catch here, and with NullProductInfoSource this calls System.loadLibrary, so
		// its errors reach the caller.
		getProvider().loadLibrary(key);
	}
	
		public static long getBuildTimestamp() {
		try {
		    return getProvider().getBuildTimestamp();
		} catch (Throwable e) {
		    // Returns 0 on failure, the same value NullProductInfoSource reports.
		    return 0;
		}
	}

		public static final boolean isFirstLaunch() {
		try {
		    return getProvider().isFirstLaunch();
		} catch (Throwable e) {
		    return false;
		}
	}

		public static final String getCountryCode() {
		try {
		    return getProvider().getCountryCode();
		} catch (Throwable e) {
		    return "";
		}
	}

		public static final String getProductKey() {
		try {
		    return getProvider().getProductKey();
		} catch (Throwable e) {
		    return "";
		}
	}

		public static final String getSignature() {
		try {
		    return getProvider().getSignature();
		} catch (Throwable e) {
		    return "";
		}
	}

		public static final String getSdkVersion() {
		try {
		    return getProvider().getSdkVersion();
		} catch (Throwable e) {
		    return "";
		}
	}

		public static String getProductName() {
		try {
		    return getProvider().getProductName();
		} catch (Throwable e) {
		    return "";
		}
	}
}

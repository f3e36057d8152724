package buildinfo;

public final class BuildConfig {

  public static final String EMPTY_STRING = "";

  public static final int SUCCESS_CODE = 200;

  public static final String SDK_NAME = "android-phone-mobilesdk-rpc";

  public static final String VERSION_NAME = "1.8.5.221115163236";

  public static final String PROTOCOL_VERSION = "2.0.0";

  public static final String PACKAGE_NAME = "com.alipay.android.phone.mobilesdk.rpc";

  public static final boolean IS_DEBUG = false;

  public static final String BUILD_TYPE = "release";

}

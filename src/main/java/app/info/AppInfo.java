/*
 * Holds fixed build identifiers and flags as public static final constants. The final class has no
 * methods, so callers read these fields directly.
 */
package app.info;

public final class AppInfo {

    public static final String VERSION = "1.0.0.201221171651";

    public static final String APP_ID = "android-phone-wallet-basicstl";

    public static final String FLAVOR = "";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG_MODE = false;

    public static final String SDK_VERSION = "1.0";

    public static final int VERSION_CODE = 1;

    public static final String PACKAGE_NAME = "com.alipay.android.basicstl";
}

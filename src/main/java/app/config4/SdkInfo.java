/*
 * Holds fixed build and identity values as compile-time constants, with nothing computed at
 * runtime; the deprecated legacyPackageName carries the same value as packageName, so either reads
 * the same.
 */
package app.config4;

public final class SdkInfo {
    public static final String fullVersion = "h.a.3.8.30";
    public static final String versionName = "15.8.30";
    public static final String buildType = "release";
    public static final boolean debugMode = false;
    public static final String commitId = "35f627f-clean";
    public static final String shortVersion = "15.8.30";
    @Deprecated
    public static final String legacyPackageName = "com.alipay.sdk";
    public static final String packageName = "com.alipay.sdk";
    public static final String sdkName = "alipaySdk";
    public static final int sdkCode = 1;
}

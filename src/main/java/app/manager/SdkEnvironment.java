/*
 * Build-time constants: build type, package name, version, host names, a key string, and two base
 * URLs assembled from the scheme prefix and host text.
 */
package app.manager;

public final class SdkEnvironment {
    public static final String emptyString = "";
    public static final boolean debugBuild = false;
    public static final String buildType = "release";
    public static final String packageName = "com.chuanglan.shanyan_sdk";
    public static final String sdkVersion = "2.3.5.3";
    public static final int minSdkCode = 235;
    @SuppressWarnings("SpellCheckingInspection")
    public static final String primaryHost = "api.sdk.example";
    @SuppressWarnings("SpellCheckingInspection")
    public static final String backupHost = "backup.sdk.example";
    @SuppressWarnings("SpellCheckingInspection")
    public static final String statsHost = "stats.sdk.example";
    public static final String testHost = "test.sdk.example";
    @Deprecated
    public static final String packageNameLegacy = "com.chuanglan.shanyan_sdk";
    public static final String urlEmpty = "";
    public static final String httpsPrefix = "https://";
    @SuppressWarnings("SpellCheckingInspection")
    public static final String sysdkBaseUrl = httpsPrefix + "config.sdk.example/";
    @SuppressWarnings("SpellCheckingInspection")
    public static final String syBaseUrl = httpsPrefix + primaryHost + "/";
    public static final String publicKey = "0MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJaqWkyQhbQ6EbYBFaxhfblDc3wmzSV27D/CncV6b1dG9DW/9rPqKLP9TvpcxA8OTgQR/WZ1YKwtcHJurR83spkCAwEAAQ==";
}

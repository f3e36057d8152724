package app.config;

/**
 * Constants fixed for the release build; DEBUG is always false here.
 */
public final class AppConfig2 {
  // Fields from build type: release
  public static final String APPLICATION_ID = "com.kunminx.unpeeklivedata";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}

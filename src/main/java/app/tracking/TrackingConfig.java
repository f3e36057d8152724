package app.tracking;

/**
 * Release-build constants for this module; DEBUG is always false.
 */
public final class TrackingConfig {
  // Fields from build type: release
  public static final String APPLICATION_ID = "com.reyun.dna";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}

package app.config2;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.scwang.smart.refresh.layout.kernel";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR_NAME = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}

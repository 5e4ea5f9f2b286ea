package jumpforward.feature.tortarex.api;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "jumpforward.feature.tortarex.api";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Prod";
  public static final String VERSION_NAME = "10.9";
  public static final String VERSION_CODE = "179";
  public static final String BASE_MSG_URL = "https://msgapi.recruit-platform.example/";
  public static final String BASE_URL = "https://mobile.recruit-platform.example/";
  public static final String PUSH_URL = "https://notification.recruit-platform.example/";
}

package app.config4;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "jumpforward.feature.tortarex.api";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Prod";
  public static final String VERSION_CODE = "209";
  public static final String VERSION_NAME = "11.8";
  public static final String MOBILE_API_URL = "https://mobile.example/";
  public static final String MSG_API_URL = "https://msgapi.example/";
  public static final String NOTIFICATION_API_URL = "https://notification.example/";
}

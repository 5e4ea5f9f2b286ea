package dordetra.api;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "jumpforward.feature.dordetra";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Prod";
  public static final String VERSION_CODE = "209";
  public static final String VERSION_NAME = "11.8";
  public static final String MSG_API_URL = "https://msgapi.backend.example/";
  public static final String MOBILE_API_URL = "https://mobile.backend.example/";
  public static final String NOTIFICATION_API_URL = "https://notification.backend.example/";
}

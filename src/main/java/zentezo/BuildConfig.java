package zentezo;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "jumpforward.feature.zentezo";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "Prod";

  public static final String API_BASE_URL = "https://msgapi.appvendor.example/";

  public static final String WEB_BASE_URL = "https://mobile.appvendor.example/";

  public static final String NOTIFICATION_BASE_URL = "https://notification.appvendor.example/";

  public static final String VERSION_CODE = "209";

  public static final String VERSION_NAME = "11.8";
}

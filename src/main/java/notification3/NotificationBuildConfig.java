/*
 * Constants for the notification feature's release build. They match the coach feature's values
 * except for the feature name. Static final strings and booleans are inlined at compile time
 * wherever they are read.
 */
package notification3;

public final class NotificationBuildConfig {
  public static final boolean DEBUG = false;
  public static final String FEATURE_NAME = "sampleapp.feature.notification";
  public static final String BUILD_TYPE = "release";
  public static final String ENVIRONMENT = "Prod";
  public static final String MSG_API_URL = "https://msgapi.sampleapp.example/";
  public static final String MOBILE_API_URL = "https://mobile.sampleapp.example/";
  public static final String NOTIFICATION_API_URL = "https://notification.sampleapp.example/";
  public static final String BUILD_NUMBER = "209";
  public static final String VERSION_NAME = "11.8";
}

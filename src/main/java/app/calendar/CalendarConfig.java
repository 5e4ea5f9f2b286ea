/*
 * Holds compile-time constants for the calendar feature build: a release, non-debug build for the
 * Prod environment, its feature name, three API URL roots ending in a slash, and version code and
 * name as strings.
 */
package app.calendar;

public final class CalendarConfig {
  public static final boolean DEBUG = false;
  public static final String FEATURE_NAME = "sampleco.feature.calendar.api";
  public static final String BUILD_TYPE = "release";
  public static final String ENVIRONMENT_NAME = "Prod";
  public static final String MSG_API_URL_ROOT = "https://msgapi.sampleco.example/";
  public static final String MOBILE_API_URL_ROOT = "https://mobile.sampleco.example/";
  public static final String NOTIFICATION_API_URL_ROOT = "https://notification.sampleco.example/";
  public static final String VERSION_CODE = "209";
  public static final String VERSION_NAME = "11.8";
}

/*
 * Holds compile-time constants for a release build with debugging off: the application identifier,
 * the version code and name as strings, and base URLs for the messaging, mobile and notification
 * services.
 */
package app.appcore;

public final class AppBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pelvivio.chat";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "Prod";
    public static final String VERSION_CODE = "209";
    public static final String VERSION_NAME = "11.8";
    public static final String MSG_API_URL = "https://msgapi.service.example/";
    public static final String MOBILE_API_URL = "https://mobile.service.example/";
    public static final String NOTIFICATION_API_URL = "https://notification.service.example/";
}

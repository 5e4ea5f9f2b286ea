/*
 * Holds compile-time constants for a release build targeting the production environment: a
 * disabled debug flag, version name and code, a feature-setting key, and base URLs for three
 * network services.
 */
package app.config2;

public final class AppConfig {

    public static final boolean DEBUG_ENABLED = false;

    public static final String BUILD_TYPE = "release";

    public static final String ENVIRONMENT_NAME = "Prod";

    public static final String VERSION_NAME = "11.8";

    /**
     * The version code is kept as a String, so numeric comparisons must parse it first.
     */
    public static final String VERSION_CODE = "209";

    public static final String FEATURE_SETTING_API_KEY = "jumpforward.feature.setting.api";

    public static final String MSG_API_URL = "https://msgapi.teamportal.example/";

    public static final String MOBILE_API_URL = "https://mobile.teamportal.example/";

    public static final String NOTIFICATION_API_URL = "https://notification.teamportal.example/";
}

/*
 * Fixed build constants: flavor, build type, debug flag, service base URLs, version and a
 * preference key; as static final constants they are inlined into the code that reads them.
 */
package app.config;

/**
 * Build settings: flavor, build type, service URLs and version.
 */
public final class BuildSettings {

    public static final String FLAVOR = "Prod";
    public static final String BUILD_TYPE = "release";
    public static final boolean IS_DEBUG = false;

    public static final String MOBILE_URL = "https://mobile.examplecorp.example/";
    public static final String MESSAGE_API_URL = "https://msgapi.examplecorp.example/";
    public static final String NOTIFICATION_URL = "https://notification.examplecorp.example/";

    /**
     * VERSION_CODE is held as a String, so numeric comparisons need parsing first.
     */
    public static final String VERSION_CODE = "209";
    public static final String VERSION_NAME = "11.8";

    /**
     * Feature setting key.
     */
    public static final String FEATURE_SETTINGS_PREF = "jumpforward.feature.setting";
}

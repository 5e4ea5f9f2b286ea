/*
 * Fixed build constants for this module: the application id, release build type, Prod flavor,
 * debug off, version name and code, and three service base URLs, each ending in a slash.
 */
package featureapi;

public final class ZenteZoConfig {
  public static final String applicationId = "jumpforward.feature.zentezo.api";

  public static final String buildType = "release";

  public static final String flavor = "Prod";

  public static final boolean debug = false;

  public static final String versionName = "11.8";

  public static final String versionCode = "209";

  public static final String msgApiUrl = "https://msgapi.recruiting.example/";

  public static final String mobileApiUrl = "https://mobile.recruiting.example/";

  public static final String notificationApiUrl = "https://notification.recruiting.example/";
}

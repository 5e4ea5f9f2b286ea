/*
 * Holds fixed build settings as public constants: build number, build type, version name,
 * environment, feature name, a debug flag, and the base addresses of three backend APIs.
 */
package app.config5;

public final class AppConfig {
  public static final String buildNumber = "209";

  public static final String buildType = "release";

  public static final String environment = "Prod";

  public static final String featureName = "jumpforward.feature.fenrovan";

  public static final boolean debugEnabled = false;

  public static final String versionName = "11.8";

  public static final String mobileApiUrl = "https://mobile.recruitapp.example/";

  public static final String messageApiUrl = "https://msgapi.recruitapp.example/";

  public static final String notificationApiUrl = "https://notification.recruitapp.example/";
}

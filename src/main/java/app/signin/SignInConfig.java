/*
 * Sign-in module build settings as static constants: whether debugging is on, module identity,
 * build type, environment, three endpoint base URLs, and version code and name.
 */
package app.signin;

public final class SignInConfig {
  /**
   * A constant false here lets the compiler strip debug-only branches.
   */
  public static final boolean debug = false;

  public static final String moduleName = "jumpforward.feature.signin.api";

  public static final String buildType = "release";

  public static final String environment = "Prod";

  public static final String messageApiUrl = "https://msgapi.vendor.example/";

  public static final String mobileApiUrl = "https://mobile.vendor.example/";

  public static final String notificationApiUrl = "https://notification.vendor.example/";

  public static final String versionCode = "209";

  public static final String versionName = "11.8";
}

/*
 * Build constants for the resources module: debug flag, module name, build type and environment,
 * base URLs for message, mobile and notification services, and string version fields.
 */
package app.resources;

public final class ResourcesConfig {
  /**
   * As a compile-time false constant, any branch testing it is dropped.
   */
  public static final boolean debug = false;

  public static final String moduleName = "jumpforward.foundation.resources";

  public static final String buildType = "release";

  public static final String environment = "Prod";

  public static final String messageApiUrl = "https://msgapi.vendor.example/";

  public static final String mobileApiUrl = "https://mobile.vendor.example/";

  public static final String notificationApiUrl = "https://notification.vendor.example/";

  public static final String versionCode = "209";

  public static final String versionName = "11.8";
}

/*
 * Compile-time constants describing one module's build: a debug flag, module name, build type,
 * environment, three service base URLs, and version code and name kept as strings.
 */
package app.contacts2;

public final class ContactsConfig {
  /**
   * Being a constant false, code guarded by this flag is removed when compiled.
   */
  public static final boolean debug = false;

  public static final String moduleName = "jumpforward.feature.contactsmanagement.api";

  public static final String buildType = "release";

  public static final String environment = "Prod";

  public static final String messageApiUrl = "https://msgapi.vendor.example/";

  public static final String mobileApiUrl = "https://mobile.vendor.example/";

  public static final String notificationApiUrl = "https://notification.vendor.example/";

  public static final String versionCode = "209";

  public static final String versionName = "11.8";
}

/*
 * Holds compile-time constants for the security log's release build, with debugging off.
 */
package app.securitylog;

public final class SecurityLogBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pelvivio.securitylog";
    public static final String BUILD_TYPE = "release";
}

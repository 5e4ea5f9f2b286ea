/*
 * Holds build constants: a release build with debugging off, plus package name, version name and a
 * retry limit.
 */
package app.config3;

public final class AppConfig {

    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.romainpiel.shimmer";
    public static final String BUILD_TYPE = "release";
    public static final String EMPTY = "";
    public static final int MAX_RETRIES = 5;
    public static final String VERSION_NAME = "1.4.0";

}

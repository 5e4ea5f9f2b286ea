package app.buildinfo3;

/**
 * Class to keep track of the build configuration.
 */
public final class BuildInfo {
    /**
     * The build type.
     */
    public static final String BUILD_TYPE = "release";
    /**
     * Whether the current build is a DEBUG build.
     */
    public static final boolean DEBUG = false;
    /**
     * The version name of the library.
     */
    public static final String VERSION_NAME = "18.0.1";
    /**
     * The package name of the library.
     */
    public static final String LIBRARY_PACKAGE_NAME = "firebase.com.protolitewrapper";
}

package jumpforward.foundation.network.helper.ion;

/**
 * A class providing build constants.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "jumpforward.foundation.network.helper.ion";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Prod";
}

package applicationdata;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "jumpforward.foundation.jfapplicationdata";

  public static final String BUILD_TYPE = "release";
}

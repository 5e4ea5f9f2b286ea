/*
 * Compile-time constants for this build: debugging off, a package name, release build type.
 */
package app.config6;

public final class CardsConfig {
  public static final boolean DEBUG = false;
  public static final java.lang.String PACKAGE_NAME = "it.gmariotti.cardslib.library.cards";
  public static final java.lang.String BUILD_TYPE = "release";
}

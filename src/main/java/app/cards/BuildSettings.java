/*
 * Build-time constants; being static final, they are inlined into any code that reads them.
 */
package app.cards;

public final class BuildSettings {

    public static final boolean debug = false;
    public static final String libraryPackage = "it.gmariotti.cardslib.library";
    public static final String buildType = "release";
}

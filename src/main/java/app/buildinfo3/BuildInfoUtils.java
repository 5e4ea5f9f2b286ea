/*
 * Declares no members; its private constructor keeps the class from being instantiated.
 */
package app.buildinfo3;

public final class BuildInfoUtils {
    private BuildInfoUtils() {
    }
}

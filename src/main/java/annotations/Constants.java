/*
 * Holds two private string constants marked non-null in a final class.
 */
package annotations;

import org.jetbrains.annotations.NotNull;

public final class Constants {
    @NotNull
    private static final String CODE = "1555";
    @NotNull
    private static final String UNIQUE_VALUE = "unique";
}

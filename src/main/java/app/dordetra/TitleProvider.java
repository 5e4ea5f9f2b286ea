/*
 * Supplies a title on request; getTitle may return null.
 */
package app.dordetra;

import org.jetbrains.annotations.Nullable;

public interface TitleProvider {
    @Nullable
    String getTitle();
}

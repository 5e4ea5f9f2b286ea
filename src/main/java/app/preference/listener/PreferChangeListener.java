/*
 * Single callback receiving a nullable student id and the isAdd flag.
 */
package app.preference.listener;

import org.jetbrains.annotations.Nullable;

public interface PreferChangeListener {
    void onPreferChanged(@Nullable Integer studentId, boolean isAdd);

}

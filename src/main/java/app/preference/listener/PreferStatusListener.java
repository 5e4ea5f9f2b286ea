/*
 * Callback for preference status: showing an empty state, setting or changing the status for a
 * nullable student id, and refreshing.
 */
package app.preference.listener;

import org.jetbrains.annotations.Nullable;

public interface PreferStatusListener {

    void showEmptyState();

    void setPreferStatus(@Nullable Integer studentId);

    void refresh();

    /**
     * Bit 1 of mask marks studentId as omitted, so it becomes null; a non-null superCalls always
     * throws.
     */
    static void onPreferStatusChanged$default(PreferStatusListener preferStatusListener, Integer studentId, int mask, Object superCalls) {
        if (superCalls != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPreferStatusChanged");
        }
        if ((mask & 1) != 0) {
            studentId = null;
        }

        preferStatusListener.onPreferStatusChanged(studentId);
    }

    void onPreferStatusChanged(@Nullable Integer studentId);
}

/*
 * Callback handed a field's display data when a value is reported.
 */
package app.profile.list;

import org.jetbrains.annotations.NotNull;

import tortarex.model.RecruitFieldDisplayData;

public interface ValueListener {
    void onValue(@NotNull RecruitFieldDisplayData data);
}

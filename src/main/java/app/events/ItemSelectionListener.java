/*
 * Callback that receives a non-null LogHistoryDisplayData item when one is selected.
 */
package app.events;

import org.jetbrains.annotations.NotNull;

import tortarex.model.LogHistoryDisplayData;

public interface ItemSelectionListener {

    void onItemSelected(@NotNull LogHistoryDisplayData item);
}

/*
 * Rebuilds the inbox sport filter's options from the loaded sports and notifies the listener.
 * PendingRequestsViewModel.selectSports triggers it with its sports list.
 */
package domain

import jumpforward.feature.dordetra.domain.models.InboxMainSport
import jumpforward.foundation.network.data.BaseModels

/** The ticket inbox's sport picker: "no selection" first, then the sports that have requests. */
class SportFilter(noSelectionTitle: String) : InboxFilter(noSelectionTitle) {

    fun updateSports(sports: List<InboxMainSport>?) {
        items = createItems(title, sports?.map { sport ->
            BaseModels.FilterOption().apply {
                label = sport.sportFriendlyName
                name = sport.sportFriendlyName
                description = sport.sportFriendlyName
                // The sport id travels as text. A null sportId becomes the text "null".
                value = sport.sportId.toString()
                selected = false
            }
        })
        // The listener is called after items is replaced, so it receives the new list.
        listener?.onFilterChanged(this, items)
    }
}

/*
 * Holds the current inbox events and rebuilds the filter's option list from them each time
 * updateEvents replaces the events, then notifies the listener.
 */
package domain

import jumpforward.feature.dordetra.domain.models.InboxMainEvent
import jumpforward.foundation.network.data.BaseModels

class EventSelectionSpinner(noSelectionTitle: String) : InboxFilter(noSelectionTitle) {

    private var events: List<InboxMainEvent>? = null

    private fun buildItems(): List<BaseModels.FilterOption> {
        // A null event list gives null options, and createItems receives that null along with the
        // title.
        val options = events?.map { event ->
            BaseModels.FilterOption().apply {
                label = event.eventDesc
                value = event.eventId.toString()
                selected = false
            }
        }
        return createItems(title, options)
    }

    fun updateEvents(newEvents: List<InboxMainEvent>?) {
        events = newEvents
        items = buildItems()
        listener?.onFilterChanged(this, items)
    }
}

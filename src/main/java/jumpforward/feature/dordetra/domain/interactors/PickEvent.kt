/*
 * Builds picker options from InboxMainEvent entries and sends them through the delegate inherited
 * from RequestFilter.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.domain.models.InboxMainEvent
import jumpforward.foundation.network.data.BaseModels

class PickEvent(noSelectionTitle: String) : RequestFilter(noSelectionTitle) {

    private var _events: List<InboxMainEvent>? = null

    /**
     * Sets _events before generateEventOptions reads it. If the delegate is null, the options are
     * still stored but not shown.
     */
    operator fun invoke(events: List<InboxMainEvent>) {
        this._events = events
        options = generateEventOptions()
        delegate?.showOptionPicker(this, options.orEmpty())
    }

    private fun generateEventOptions(): List<BaseModels.SelectItemModel> {
        val events = _events?.map {event ->
            BaseModels.SelectItemModel().apply {
                description = event.eventDesc
                value = event.eventId.toString()
                selected = false
            }
        }

        return wrapNoSelectionWithOptions(noSelectionTitle, events)
    }

}

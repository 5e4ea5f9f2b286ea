/*
 * Builds a sport picker list from the given sports and hands it to the delegate inherited from
 * RequestFilter, which receives this filter and the options.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.domain.models.InboxMainSport
import jumpforward.foundation.network.data.BaseModels.SelectItemModel

class PickSport(noSelectionTitle: String) : RequestFilter(noSelectionTitle) {

    private var _sports: List<InboxMainSport>? = null

    operator fun invoke(sports: List<InboxMainSport>?) {
        _sports = sports
        val eventOptions = generateEventOptions()
        delegate?.showOptionPicker(this, eventOptions)
    }

    private fun generateEventOptions(): List<SelectItemModel> {
        // The no-selection entry always comes first; a null or empty sports list yields only that
        // entry.
        return wrapNoSelectionWithOptions(noSelectionTitle, _sports?.map {
            SelectItemModel().apply {
                description = it.sportFriendlyName
                value = it.sportId.toString()
                selected = false
            }
        })
    }
}

/*
 * Passes a selected sports list straight to the listener given at construction, synchronously and
 * without copying or filtering it.
 */
package app.userinfo

import jumpforward.foundation.network.data.BaseModels.InformationItemModel

class SportsSelectionHandler(private val uiDelegate: SportsSelectionListener) {

    fun dispatchSports(sports: List<InformationItemModel>) {
        uiDelegate.onSportsSelected(sports)
    }

    interface SportsSelectionListener {
        fun onSportsSelected(sports: List<InformationItemModel>)
    }
}

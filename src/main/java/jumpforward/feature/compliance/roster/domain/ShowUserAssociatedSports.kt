/*
 * Use case that hands a list of sports items to a UI delegate. Invoking the instance passes the
 * list unchanged to showSports.
 */
package jumpforward.feature.compliance.roster.domain

import jumpforward.foundation.network.data.BaseModels

class ShowUserAssociatedSports(private val uiDelegate: UIDelegate) {

    interface UIDelegate {
        fun showSports(sports: List<BaseModels.ListItemModel>)
    }

    operator fun invoke(sports: List<BaseModels.ListItemModel>) {
        uiDelegate.showSports(sports)
    }
}

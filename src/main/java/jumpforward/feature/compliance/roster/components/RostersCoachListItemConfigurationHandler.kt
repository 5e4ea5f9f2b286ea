/*
 * Wraps a RosterModel.Coach in the generic UserItemConfigurator.ItemModel so coach rows are drawn
 * by the inherited createItemView. A null coach still yields a row, built from an all-null model.
 */
package jumpforward.feature.compliance.roster.components

import android.view.View
import android.view.ViewGroup

import jumpforward.feature.compliance.api.delegate.ItemViewCreationDelegate
import jumpforward.feature.compliance.api.model.RosterModel

class RostersCoachListItemConfigurationHandler : UserItemConfigurator(), ItemViewCreationDelegate<RosterModel.Coach> {
    override fun onCreateItemView(position: Int, convertView: View?, parent: ViewGroup, itemModel: RosterModel.Coach?): View {
        // Arguments are positional, so their order must match the ItemModel constructor's
        // parameters.
        val model = UserItemConfigurator.ItemModel(
            itemModel?.firstName,
            itemModel?.lastName,
            itemModel?.headShot,
            itemModel?.coachCategory,
            itemModel?.coachDescription,
            itemModel?.status
        )
        return super.createItemView(convertView, parent, model)
    }
}

/*
 * Copies a Staff item's first and last name, headshot, description, department and status into an
 * ItemModel and lets the inherited createItemView build or recycle the row; a null item passes
 * all-null fields.
 */
package jumpforward.feature.compliance.roster.components

import android.view.View
import android.view.ViewGroup

import jumpforward.feature.compliance.api.delegate.ItemViewCreationDelegate
import jumpforward.feature.compliance.api.model.RosterModel

class RostersStaffListItemConfigurationHandler : UserItemConfigurator(), ItemViewCreationDelegate<RosterModel.Staff> {
    override fun onCreateItemView(position: Int, convertView: View?, parent: ViewGroup, itemModel: RosterModel.Staff?): View? {
        val itemModel = ItemModel(itemModel?.firstName, itemModel?.lastName, itemModel?.headShot, itemModel?.staffDescription, itemModel?.staffDepartment, itemModel?.status)
        return createItemView(convertView, parent, itemModel)
    }
}

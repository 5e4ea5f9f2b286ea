/*
 * Creates roster rows from RosterModel.User: the user's fields are copied into an ItemModel and
 * rendered by the inherited createItemView. The row's second description line is then shown or
 * hidden according to showDepartment.
 */
package jumpforward.feature.compliance.departments.presentation

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import jumpforward.feature.compliance.api.delegate.ItemViewCreationDelegate
import jumpforward.feature.compliance.api.model.RosterModel
import jumpforward.feature.compliance.roster.components.UserItemConfigurator
import jumpforward.feature.compliance.roster.viewholder.UserItemViewHolder

class UserItemConfigurationHandler : UserItemConfigurator(), ItemViewCreationDelegate<RosterModel.User> {
    /**
     * Checked each time a row is created, so a change affects only rows created afterwards.
     */
    var showDepartment: Boolean = true

    @SuppressLint("InflateParams")
    override fun onCreateItemView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
        itemModel: RosterModel.User?
    ): View {
        // A null itemModel gives an ItemModel whose copied fields are all null, not an exception.
        val model = ItemModel(
            itemModel?.firstName, itemModel?.lastName, itemModel?.headShot,
            itemModel?.description, itemModel?.department, status = itemModel?.status
        )
        // The cast needs createItemView to leave a UserItemViewHolder in the view's tag, or it
        // throws ClassCastException. Both branches set visibility, so a reused view never keeps an
        // earlier setting.
        return createItemView(convertView, parent, model).also {
            (it.tag as UserItemViewHolder).secondDescription?.visibility =
                if (showDepartment) View.VISIBLE else View.GONE
        }
    }
}

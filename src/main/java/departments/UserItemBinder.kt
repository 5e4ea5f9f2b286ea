/*
 * Adapts the roster contact row binder to a ViewFactory of UserTeam models: each row is bound from
 * the member's fields, then its detail view is shown or hidden.
 */
package departments

import android.view.View
import android.view.ViewGroup
import app.roster.contact.UserItemBinder.ItemModel
import app.quickaction.QuickActionRow
import app.sports.SportsModels.UserTeam
import app.ui.factory.ViewFactory

class UserItemBinder : app.roster.contact.UserItemBinder(), ViewFactory<UserTeam> {

    /**
     * Read on every createView call, so a change affects only rows created or rebound afterwards.
     */
    var enabled = true

    override fun createView(viewType: Int, convertView: View?, parent: ViewGroup, model: UserTeam?): View {
        // A null model still binds, with every ItemModel field null.
        val view = bindView(convertView, parent, ItemModel(model?.firstName, model?.lastName, model?.hs,
                model?.ttl, model?.dpt, model?.sts))

        // The detail view is only shown while the binder is enabled
        val messageView = (view.tag as QuickActionRow).detailView
        messageView?.let { message -> message.visibility = if (enabled) View.VISIBLE else View.GONE }

        return view
    }
}

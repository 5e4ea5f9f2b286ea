/*
 * Turns a TeamMember into an ItemModel and hands it to the inherited bindView, which does all
 * inflation and binding.
 */
package app.roster.contact

import android.view.View
import android.view.ViewGroup
import app.sports.SportsModels
import app.ui.factory.ViewFactory

internal class UserAdapter : UserItemBinder(), ViewFactory<SportsModels.TeamMember> {

    override fun createView(position: Int, convertView: View?, parent: ViewGroup, model: SportsModels.TeamMember?): View {
        // Arguments are positional: ttl becomes the first description, dpt the second description
        // and sts the status that picks the text color.
        val itemModel = ItemModel(model?.firstName, model?.lastName, model?.hs, model?.ttl, model?.dpt, model?.sts)
        return super.bindView(convertView, parent, itemModel)
    }

}

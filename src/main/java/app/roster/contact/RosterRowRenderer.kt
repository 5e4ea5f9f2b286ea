/*
 * Adapts a coach to the shared row binder: it copies the coach's name, avatar, description and
 * status fields into an ItemModel and lets bindView build or reuse the row.
 */
package app.roster.contact

import android.view.View
import android.view.ViewGroup
import app.sports.SportsModels
import app.ui.factory.ViewFactory

class RosterRowRenderer : UserItemBinder(), ViewFactory<SportsModels.Coach> {
    /**
     * A null item gives a model whose fields are all null.
     */
    override fun createView(position: Int, view: View?, parent: ViewGroup, item: SportsModels.Coach?): View {
        val model = UserItemBinder.ItemModel(
                firstName = item?.firstName,
                lastName = item?.lastName,
                avatar = item?.hs,
                firstDescription = item?.cat,
                secondDescription = item?.ttl,
                status = item?.sts)

        return bindView(view, parent, model)
    }
}

/*
 * Holds the views of one ticket request row, looked up once when the row is created so that
 * binding code can set them directly.
 */
package jumpforward.feature.dordetra.framework.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.TicketRequestEntity
import jumpforward.foundation.resources.widget.ActiveIconView
import jumpforward.foundation.resources.widget.avatar.CircledAvatarImageView

class TicketRequestListItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    companion object {
        /**
         * The only place the lateinit fields are assigned, so reading one on a holder built with
         * the plain constructor throws. contentView is the inflated root itself, so a click
         * listener on it covers the whole row.
         */
        fun newItem(parent: ViewGroup, requestItem: TicketRequestEntity): TicketRequestListItemViewHolder {
            val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.comp_tickets_request_list_item, parent, false)
            return TicketRequestListItemViewHolder(inflatedView).apply {
                this.requestItem = requestItem
                this.contentView = inflatedView
                this.requestAvatar = inflatedView.findViewById(R.id.request_avatar)
                this.requestName = inflatedView.findViewById(R.id.request_name)
                this.requestInfo = inflatedView.findViewById(R.id.request_info)
                this.ticketQuantity = inflatedView.findViewById(R.id.tickets_quantity)
                this.ticketIcon = inflatedView.findViewById(R.id.ticket_icon)
                // ticketIcon draws its text in the active_icon font, so its characters render as
                // icon glyphs rather than letters.
                this.ticketIcon.typeface = ResourcesCompat.getFont(parent.context, R.font.active_icon)
                this.selectIndicator = inflatedView.findViewById(R.id.select_indicator)
                this.selectAreaLayout = inflatedView.findViewById(R.id.select_area_layout)
            }
        }
    }

    lateinit var requestAvatar: CircledAvatarImageView
    lateinit var requestName: TextView
    lateinit var requestInfo: TextView
    lateinit var ticketQuantity: TextView
    /**
     * Set from the entity passed to newItem and replaced by TicketRequestListAdapter on each bind,
     * so it matches the row currently shown.
     */
    lateinit var requestItem: TicketRequestEntity
    lateinit var contentView: View
    lateinit var ticketIcon: TextView
    lateinit var selectIndicator: ActiveIconView
    lateinit var selectAreaLayout: LinearLayout
}

/*
 * Holds the views of one ticket-request row in a RecyclerView, along with the request that row
 * shows. The create function inflates the row layout, looks up each child view once and stores it
 * in a lateinit field. A holder made through the constructor alone has those fields unset, and
 * reading one throws until it is assigned.
 */
package app.dordetra.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.TicketRequestEntity
import jumpforward.foundation.resources.widget.ActiveIconView
import jumpforward.foundation.resources.widget.avatar.CircledAvatarImageView
import app.fonts.FontLoader

class RequestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  lateinit var requestItem: TicketRequestEntity
  lateinit var contentView: View
  lateinit var requestAvatar: CircledAvatarImageView
  lateinit var requestName: TextView
  lateinit var requestInfo: TextView
  lateinit var ticketQuantity: TextView
  lateinit var ticketIcon: TextView
  lateinit var selectIndicator: ActiveIconView
  lateinit var selectAreaLayout: LinearLayout

  companion object {
    fun create(parent: ViewGroup, requestItem: TicketRequestEntity): RequestViewHolder {
      val v = LayoutInflater.from(parent.context)
        .inflate(R.layout.comp_tickets_request_list_item, parent, false)
      return RequestViewHolder(v).apply {
        this.requestItem = requestItem
        // contentView is the same inflated root that backs itemView.
        this.contentView = v
        this.requestAvatar = v.findViewById(R.id.request_avatar)
        this.requestName = v.findViewById(R.id.request_name)
        this.requestInfo = v.findViewById(R.id.request_info)
        this.ticketQuantity = v.findViewById(R.id.tickets_quantity)
        this.ticketIcon = v.findViewById(R.id.ticket_icon)
        // The ticket icon's text is drawn in the icon font, which is loaded here from the parent's
        // context.
        this.ticketIcon.typeface = FontLoader.loadFont(parent.context, R.font.active_icon)
        this.selectIndicator = v.findViewById(R.id.select_indicator)
        this.selectAreaLayout = v.findViewById(R.id.select_area_layout)
      }
    }
  }
}

/*
 * Holds the four text views of a ticket row, looked up once when the holder is built, so binding
 * code can set text without repeated lookups.
 */
package app.dordetra.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.dordetra.R

class TicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  val sportNameView: TextView = itemView.findViewById(R.id.sport_name_text_view)
  val eventNameView: TextView = itemView.findViewById(R.id.event_name_text_view)
  val ticketCountView: TextView = itemView.findViewById(R.id.ticket_count_text_view)
  val statusLabelView: TextView = itemView.findViewById(R.id.status_label_text_view)
}

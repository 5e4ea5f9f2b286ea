/*
 * Caches the root view and the sport name, opponent name, date-time and location text views of one
 * event row, found by id once at creation so binding can set text and click handlers directly.
 */
package app.dordetra.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.dordetra.R

class SportEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rootView: View
    val sportNameView: TextView
    val opponentNameView: TextView
    val eventDateTimeView: TextView
    val locationView: TextView

    init {
        rootView = itemView
        sportNameView = itemView.findViewById(R.id.sportNameTextView)
        opponentNameView = itemView.findViewById(R.id.opponentNameTextView)
        eventDateTimeView = itemView.findViewById(R.id.eventDateTimeTextView)
        locationView = itemView.findViewById(R.id.locationTextView)
    }
}

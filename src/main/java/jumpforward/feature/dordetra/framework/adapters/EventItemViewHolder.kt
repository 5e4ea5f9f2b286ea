/*
 * Holds one event row's root view and its four text views, looked up once by id when the holder is
 * built, so binding code can set sport, opponent, date-time and location without searching the row
 * again.
 */
package jumpforward.feature.dordetra.framework.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.dordetra.R

class EventItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val contentView = itemView

    val sportNameTextView: TextView = itemView.findViewById(R.id.sportNameTextView)
    val opponentNameTextView: TextView = itemView.findViewById(R.id.opponentNameTextView)

    val dateTimeTextView: TextView = itemView.findViewById(R.id.eventDateTimeTextView)
    val locationTextView: TextView = itemView.findViewById(R.id.locationTextView)
}

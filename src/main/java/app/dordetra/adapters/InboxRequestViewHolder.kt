/*
 * Holds the views of one inbox request row. They are looked up by id when the holder is built, so
 * binding code can set their text directly. The two icon views stay private because only the init
 * block touches them.
 */
package app.dordetra.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.dordetra.R
import app.fonts.FontLoader

class InboxRequestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val view: View = itemView
    val sportNameView: TextView = itemView.findViewById(R.id.sportNameTextView)
    val opponentNameView: TextView = itemView.findViewById(R.id.opponentNameTextView)
    val eventDateTimeView: TextView = itemView.findViewById(R.id.eventDateTimeTextView)
    val locationView: TextView = itemView.findViewById(R.id.locationTextView)
    val ticketsNumberView: TextView = itemView.findViewById(R.id.ticketsNumberTextView)
    private val eventDateIconView: TextView = itemView.findViewById(R.id.eventDateTimeIconView)
    private val locationIconView: TextView = itemView.findViewById(R.id.locationIconView)

    /**
     * The date and location icon views use the active_icon font. It is applied once, when the
     * holder is created, not on every bind.
     */
    init {
        // also hands the loaded typeface to both icon views and returns it unchanged; the result
        // is not kept.
        FontLoader.loadFont(itemView.context, R.font.active_icon).also { typeface ->
            eventDateIconView.typeface = typeface
            locationIconView.typeface = typeface
        }
    }
}

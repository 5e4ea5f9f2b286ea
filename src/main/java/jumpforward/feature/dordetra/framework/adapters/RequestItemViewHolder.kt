/*
 * Holds the views of one request row: five public text views that binding code fills in, and two
 * private icon views that this class only styles. Both icon views get an icon font once, when the
 * holder is built, so binding never has to set it.
 */
package jumpforward.feature.dordetra.framework.adapters

import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.dordetra.R

class RequestItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
{
    val contentView: View = itemView

    val sportNameTextView: TextView = itemView.findViewById(R.id.sportNameTextView)
    val opponentNameTextView: TextView = itemView.findViewById(R.id.opponentNameTextView)
    val dateTimeTextView: TextView = itemView.findViewById(R.id.eventDateTimeTextView)
    val locationTextView: TextView = itemView.findViewById(R.id.locationTextView)
    val requestedTicketsNumberTextView: TextView = itemView.findViewById(R.id.ticketsNumberTextView)

    /**
     * Private because only init touches them; their text is not set here.
     */
    private val dateTimeIconView: TextView = itemView.findViewById(R.id.eventDateTimeIconView)
    private val locationIconView: TextView = itemView.findViewById(R.id.locationIconView)

    init
    {
        // This runs once per inflated row, not on every bind, and both icon views share the same
        // Typeface object.
        val typeFace = ResourcesCompat.getFont(itemView.context, R.font.active_icon)

        dateTimeIconView.typeface = typeFace
        locationIconView.typeface = typeFace
    }
}

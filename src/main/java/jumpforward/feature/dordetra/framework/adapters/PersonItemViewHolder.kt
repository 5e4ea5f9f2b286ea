/*
 * Holds the four text views of one person row, found once when the holder is built so binding code
 * can set them directly.
 */
package jumpforward.feature.dordetra.framework.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.dordetra.R

class PersonItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
{
    val contentView: View = itemView

    val personNameLabelView: TextView = itemView.findViewById(R.id.personNameLabelView)
    val personTypeLabelView: TextView = itemView.findViewById(R.id.personTypeLabelView)
    /**
     * Property names differ from their layout ids here and on the next line: this one reads
     * ticketsNumberLabelView, the next reads personStatusLabelView.
     */
    val assignedTicketsNumberLabelView: TextView = itemView.findViewById(R.id.ticketsNumberLabelView)
    val inactiveLabelView: TextView = itemView.findViewById(R.id.personStatusLabelView)
}

/*
 * Holds the four text labels of a person row, looked up once by id when the holder is created,
 * plus the row's root view for click handling.
 */
package app.dordetra.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.dordetra.R

class PersonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val view: View = itemView
    val personNameLabel: TextView = itemView.findViewById(R.id.personNameLabelView)
    val personTypeLabel: TextView = itemView.findViewById(R.id.personTypeLabelView)
    val ticketsNumberLabel: TextView = itemView.findViewById(R.id.ticketsNumberLabelView)
    val personStatusLabel: TextView = itemView.findViewById(R.id.personStatusLabelView)
}

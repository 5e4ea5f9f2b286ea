/*
 * Looks up one weekday row's views once at construction: the day title, the hours, a no-activities
 * label and a nested RecyclerView for that day's events.
 */
package jumpforward.feature.fenrovan.fennevio.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.fenrovan.R

class FenneVioWeekDayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var txtDayTitle: TextView = itemView.findViewById(R.id.txtDayTitle)
    var txtDayHours: TextView = itemView.findViewById(R.id.txtDayHours)
    var txtNoActivities: TextView = itemView.findViewById(R.id.txtNoActivities)
    var recyclerViewEvents: RecyclerView = itemView.findViewById(R.id.recyclerViewEvents)
}

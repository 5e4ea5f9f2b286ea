/*
 * Caches the views of one day row: a title, hours text, an empty-state label and a nested list for
 * events, all looked up once at construction. Because the properties are non-null, a missing id in
 * the inflated layout makes construction fail.
 */
package app.ui.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.fenrovan.R

class DayScheduleViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    var dayTitleView: TextView = itemView.findViewById(R.id.txtDayTitle)
    var dayHoursView: TextView = itemView.findViewById(R.id.txtDayHours)
    var noActivitiesView: TextView = itemView.findViewById(R.id.txtNoActivities)
    var eventsList: RecyclerView = itemView.findViewById(R.id.recyclerViewEvents)

}

/*
 * Caches the child views of one event row for a RecyclerView. Each view is found by id once, when
 * the holder is created. The fields are mutable, so binding code can read or replace them.
 */
package app.calendar.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.calendar.api.R

class EventViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    var eventInfoLayout: LinearLayout = itemView.findViewById(R.id.eventInfoLayout)

    var startTimeView: TextView = itemView.findViewById(R.id.txtEventStartTime)

    var endTimeView: TextView = itemView.findViewById(R.id.txtEventEndTime)

    var eventBarView: View = itemView.findViewById(R.id.viewBarEvent)

    var eventNameView: TextView = itemView.findViewById(R.id.txtEventName)

    var facilityView: TextView = itemView.findViewById(R.id.txtEventFacility)
}

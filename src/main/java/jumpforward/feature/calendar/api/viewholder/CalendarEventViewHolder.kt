/*
 * Holds the views of one calendar event row, looking each one up by id once when the holder is
 * built, so binding code can reuse them.
 */
package jumpforward.feature.calendar.api.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.calendar.api.R

class CalendarEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

	/**
	 * The item layout must contain every id used here; a missing id gives null for a non-null
	 * property and construction throws.
	 */
	var layoutEventInfo: LinearLayout = itemView.findViewById(R.id.eventInfoLayout)
	var txtEventStartTime: TextView = itemView.findViewById(R.id.txtEventStartTime)
	var txtEventEndTime: TextView = itemView.findViewById(R.id.txtEventEndTime)
	var viewBarEvent: View = itemView.findViewById(R.id.viewBarEvent)
	var txtEventName: TextView = itemView.findViewById(R.id.txtEventName)
	var txtEventFacility: TextView = itemView.findViewById(R.id.txtEventFacility)
}

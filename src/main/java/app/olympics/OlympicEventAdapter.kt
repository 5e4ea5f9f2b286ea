/*
 * Binds events from a DataSource into RecyclerView rows, one inflated item layout per row. The
 * adapter keeps no list of its own: the row count, each row's event and delete clicks all go
 * through the DataSource, so rows show whatever the source holds when they are bound.
 */
package app.olympics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.widget.ActiveIconView
import tortarex.model.Event

class OlympicEventAdapter(private val dataSource: DataSource)
    :RecyclerView.Adapter<OlympicEventAdapter.EventViewHolder>()
{
    /**
     * getEvent is asked for positions from zero up to getCount minus one; when it returns null,
     * that row is not bound.
     */
    interface DataSource {
        fun getCount():Int
        fun getEvent(position:Int):Event?
        fun onDeleteClicked(event:Event)
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets text,
     * visibility and the click listener.
     */
    class EventViewHolder(view:View):RecyclerView.ViewHolder(view) {
        val eventText:TextView = view.findViewById(R.id.event)
        val distance:TextView = view.findViewById(R.id.distance)
        val distanceLayout:LinearLayout = view.findViewById(R.id.distance_layout)
        val poolType:TextView = view.findViewById(R.id.pool_type)
        val poolTypeLayout:LinearLayout = view.findViewById(R.id.pool_type_layout)
        val season:TextView = view.findViewById(R.id.season)
        val seasonLayout:LinearLayout = view.findViewById(R.id.season_layout)
        val primaryRecord:TextView = view.findViewById(R.id.primary_record)
        val primaryRecordDate:TextView = view.findViewById(R.id.primary_record_date)
        val secondaryRecord:TextView = view.findViewById(R.id.secondary_record)
        val secondaryRecordDate:TextView = view.findViewById(R.id.secondary_record_date)
        val trashCan:ActiveIconView = view.findViewById(R.id.trash_can)
    }

    override fun onBindViewHolder(holder:EventViewHolder, position:Int) {
        val event = dataSource.getEvent(position) ?: return
        val context = holder.itemView.context ?: return
        holder.eventText.text = event.eventName
        // Each of the three optional values hides its whole layout row when null or empty, so an
        // empty eventCode gives GONE; the text is assigned in both cases.
        holder.distanceLayout.visibility =
                when(event.eventCode.isNullOrEmpty()) {
                    true -> View.GONE
                    else -> View.VISIBLE
                }
        holder.distance.text = event.eventCode
        holder.poolTypeLayout.visibility =
                when(event.eventDate.isNullOrEmpty()) {
                    true -> View.GONE
                    else -> View.VISIBLE
                }
        holder.poolType.text = event.eventDate
        holder.seasonLayout.visibility =
                when(event.eventType.isNullOrEmpty()) {
                    true -> View.GONE
                    else -> View.VISIBLE
                }
        holder.season.text = event.eventType
        // These four views get no visibility check, so they stay shown even when their value is
        // null.
        holder.primaryRecord.text = event.description
        holder.primaryRecordDate.text = event.organizer
        holder.secondaryRecord.text = event.venue
        holder.secondaryRecordDate.text = event.timezone
        // The listener captures this event object, so a click reports the event bound here without
        // looking up the position again.
        holder.trashCan.setOnClickListener { dataSource.onDeleteClicked(event) }
    }

    override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):EventViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.olympic_event_list_item, parent, false)
        return EventViewHolder(v)
    }

    override fun getItemCount():Int = dataSource.getCount()
}

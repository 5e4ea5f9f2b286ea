/*
 * Adapts a RequestDataSource into RecyclerView rows that show the sport, opponent, formatted event
 * date and time zone, location and requested ticket count. Each bound row forwards taps to an
 * OnEventClickListener, which must be set with setOnItemClickListener before any row is tapped.
 */
package app.dordetra.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.InboxMainEventWithRequestCount

/**
 * Row count and row content both come from the data source on every call, so the caller must
 * notify the adapter whenever that data changes.
 */
class InboxRequestsAdapter(
    private val dataSource: RequestDataSource,
) : RecyclerView.Adapter<InboxRequestViewHolder>() {

    interface RequestDataSource {
        fun getItem(position: Int): InboxMainEventWithRequestCount?
        fun getCount(): Int
    }

    interface OnEventClickListener {
        fun onEventClick(v: View, id: Long)
    }

    /**
     * Declared lateinit, so a tap on a bound row before setOnItemClickListener has been called
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var onItemClickListener: OnEventClickListener

    fun setOnItemClickListener(onItemClickListener: OnEventClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxRequestViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.tickets_request_item_layout, parent, false)
        return InboxRequestViewHolder(view)
    }

    override fun onBindViewHolder(holder: InboxRequestViewHolder, position: Int) {
        // Positions whose item is null are left untouched.
        dataSource.getItem(position)?.let { item ->
            with(holder) {
                sportNameView.text = item.sportName
                opponentNameView.text = item.opponent

                // The event_time string is a format pattern that takes the event date description
                // first and the time zone second.
                val eventDateTime = String.format(
                    holder.itemView.resources.getString(R.string.event_time),
                    item.eventDateDesc, item.eventTimeZone
                )

                eventDateTimeView.text = eventDateTime
                // Site and facility are added only when non-null and non-empty, then joined with
                // the bullet separator: "Arena" plus "Hall B" gives "Arena • Hall B", while
                // "Arena" with an empty facility gives just "Arena".
                ArrayList<String>().let { list ->
                    item.eventSite?.let { if (it.isNotEmpty()) list.add(it) }
                    item.eventFacility?.let { if (it.isNotEmpty()) list.add(it) }
                    locationView.text = list.joinToString(" \u2022 ")
                }
                ticketsNumberView.text = item.requestedCount.toString()
                view.setOnClickListener {
                    // A null eventId makes the tap do nothing; otherwise the id is converted to
                    // Long and passed along with the row's itemView.
                    item.eventId?.let {
                        onItemClickListener.onEventClick(itemView, it.toLong())
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return dataSource.getCount()
    }
}

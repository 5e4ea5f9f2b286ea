/*
 * Binds a list of events, each with a count of ticket requests, into RecyclerView rows. Both the
 * row count and each row's data come from the injected DataSource on demand, so the adapter holds
 * no list of its own. onCreateViewHolder inflates a row, and onBindViewHolder fills its texts and
 * sets a tap handler that reports the row's event id to the OnItemClickListener.
 */
package jumpforward.feature.dordetra.framework.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.InboxMainEventWithRequestCount

class RequestItemsListAdapter(private val dataSource: DataSource) : RecyclerView.Adapter<RequestItemViewHolder>() {

    interface DataSource {
        fun requestCount(): Int
        fun requestDataAt(position: Int): InboxMainEventWithRequestCount?
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, eventId: Long)
    }

    /**
     * Must be set through setOnItemClickListener before any row is tapped: the tap handler reads
     * it without a check, and an unassigned lateinit throws.
     */
    private lateinit var onItemClickListener: OnItemClickListener

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestItemViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.tickets_request_item_layout, parent, false)
        return RequestItemViewHolder(inflatedView)
    }

    override fun onBindViewHolder(holder: RequestItemViewHolder, position: Int) {
        val data = dataSource.requestDataAt(position)
        // When the source returns null for a position, nothing is rebound, so a recycled holder
        // keeps the texts of the row it showed before.
        if (data != null) {
            holder.sportNameTextView.text = data.sportName
            holder.opponentNameTextView.text = data.opponent
            val dateTime = holder.itemView.resources.getString(R.string.event_time)
            holder.dateTimeTextView.text = String.format(dateTime, data.eventDateDesc, data.eventTimeZone)
            val locationDetailBuilder = ArrayList<String>()
            // Null or empty site and facility are dropped before joining. Site "North" with an
            // empty facility shows just "North", and both present give "North • Hall A".
            data.eventSite?.takeIf { it.length > 0 }?.let { locationDetailBuilder.add(it) }
            data.eventFacility?.takeIf { it.length > 0 }?.let { locationDetailBuilder.add(it) }
            val locationDetail = locationDetailBuilder.joinToString(" \u2022 ")
            holder.locationTextView.text = locationDetail
            holder.requestedTicketsNumberTextView.text = "${data.requestedCount}"
            holder.contentView.setOnClickListener {
                // A null event id turns the tap into a no-op.
                data.eventId?.let { eventId ->
                    onItemClickListener.onItemClick(holder.itemView, eventId)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return dataSource.requestCount()
    }

}

/*
 * Feeds a RecyclerView of events whose count, items and filtering are all provided by the
 * collaborators passed to the constructor. The DataSource decides how many rows exist and what
 * each row holds. The TextFilter supplies a Filter built for this adapter, and setFilterText
 * drives it. Each bound row shows the sport, the opponent, the formatted date and time, and a
 * location line, and reports taps back through ItemClickListener by adapter position.
 */
package jumpforward.feature.dordetra.framework.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter

import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.InboxMainEvent

class EditTicketsListAdapter(private val textFilter: TextFilter, private val dataSource: DataSource, private val clickListener: ItemClickListener):
    RecyclerView.Adapter<EventItemViewHolder>() {

    /**
     * Receives the adapter so the Filter it returns can refresh this list once filtering results
     * arrive.
     */
    interface TextFilter {
        fun getFilter(adapter: RecyclerView.Adapter<*>): Filter
    }

    interface DataSource {
        fun eventCount(): Int
        fun eventDataAt(position: Int): InboxMainEvent?
    }

    interface ItemClickListener {
        fun onItemClicked(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventItemViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.comp_tickets_edit_tickets_list_item_view, parent, false)
        return EventItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: EventItemViewHolder, position: Int) {
        dataSource.eventDataAt(position)?.let { event ->
            holder.sportNameTextView.text = event.sportName
            holder.opponentNameTextView.text = event.opponent

            // The event_time string resource is filled with the date description first and the
            // time zone second.
            val eventDateTime = holder.itemView.resources.getString(R.string.event_time).format(event.eventDateDesc, event.eventTimeZone)
            holder.dateTimeTextView.text = eventDateTime

            // Site and facility are kept only when they are non-null and non-empty, so "Arena" and
            // "Court 2" give "Arena • Court 2", a single value shows with no bullet, and neither
            // gives an empty line.
            val location = mutableListOf<String>()
            event.eventSite?.let {
                if (it.isNotEmpty()) {
                    location.add(it)
                }
            }
            event.eventFacility?.let {
                if (it.isNotEmpty()) {
                    location.add(it)
                }
            }
            holder.locationTextView.text = location.joinToString(" \u2022 ")

            holder.contentView.setOnClickListener {
                // This reports the position captured at bind time, not the row's current adapter
                // position.
                clickListener.onItemClicked(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataSource.eventCount()
    }

    fun setFilterText(text: String) {
        // android.widget.Filter filters on a worker thread and publishes its results on the main
        // thread, so the list changes after this call returns.
        textFilter.getFilter(this).filter(text)
    }
}

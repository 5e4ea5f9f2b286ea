/*
 * Binds sport events to RecyclerView rows. Rows are fetched by position from a DataSource, which
 * also gives the row count, so the adapter keeps no list of its own. A click on a row passes its
 * position to the ItemClickListener, and text filtering goes through a Filter that the
 * TextFilterFactory builds for this adapter.
 */
package app.dordetra.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.InboxMainEvent

class EventsAdapter(
    private val textFilter: TextFilterFactory,
        private val dataSource: DataSource,
    private val clickListener: ItemClickListener
) : RecyclerView.Adapter<SportEventViewHolder>() {

    interface DataSource {
        fun getEvent(position: Int): InboxMainEvent?
        val count: Int
    }

    interface ItemClickListener {
        fun onItemClicked(itemPosition: Int)
    }

    interface TextFilterFactory {
        fun create(adapter: RecyclerView.Adapter<*>) : Filter
    }

    override fun onBindViewHolder(holder: SportEventViewHolder, position: Int) {
        // A position for which the source returns no event binds nothing, so the holder keeps its
        // earlier content.
        dataSource.getEvent(position)?.let {
            holder.sportNameView.text = it.sportName
            holder.opponentNameView.text = it.opponent
            val eventDateDesc = holder.itemView.resources.getString(R.string.event_time)
            holder.eventDateTimeView.text = String.format(eventDateDesc, it.eventDateDesc, it.eventTimeZone)
            // Only non-empty site and facility parts are kept: "Arena" and "Court 2" give "Arena •
            // Court 2", one part alone shows just that part, and neither gives an empty line.
            val addrParts = buildList {
                if (!it.eventSite.isNullOrEmpty()) this.add(it.eventSite)
                if (!it.eventFacility.isNullOrEmpty()) this.add(it.eventFacility)
            }
            holder.locationView.text = addrParts.joinToString(" \u2022 ")
            holder.rootView.setOnClickListener { clickListener.onItemClicked(position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportEventViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.comp_tickets_edit_tickets_list_item_view, parent, false)
        return SportEventViewHolder(v)
    }

    override fun getItemCount(): Int {
        return dataSource.count
    }

    /**
     * A new Filter is built on every call and then run on the text.
     */
    fun applyFilter(text: String) {
        textFilter.create(this)
            .filter(text)
    }
}

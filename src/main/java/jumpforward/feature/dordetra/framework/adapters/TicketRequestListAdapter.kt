/*
 * Shows ticket requests from a DataSource in a RecyclerView, with an extra footer row type. The
 * footer stands alone when the source is empty, or follows the items in search mode to show the
 * result count. getItemCount and getItemViewType both derive the layout from requestCount and
 * TextFilter.inSearchMode, so the two must see the same data state. Item rows are filled by
 * handleItemView and handleSelectedStatus. Taps on the row go to ItemClickListener as
 * onItemClicked, and taps on its select area as onItemSelected.
 */
package jumpforward.feature.dordetra.framework.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.TicketRequestEntity
import jumpforward.feature.dordetra.views.common.DordeTraRequestAvatarCreator

class TicketRequestListAdapter(
    private val context: Context,
    private val dataSource: DataSource,
    private val textFilter: TextFilter,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read on every count, type and bind call; the adapter keeps no copy of the data.
     */
    interface DataSource {
        fun requestCount(): Int
        fun requestDataAt(position: Int): TicketRequestEntity?
    }

    interface TextFilter {
        val queryText: String?
        fun inSearchMode(): Boolean
        fun getFilter(adapter: RecyclerView.Adapter<*>): Filter
    }

    interface ItemClickListener {
        fun onItemClicked(ticketRequestId: Long)
        fun onItemSelected(ticketRequestId: Long)
    }

    /**
     * View type ids returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder.
     */
    private var viewTypeItem = 0
    private val viewTypeFooter = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == viewTypeFooter) {
            val inflatedView = LayoutInflater.from(context).inflate(R.layout.comp_tickets_request_list_footer_view, parent, false)
            object : RecyclerView.ViewHolder(inflatedView) {
                val emptyView = inflatedView
            }
        } else {
            // Here viewType is viewTypeItem (0), so the new holder is seeded with the entry at
            // index 0. handleItemView replaces requestItem with the entry for the real position on
            // every bind.
            TicketRequestListItemViewHolder.newItem(parent, dataSource.requestDataAt(viewType)!!)
        }
    }

    // In search mode an extra footer row shows the result count
    override fun getItemCount(): Int {
        // Example: an empty source gives 1 row (the footer only), and three requests give 4 rows
        // in search mode and 3 otherwise.
        return if (dataSource.requestCount() == 0) {
            1
        } else {
            if (textFilter.inSearchMode()) {
                dataSource.requestCount() + 1
            } else {
                dataSource.requestCount()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (dataSource.requestCount() == 0) {
            viewTypeFooter
        } else {
            // The footer sits at index requestCount, one past the last item, and that index exists
            // only in search mode.
            if (textFilter.inSearchMode() && ((dataSource.requestCount()) == position)) {
                viewTypeFooter
            } else {
                viewTypeItem
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == viewTypeItem) {
            if (holder is TicketRequestListItemViewHolder) {
                handleItemView(holder, position)
            }
        }
        if (getItemViewType(position) == viewTypeFooter) {
            handleFooterView(holder, position)
        }
    }

    private fun handleItemView(holder: TicketRequestListItemViewHolder, position: Int) {
        dataSource.requestDataAt(position)?.let { item ->
            holder.requestItem = item
            val avatarCreator = DordeTraRequestAvatarCreator(context)
            // The avatar depends on both the request type and the selected flag, so it is rebuilt
            // on each bind.
            holder.requestAvatar.setImageDrawable(avatarCreator.createAvatar(item.requestType!!, item.selected))
            holder.requestName.text = item.requestName

            if (item.requestInfo != null) {
                holder.requestInfo.text = item.requestInfo
                holder.requestInfo.visibility = View.VISIBLE
            } else {
                holder.requestInfo.visibility = View.GONE
            }

            holder.requestInfo.text = item.requestInfo
            holder.ticketQuantity.text = item.ticketQuantity.toString()
            holder.selectAreaLayout.setOnClickListener {
                itemClickListener.onItemSelected(item.ticketRequestId!!)
            }

            handleSelectedStatus(holder, item.selected)

            holder.contentView.setOnClickListener {
                itemClickListener.onItemClicked(item.ticketRequestId!!)
            }
        }
    }

    /**
     * position doubles as the result number: in search mode the footer sits at index requestCount,
     * so three matches give a footer formatted with 3.
     */
    private fun handleFooterView(holder: RecyclerView.ViewHolder, position: Int) {
        val searchResultText = holder.itemView.findViewById<TextView>(R.id.request_search_list_count_text_view)
        if (textFilter.inSearchMode()) {
            // With a null or empty query in search mode, the count text stays hidden even when
            // items are listed.
            if (textFilter.queryText == null || textFilter.queryText?.length == 0) {
                searchResultText.visibility = View.GONE
                return
            }
        }

        // When the source is empty, the lone footer row shows its layout without the count text.
        if (dataSource.requestCount() == 0) {
            searchResultText.visibility = View.GONE
        } else {
            searchResultText.visibility = View.VISIBLE
            searchResultText.text = String.format(context.getString(R.string.comp_tickets_request_search_results), position)
        }
    }

    private fun handleSelectedStatus(holder: TicketRequestListItemViewHolder, selected: Boolean) {
        // The select indicator is hidden while searching, but the colours below still follow the
        // selected flag.
        if (textFilter.inSearchMode()) {
            holder.selectIndicator.visibility = View.GONE
        } else {
            holder.selectIndicator.visibility = View.VISIBLE
        }

        if (selected) {
            holder.ticketIcon.setTextColor(context.getColor(R.color.JFBlue))
            holder.ticketQuantity.setTextColor(context.getColor(R.color.JFBlue))
            holder.selectIndicator.setIcon(R.string.ic_check_r, R.color.JFBlue, 18)
        } else {
            holder.ticketIcon.setTextColor(context.getColor(R.color.JFMidTitleGray))
            holder.ticketQuantity.setTextColor(context.getColor(R.color.JFApprovedText))
            holder.selectIndicator.setIcon(R.string.ic_circle, R.color.JFCalendarIconGray, 12)
        }
    }

    fun setFilterText(text: String) {
        // The Filter is built by TextFilter with this adapter passed in, so applying the results
        // to the rows is left to that Filter.
        textFilter.getFilter(this).filter(text)
    }
}

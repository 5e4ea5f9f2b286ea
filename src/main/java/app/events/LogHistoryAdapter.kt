/*
 * Shows log history rows in a RecyclerView, reading every row from a DataSource and choosing a
 * header, item or divider layout from each row's RowType. The view type chosen in getItemViewType
 * picks both the layout inflated and the bind method used, so the three must stay in step. Item
 * titles depend on the ContactType given at construction, and taps are forwarded to the optional
 * listener.
 */
package app.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.tortarex.R
import tortarex.model.ContactType
import tortarex.model.LogHistoryDisplayData
import tortarex.model.RowType

/**
 * Adapter for log history rows: section headers, items and dividers.
 */
class LogHistoryAdapter(
    private val dataSource: DataSource,
    private val listener: ItemSelectionListener?,
    private val type: ContactType,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * View type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_DIVIDER = 2
    }
    
    /**
     * Supplies rows by position; getItem may return null, which the adapter turns into a divider
     * and then skips binding.
     */
    interface DataSource {
        fun getCount(): Int
        fun getItem(position: Int): LogHistoryDisplayData?
    }

    /**
     * Example: a SectionHeader row gives 0 and an Item row gives 1; a null item or any other
     * RowType falls through to 2 and is shown as a divider.
     */
    override fun getItemViewType(position: Int): Int =
        when (dataSource.getItem(position)?.type) {
            RowType.SectionHeader -> VIEW_TYPE_HEADER
            RowType.Item -> VIEW_TYPE_ITEM
            else -> VIEW_TYPE_DIVIDER
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_HEADER -> createHeaderViewHolder(parent)
            VIEW_TYPE_ITEM -> createItemViewHolder(parent)
            else -> createDividerViewHolder(parent)
        }

    /**
     * Dispatches on the holder's own view type, so each bind method receives the holder class its
     * create method built.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_HEADER -> bindHeader(holder, position)
            VIEW_TYPE_ITEM -> bindItem(holder, position)
            else -> bindDivider(holder, position)
        }
    }

    override fun getItemCount(): Int = dataSource.getCount()
    
    private fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // A row that has turned null since its view type was chosen is left unbound.
        val item = dataSource.getItem(position) ?: return
        
        if (holder is ItemViewHolder) {
            holder.itemView.apply {
                // Set title with history type label
                holder.titleText.text = when (type) {
                    // Evaluations use the between-dates wording while every other type uses the
                    // on-date wording, each filled with the type label and the row's main text.
                    ContactType.EVALUATION -> context.getString(
                        R.string.logged_between_dates, 
                        type.label, 
                        item.main
                    )
                    else -> context.getString(
                        R.string.logged_on_date, 
                        type.label, 
                        item.main
                    )
                }
                
                // Set subtitle if available
                holder.subtitleText.apply {
                    text = item.major
                    // Null or empty text collapses the subtitle with GONE so it takes no space;
                    // otherwise it is made visible again, which matters because holders are
                    // reused.
                    visibility = if (item.major.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                
                // The click handler captures this row's item; a null listener makes taps do
                // nothing.
                setOnClickListener { listener?.onItemSelected(item) }
            }
        }
    }
    
    private fun bindDivider(holder: RecyclerView.ViewHolder, position: Int) {
        // Divider views don't need any binding
    }
    
    private fun bindHeader(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSource.getItem(position) ?: return
        
        if (holder is HeaderViewHolder) {
            holder.headerText.text = item.main
        }
    }
    
    private fun createDividerViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val row = LayoutInflater.from(parent.context)
            .inflate(R.layout.log_history_divider_view, parent, false)
        return DividerViewHolder(row)
    }
    
    private fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val row = LayoutInflater.from(parent.context)
            .inflate(R.layout.log_history_header_view, parent, false)
        return HeaderViewHolder(row)
    }
    
    private fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val row = LayoutInflater.from(parent.context)
            .inflate(R.layout.log_history_item_view, parent, false)
        return ItemViewHolder(row)
    }
    
    private class DividerViewHolder(row: View) : RecyclerView.ViewHolder(row)
    
    private class HeaderViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val headerText: TextView = row.findViewById(R.id.header_text_view)
    }
    
    private class ItemViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val titleText: TextView = row.findViewById(R.id.item_title_text_view)
        val subtitleText: TextView = row.findViewById(R.id.item_subtitle_text_view)
    }
}

/*
 * Renders contact fields in a RecyclerView without holding a list of its own: count and items are
 * pulled from a DataSource on demand. The owner refreshes it by changing that data and calling
 * notifyDataSetChanged. Each position becomes either a field row or a divider. Tapping a field row
 * can briefly highlight it and always forwards the item to the optional ValueListener.
 */
package app.contactform

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.profile.list.ValueListener
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.widget.ActiveIconView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tortarex.model.ProfileFieldType
import tortarex.model.RecruitFieldDisplayData

class ProfileListAdapter(private val dataSource: DataSource, private val listener: ValueListener?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItem may return null, and the adapter renders such a position as a divider.
     */
    interface DataSource {
        fun getItemCount() : Int
        fun getItem(position: Int) : RecruitFieldDisplayData?
    }

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_DIVIDER = 1
    }

    /**
     * Shared by all rows so only one pressed highlight and one pending reset exist at a time.
     */
    private var currentJob: Job? = null
    private var currentView: View? = null

    /**
     * Treating a null item as a divider means a position the source cannot fill still gets a
     * holder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = dataSource.getItem(position)
        return if (item == null || item.type == ProfileFieldType.Divider) TYPE_DIVIDER else TYPE_ITEM
    }

    override fun getItemCount() = dataSource.getItemCount()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        when (holder.itemViewType) {
            TYPE_ITEM -> bindItem(holder, index)
            TYPE_DIVIDER -> bindDivider(holder, index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == TYPE_ITEM) createItemHolder(parent) else createDividerHolder(parent)

    private fun bindItem(holder: RecyclerView.ViewHolder, index: Int) {
        val item = dataSource.getItem(index)
        if (item != null && holder is ItemHolder) {
            val itemView = holder.itemView

            // Example: a preferred Text field shows the status icon but no type icon. Only
            // non-Text fields with a non-empty value get a type icon.
            holder.statusIcon.visibility = if (item.prefer) View.VISIBLE else View.GONE
            holder.nameView.text = item.label
            holder.valueView.text = item.value
            holder.typeIcon.visibility = if (item.type != ProfileFieldType.Text && !item.value.isNullOrEmpty())
                View.VISIBLE else View.GONE
            ProfileFieldType.iconRes(item.type)?.let { holder.typeIcon.setIcon(it) }

            // Set on every bind because holders are recycled and the captured item changes.
            itemView.setOnClickListener { onItemClicked(item, itemView, this, it) }
        }
    }

    private fun bindDivider(holder: RecyclerView.ViewHolder, index: Int) {
        if (holder is DividerHolder) {
            val itemView = holder.itemView
            holder.dividerView.visibility = View.VISIBLE
        }
    }

    private fun createItemHolder(parent: ViewGroup) : ItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_list_item, parent,false)
        return ItemHolder(view)
    }

    private class ItemHolder(row: View) : RecyclerView.ViewHolder(row) {

        val statusIcon = itemView.findViewById<View>(R.id.prefer_status) as ActiveIconView
        val nameView = itemView.findViewById<View>(R.id.field_name) as TextView
        val valueView = itemView.findViewById<View>(R.id.field_value) as TextView
        val typeIcon = itemView.findViewById<View>(R.id.field_type_icon) as ActiveIconView
    }

    private fun createDividerHolder(parent: ViewGroup) : DividerHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.profile_list_divider, parent,false)
        return DividerHolder(view)
    }

    private class DividerHolder(row: View) : RecyclerView.ViewHolder(row) {

        val dividerView: View = itemView.findViewById(R.id.divider)
    }

    /**
     * Only non-Text fields with a value are highlighted, but the listener is called for every
     * tapped row.
     */
    private fun onItemClicked(item: RecruitFieldDisplayData, itemView: View, adapter: ProfileListAdapter, v: View) {
        if (item.type != ProfileFieldType.Text && !item.value.isNullOrEmpty()) {
            itemView.setBackgroundResource(R.drawable.profile_list_item_pressed_background)
            // Cancelling the pending reset and whitening the previous row stops a quick second tap
            // from leaving two rows highlighted. The takeIf skips this when the same row is tapped
            // again.
            adapter.currentJob?.cancel()
            adapter.currentView?.takeIf { it !== itemView }?.setBackgroundResource(R.color.white)
            adapter.currentView = itemView
            // Reset the pressed highlight shortly after the tap
            adapter.currentJob = CoroutineScope(Dispatchers.Main).launch {
                // A new tap within these 200 ms cancels this job before it resets the background.
                delay(200L)
                itemView.setBackgroundResource(R.color.white)
            }
        }
        adapter.listener?.onValue(item)
    }
}

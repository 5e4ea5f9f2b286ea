/*
 * Feeds history rows into a RecyclerView from a DataSource, which it reads only by position and
 * count. Each row shows a label, a timestamp and a summary area that is rebuilt on every bind. The
 * inflater is taken from the first parent seen and reused for the summary lines.
 */
package jumpforward.feature.tortarex.ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.history.HistoryItem

import jumpforward.feature.tortarex.R

class HistoryListAdapter(private val dataSource: DataSource) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var inflater: LayoutInflater? = null

    /**
     * Implemented by the owner of the data; when dataAt returns null, the bound row keeps whatever
     * it showed before.
     */
    interface DataSource {
        fun dataAt(position: Int): HistoryItem?
        fun dataCount(): Int
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        val row = inflater!!.inflate(R.layout.history_item, parent, false)
        return ItemViewHolder(row)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = dataSource.dataAt(position)
        if (data != null) {
            if (holder is ItemViewHolder) {
                holder.label.text = data.label
                holder.timestamp.text = data.timestamp
                // Recycled holders still carry lines from earlier items, so clearing first keeps
                // index 0 pointing at this item's first line.
                holder.summaryList.removeAllViews()
                // The built row carries one summary text: it shows as a single line, none when blank.
                for ((index, pair) in listOf("" to data.summary).filter { it.second.isNotBlank() }.withIndex()) {
                    val (key, value) = pair
                    // Inflating with a parent attaches the new line to summaryList, so the
                    // getChildAt call after it finds that line.
                    inflater?.inflate(R.layout.history_summary_list_item, holder.summaryList)
                    val summaryItemView = holder.summaryList.getChildAt(index)
                    summaryItemView?.findViewById<TextView>(R.id.key)?.text = key
                    summaryItemView?.findViewById<TextView>(R.id.value)?.text = value
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return dataSource.dataCount()
    }

    fun isEmpty(): Boolean {
        return dataSource.dataCount() == 0
    }

    private class ItemViewHolder(row : View) : RecyclerView.ViewHolder(row) {
        val label : TextView
        val timestamp : TextView
        val summaryList : ViewGroup

        init {
            label = row.findViewById(R.id.label)
            timestamp = row.findViewById(R.id.timestamp)
            summaryList = row.findViewById(R.id.summary_list)

        }
    }

    /**
     * Ids equal positions, so position 3 yields id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}

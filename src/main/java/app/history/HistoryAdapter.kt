/*
 * Shows history rows in a RecyclerView by pulling each item from a DataSource when it is needed,
 * so the adapter keeps no list of its own. onCreateViewHolder inflates the row layout and wraps it
 * in a holder that finds the three text views once. onBindViewHolder copies an item's label,
 * timestamp and summary into those views. The item count and isEmpty both come from the data
 * source's count.
 */
package app.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.tortarex.R

/**
 * Recycler adapter for profile history rows.
 */
class HistoryAdapter(
    private val dataSource: DataSource,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created from the first parent's context and then reused for every later row.
     */
    private var inflater: LayoutInflater? = null

    private class HistoryViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val labelView: TextView = row.findViewById(R.id.label)
        val timestampView: TextView = row.findViewById(R.id.timestamp)
        val summaryView: TextView = row.findViewById(R.id.summary)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSource.get(position)

        // A null item or a holder of another type leaves the row's earlier text in place.
        if (item != null && holder is HistoryViewHolder) {
            holder.labelView.text = item.label
            holder.timestampView.text = item.timestamp
            holder.summaryView.text = item.summary
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        val row = inflater!!.inflate(R.layout.history_item, parent, false)
        return HistoryViewHolder(row)
    }

    fun isEmpty(): Boolean = dataSource.count() == 0

    override fun getItemCount(): Int = dataSource.count()

    /**
     * Ids are just positions, so a row's id changes whenever items shift.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    interface DataSource {
        fun get(index: Int): HistoryItem?
        fun count(): Int
    }
}

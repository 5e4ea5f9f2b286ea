/*
 * Shows rows from a DataSource in a RecyclerView, with each row inflated from timeline_row and
 * showing a label and a timestamp. The count, isEmpty and binding all query the data source on
 * each call, so the adapter keeps no copy of the rows.
 */
package jumpforward.foundation.resources.widget.timeline

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jumpforward.foundation.resources.R

class TimelineListAdapter(private val dataSource: DataSource) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface DataSource {
        fun dataCount(): Int
        fun dataAt(position: Int): TimelineRow?
    }

    private class TimelineRowViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val label: TextView = row.findViewById(R.id.label)
        val timestamp: TextView = row.findViewById(R.id.timestamp)
    }

    override fun getItemCount() = dataSource.dataCount()

    /**
     * The id is simply the position, so an id follows the position and not a particular row.
     */
    override fun getItemId(position: Int) = position.toLong()

    val isEmpty: Boolean
        get() = dataSource.dataCount() == 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.timeline_row, parent, false)
        return TimelineRowViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = dataSource.dataAt(position)
        // For a null row or another holder type, the recycled holder keeps whatever text it showed
        // before.
        if (row != null && holder is TimelineRowViewHolder) {
            holder.label.text = row.label
            holder.timestamp.text = row.timestamp
        }
    }
}

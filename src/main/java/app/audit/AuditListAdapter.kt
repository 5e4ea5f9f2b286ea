/*
 * Binds AuditItem rows to a RecyclerView. It reads the count and items from a DataSource each time
 * and keeps no copy of its own, so the source must call a notify method on the adapter after its
 * data changes.
 */
package app.audit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.tortarex.R

class AuditListAdapter(private val dataSource: DataSource) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSource.getItem(position)
        // getItem may return null for a position it cannot serve. A reused holder then keeps the
        // text from the row it showed before.
        if (item != null && holder is AuditViewHolder) {
            val viewHolder = holder
            viewHolder.labelView.text = item.label
            viewHolder.timestampView.text = item.timestamp
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.audit_item, parent, false)
        return AuditViewHolder(view)
    }

    /**
     * Read live from the data source, so it is true whenever the source's count is 0.
     */
    val isEmpty: Boolean
        get() = dataSource.count == 0

    override fun getItemCount(): Int {
        return dataSource.count
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private class AuditViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val labelView: TextView
        val timestampView: TextView

        init {
            labelView = row.findViewById(R.id.label)
            timestampView = row.findViewById(R.id.timestamp)
        }
    }

    /**
     * Implemented by whoever owns the data. count sets getItemCount, and getItem may return null
     * for any position.
     */
    interface DataSource {
        val count: Int
        fun getItem(position: Int): AuditItem?
    }
}

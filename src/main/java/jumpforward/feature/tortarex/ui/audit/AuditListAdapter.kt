/*
 * Shows audit rows in a RecyclerView by pulling each row and the row count from a DataSource
 * supplied at construction, so the adapter stores no items itself. Every row is inflated from one
 * layout and filled only when the source returns a non-null item.
 */
package jumpforward.feature.tortarex.ui.audit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.tortarex.R

class AuditListAdapter(private val dataSource: DataSource) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface DataSource {
        fun dataAt(position: Int): AuditItem?
        fun dataCount(): Int
    }

    /**
     * Item ids equal positions, so a row's id changes whenever rows shift.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rowView = LayoutInflater.from(parent.context).inflate(
            R.layout.audit_item,
            parent, false
        )
        return AuditItemViewHolder(rowView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val auditItem = dataSource.dataAt(position)

        // A null item leaves a recycled row showing whatever text it last held.
        if (auditItem != null && holder is AuditItemViewHolder) {
            holder.label.text = auditItem.label
            holder.timestamp.text = auditItem.timestamp
        }
    }

    override fun getItemCount(): Int {
        return dataSource.dataCount()
    }

    fun isEmpty() = dataSource.dataCount() == 0

    private class AuditItemViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val label: TextView = row.findViewById(R.id.label)
        val timestamp: TextView = row.findViewById(R.id.timestamp)
    }
}

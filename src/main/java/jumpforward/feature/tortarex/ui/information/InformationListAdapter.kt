/*
 * Fills each list row with a field name and a value taken from a DataSource. The count and each
 * row are read from the source on every call, so the adapter keeps no copy of the data. A value
 * containing a {verified} or {alert} marker goes to IconUtils.wrapText with the matching icon and
 * colour, and any other value is shown as plain text.
 */
package jumpforward.feature.tortarex.ui.information

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.iconify.ActiveFontIcons
import jumpforward.foundation.resources.utils.IconUtils

class InformationListAdapter(private val dataSource: DataSource) :
    RecyclerView.Adapter<InformationListAdapter.InfoRowViewHolder>() {

    interface DataSource {
        fun infoDataAt(position: Int): InformationRowItem?
        fun infoDataCount(): Int
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoRowViewHolder {
        return InfoRowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.information_list_item, parent, false))
    }

    override fun getItemCount(): Int {
        return dataSource.infoDataCount()
    }

    override fun onBindViewHolder(holder: InfoRowViewHolder, position: Int) {
        // A null row leaves the recycled holder's texts as they were.
        dataSource.infoDataAt(position)?.let {
            holder.fieldName.text = it.fieldName
            // A null value sets the value text to null.
            holder.fieldValue.text = it.value?.let { value ->
                return@let when {
                    // {verified} is checked first, so a value that holds both markers, such as
                    // "a{verified}{alert}", gets only the verified icon.
                    value.contains("{verified}") -> IconUtils.wrapText(
                        holder.itemView.context,
                        value,
                        "{verified}",
                        ActiveFontIcons.ic_verified,
                        R.color.icon_verified
                    )
                    value.contains("{alert}") -> IconUtils.wrapText(
                        holder.itemView.context,
                        value,
                        "{alert}",
                        ActiveFontIcons.ic_alert,
                        R.color.icon_alert
                    )
                    else -> value
                }
            }
        }
    }

    class InfoRowViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val fieldName: TextView = row.findViewById(R.id.field_name)
        val fieldValue: TextView = row.findViewById(R.id.field_value)
    }
}

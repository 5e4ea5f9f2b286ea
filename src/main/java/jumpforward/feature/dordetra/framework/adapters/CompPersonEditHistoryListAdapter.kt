/*
 * Binds edit-history entries to rows of an ArrayAdapter-backed list, showing each entry's change
 * date and a one-line summary of what changed and who changed it. getView either inflates a fresh
 * row and looks up its two text views once, or reuses a recycled row and takes those views back
 * from its tag. The holder is then filled from the item at the given position and stored on the
 * row's tag again for the next reuse.
 */
package jumpforward.feature.dordetra.framework.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels

class CompPersonEditHistoryListAdapter(context: Context, items: List<DordeTraModels.EditHistoryData>)
    : ArrayAdapter<DordeTraModels.EditHistoryData>(context, R.layout.popup_comp_person_edit_history_item, items) {

    /**
     * Caches the row's two TextViews so that recycled rows skip the findViewById lookups.
     */
    private class HistoryItemViewHolder {
        var changedDateTime: TextView? = null
        var changesLog: TextView? = null
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        var view: View? = convertView
        val holder: HistoryItemViewHolder
        if (view == null) {
            val inflater: LayoutInflater = LayoutInflater.from(context)
            view = inflater.inflate(R.layout.popup_comp_person_edit_history_item, viewGroup, false)
            holder = HistoryItemViewHolder()
            holder.changedDateTime = view.findViewById(R.id.changed_date_time)
            holder.changesLog = view.findViewById(R.id.changes_log)
        } else {
            holder = view.tag as HistoryItemViewHolder
        }

        val dataItem = getItem(position)!!
        // A null date clears whatever date text the recycled row showed before.
        if (dataItem.dateChanged != null) {
            holder.changedDateTime!!.text = dataItem.dateChanged
        } else {
            holder.changedDateTime!!.text = ""
        }

        val changes: String
        if (dataItem.changes != null) {
            // joinToString uses ", " as its separator, so ["Email", "Phone"] with changedBy
            // "Admin" gives "Email, Phone changed by Admin"; null changes give " changed by
            // Admin".
            changes = dataItem.changes!!.joinToString()
        } else {
            changes = ""
        }
        holder.changesLog!!.text = changes + " changed by " + dataItem.changedBy

        view.tag = holder
        return view
    }
}

/*
 * Shows edit-history entries as list rows, each giving when a change was made, what changed and
 * who changed it. A row view is inflated once and then reused: its two text views are looked up on
 * first inflation and kept in a holder stored as the view's tag, so a reused view skips the
 * lookups.
 */
package app.dordetra.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels

class EditHistoryAdapter(context: Context, items: List<DordeTraModels.EditHistoryData>) :
  ArrayAdapter<DordeTraModels.EditHistoryData?>(
    context,
    R.layout.popup_comp_person_edit_history_item, items
  ) {

  private class HistoryItemViewHolder {
    var dateChangedView: TextView? = null
    var changesView: TextView? = null
  }

  override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
    val data = getItem(position)

    var historyItemHolder: HistoryItemViewHolder
    var historyItemView: View?
    if (convertView == null) {
      // inflate a new view and setup the view holder for future use
      val inflater = LayoutInflater.from(context)
      historyItemView =
        inflater.inflate(R.layout.popup_comp_person_edit_history_item, viewGroup, false)
      historyItemHolder = HistoryItemViewHolder()
      historyItemHolder.dateChangedView = historyItemView.findViewById(R.id.changed_date_time)
      historyItemHolder.changesView = historyItemView.findViewById(R.id.changes_log)
    } else {
      historyItemView = convertView
      // A reused view always carries a holder, because every view this method returns has one set
      // as its tag.
      historyItemHolder = convertView.tag as HistoryItemViewHolder
    }

    data!!.let {
      if (it.dateChanged != null) {
        historyItemHolder.dateChangedView!!.text = it.dateChanged
      } else {
        historyItemHolder.dateChangedView!!.text = ""
      }
      // Changes are joined with ", ", so ["name", "email"] by "admin" gives "name, email changed
      // by admin"; with no changes list, the line starts with a blank before "changed by".
      val changes = if (it.changes != null) it.changes!!.joinToString() else ""
      historyItemHolder.changesView!!.text = "$changes changed by ${it.changedBy}"
    }

    historyItemView!!.tag = historyItemHolder
    return historyItemView
  }
}

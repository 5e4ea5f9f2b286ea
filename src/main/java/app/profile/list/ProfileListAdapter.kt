/*
 * Shows a list of profile fields in a RecyclerView and asks the DataSource for the row count and
 * each row at bind time. Each row shows a label and a value. The first inline marker in the value
 * is replaced by a coloured icon, and a type icon appears only for non-text fields that have a
 * value. Sensitive values are masked or revealed according to the item's enable flag, and a tap
 * flips that flag and rebinds the row. Taps on non-text rows with a value briefly show a pressed
 * background, and a per-holder coroutine restores it. Every tap is then reported to the optional
 * listener.
 */
package app.profile.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.IconGlyph
import jumpforward.foundation.resources.utils.IconUtils
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.widget.ActiveIconView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tortarex.model.ProfileFieldType
import tortarex.model.RecruitFieldDisplayData

class ProfileListAdapter(private val dataSource: DataSource, private val listener: ValueListener? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return dataSource.getFieldCount()
    }

    /**
     * Ids are the positions themselves, so they name slots in the list rather than particular
     * fields.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.profile_list_item, parent, false)
        return RowViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val item = dataSource.getFieldAt(position)
        // A null item, or a holder that is not a RowViewHolder, leaves the view as it was last
        // bound.
        if (item != null && holder is RowViewHolder) {
            val view = holder.itemView
            holder.statusIcon.visibility = if (item.prefer) View.VISIBLE else View.GONE
            holder.nameView.text = item.label
            val value = item.value
            // Replace the inline markers with their icons
            holder.valueView.text = if (value == null) null else {
                // Only one kind of marker is replaced: if a value holds both, {verified} becomes
                // an icon and {alert} stays as plain text.
                if (value.contains("{verified}")){
                    IconUtils.wrapText(context, value, "{verified}", IconGlyph.ic_verified, R.color.icon_verified)
                }else if (value.contains("{alert}")){
                    IconUtils.wrapText(context, value, "{alert}", IconGlyph.ic_alert, R.color.icon_alert)
                }else{
                    value
                }
            }
            // For example, a Text field, or any field whose value is null or "", hides the type
            // icon.
            holder.typeIcon.visibility = if (item.type != ProfileFieldType.Text && value != null && value.isNotEmpty())
                 View.VISIBLE else View.GONE

            // When iconRes gives null, the type icon keeps whatever icon the view already had.
            val iconRes = ProfileFieldType.iconRes(item.type)
            if (iconRes != null) {
                holder.typeIcon.setIcon(iconRes)
            }

            // This runs after the marker substitution and overrides it: enable true shows the mask
            // string with the eye icon, false shows the raw value with no marker icons.
            if(item.type == ProfileFieldType.Sensitive && !item.value.isNullOrEmpty()){
                if(item.enable) {
                    holder.typeIcon.setIcon(R.string.ic_eye)
                    holder.valueView.text = context.getString(R.string.sensitive_mask)
                }else{
                    holder.typeIcon.setIcon(R.string.ic_eye_off)
                    holder.valueView.text = item.value
                }
            }


            view.setOnClickListener { view_: View? ->
                val value = item.value
                if (item.type == ProfileFieldType.Text || value.isNullOrEmpty()) {
                    // Do nothing!
                } else {
                    // Briefly show the pressed background
                    view.setBackgroundResource(R.drawable.profile_list_item_pressed_background)
                    // Cancel this row's pending restore so that only its latest press resets the
                    // background to white after 200 ms.
                    holder.job?.cancel()
                    holder.job = CoroutineScope(Dispatchers.Main).launch {
                        delay(200L)
                        view.setBackgroundResource(R.color.white)
                    }
                    // Flipping enable changes the shared item, so the rebind shows the other
                    // state: a masked row becomes revealed, and the reverse.
                    if(item.type == ProfileFieldType.Sensitive){
                        item.enable = !item.enable
                        this.notifyItemChanged(position)
                    }
                }
                // The listener is called for every tap, including Text rows and empty values, and
                // after any toggle, so it sees the updated enable flag.
                if (listener != null) listener.onValue(item)
            }
        }
    }

    private class RowViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val statusIcon: ActiveIconView = row.findViewById(R.id.prefer_status)
        val nameView: TextView = row.findViewById(R.id.field_name)
        val valueView: TextView = row.findViewById(R.id.field_value)
        val typeIcon: ActiveIconView = row.findViewById(R.id.field_type_icon)
        /**
         * The coroutine from this row's last press that restores the white background, or null if
         * there has been none.
         */
        var job: Job? = null

    }

    interface DataSource {
        fun getFieldCount(): Int
        /**
         * May return null, and onBindViewHolder then skips the row.
         */
        fun getFieldAt(index: Int): RecruitFieldDisplayData?
    }

    /**
     * Reads the count from the data source on each access instead of storing it.
     */
    val isEmpty: Boolean
        get() = dataSource.getFieldCount() == 0
}

package profile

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

/**
 * RecyclerView adapter for the profile field list.
 *
 * Tapping a non-Text row that has a value briefly highlights it; for DoB rows the
 * tap also toggles [RecruitFieldDisplayData.isEnable], which switches between the
 * masked and the plain value.
 *
 * The adapter reads its rows through a [DataSource] rather than a backing array.
 *
 * Every tap is reported through [ValueListener.onValue].
 */
class ProfileListAdapter(
    private val dataSource: DataSource,
    private val listener: ValueListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface DataSource {
        fun getCount(): Int
        fun getItem(position: Int): RecruitFieldDisplayData?
    }

    private class FieldViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val preferStatus: ActiveIconView = itemView.findViewById(R.id.prefer_status)
        val fieldName: TextView = itemView.findViewById(R.id.field_name)
        val fieldValue: TextView = itemView.findViewById(R.id.field_value)
        val fieldTypeIcon: ActiveIconView = itemView.findViewById(R.id.field_type_icon)
    }

    // Holds a reference to the currently-running auto-unhighlight coroutine so it can
    // be cancelled if the user taps another row before 200 ms expires.
    private var highlightJob: Job? = null
    private var highlightRow: View? = null

    override fun getItemCount(): Int = dataSource.getCount()

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LayoutInflater.from(parent.context)
            .inflate(R.layout.profile_list_item, parent, false)
        return FieldViewHolder(row)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position with no item returns before any view is touched.
        val item = dataSource.getItem(position) ?: return
        val fvh = holder as? FieldViewHolder ?: return

        // Prefer status icon
        fvh.preferStatus.visibility = if (item.prefer) View.VISIBLE else View.GONE

        fvh.fieldName.text = item.label
        fvh.fieldValue.text = item.value

        // Hide the icon for Text fields and for empty-value rows — nothing to expand or indicate
        val showIcon = item.type != ProfileFieldType.Text && !item.value.isNullOrEmpty()
        fvh.fieldTypeIcon.visibility = if (showIcon) View.VISIBLE else View.GONE

        // setIcon is called only when iconRes returns a resource for this type.
        val fieldTypeIcon = ProfileFieldType.iconRes(item.type)
        if (fieldTypeIcon != null) fvh.fieldTypeIcon.setIcon(fieldTypeIcon)

        // DoB: show the masked or the plain value depending on isEnable
        val str = item.value
        if (item.type == ProfileFieldType.DoB && !str.isNullOrEmpty()) {
            if (item.enable) {
                // This replaces the icon set from iconRes above, so DoB rows show the eye icon
                // matching their current state.
                fvh.fieldTypeIcon.setIcon(R.string.ic_eye)
                // For example, "March 5, 1990" is shown as "*****, 1990"; text without a "Month
                // day," pattern is shown unchanged.
                fvh.fieldValue.text = maskDates(str)
            } else {
                fvh.fieldTypeIcon.setIcon(R.string.ic_eye_off)
                fvh.fieldValue.text = str
            }
        }

        // Tapping a row highlights it, toggles isEnable for DoB rows and reports the tap
        fvh.itemView.setOnClickListener {
            // Same test as showIcon, so only rows that show a type icon get the highlight and, for
            // DoB, the toggle.
            if (item.type != ProfileFieldType.Text && !item.value.isNullOrEmpty()) {
                // Flash the row with a highlight for 200 ms so the tap feels responsive.
                // Cancel any prior job and reset its row, so rapid taps don't leave highlights on
                // multiple rows.
                it.setBackgroundResource(R.drawable.profile_list_item_pressed_background)
                highlightJob?.cancel()
                if (highlightRow !== it) highlightRow?.setBackgroundResource(R.color.white)
                highlightRow = it
                // The Main dispatcher keeps the background reset on the UI thread after the delay.
                highlightJob = CoroutineScope(Dispatchers.Main).launch {
                    delay(200)
                    it.setBackgroundResource(R.color.white)
                }

                if (item.type == ProfileFieldType.DoB) {
                    // Flipping isEnable and rebinding this position makes onBindViewHolder pick
                    // the masked or plain text on the next pass.
                    item.enable = !item.enable
                    notifyItemChanged(position)
                }
            }

            // Announce the tap outward
            listener?.onValue(item)
        }
    }

    /**
     * Replace "Month day," date patterns with masked dates.
     */
    private fun maskDates(input: String): String =
        input.replace(Regex("""\b[A-Za-z]+\s\d{1,2},"""), "*****,")

    fun isEmpty(): Boolean {
        return dataSource.getCount() == 0
    }
}

/*
 * Renders a family member's profile as a RecyclerView list of header, field, status-chip and
 * divider rows, all read by position from a DataSource. getItemViewType maps each item's
 * ProfileFieldType to a row type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder sends the holder to the bind method for that type. When the source is empty,
 * one placeholder row is shown instead. Clicks on a header's edit icon go to the
 * FamilyActionListener, and clicks on field rows go to the optional ValueListener after a short
 * pressed highlight.
 */
package app.family

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.profile.list.ValueListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.widget.ActiveIconView
import jumpforward.foundation.resources.widget.avatar.image.AvatarImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.core.content.res.ResourcesCompat
import tortarex.model.ProfileFieldType
import tortarex.model.RecruitFieldDisplayData

class FamilyMemberAdapter(
    private val dataSource: DataSource,
    private val listener: ValueListener?,
    private val actionListener: FamilyActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by all field rows, so a new click cancels the highlight still running on any other
     * row; that row's finally block then restores its white background at once.
     */
    private var highlightJob: Job? = null

    /**
     * Row types returned by getItemViewType; TYPE_NONE marks a position the source has no item
     * for, which gets the empty placeholder.
     */
    companion object {
        const val TYPE_NONE = -1
        const val TYPE_TITLE = 0
        const val TYPE_MEMBER = 1
        const val TYPE_STATUS = 2
        const val TYPE_DIVIDER = 3
    }

    /**
     * Positions go straight from RecyclerView to getMember, which returns null when there is no
     * item; getCount of 0 makes the adapter show a single placeholder row.
     */
    interface DataSource {
        fun getMember(position: Int): RecruitFieldDisplayData?
        fun getCount(): Int
    }


    private class MemberViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val avatar: AvatarImageView = row.findViewById(R.id.avatar)
        val nameView: TextView = row.findViewById(R.id.family_member_name)
        val editIcon: ActiveIconView = row.findViewById(R.id.edit_family_member)
    }

    private class FieldViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val preferStatus: ActiveIconView = row.findViewById(R.id.prefer_status)
        val fieldName: TextView = row.findViewById(R.id.field_name)
        val fieldValue: TextView = row.findViewById(R.id.field_value)
        val fieldTypeIcon: ActiveIconView = row.findViewById(R.id.field_type_icon)
    }

    private class DividerViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val divider: View = row.findViewById(R.id.divider)
    }

    private class StatusViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val chipGroup: ChipGroup = row.findViewById(R.id.family_member_status)
    }

    /**
     * Inflated for every view type not listed in onCreateViewHolder's when, including TYPE_NONE;
     * it has no views to bind.
     */
    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)


    private fun onHeaderClicked(adapter: FamilyMemberAdapter, member: RecruitFieldDisplayData, view: View) {
        adapter.actionListener.onEditFamilyMember(member.id)
    }

    /**
     * Only non-Text fields with a non-empty value get the pressed highlight; every click still
     * reaches the optional listener once, whichever branch runs.
     */
    private fun onFieldClicked(item: RecruitFieldDisplayData, itemView: View, adapter: FamilyMemberAdapter, it: View?) {
        val type = item.type
        if (type != ProfileFieldType.Text) {
            val value = item.value
            if (!(value == null || value.isEmpty())) {
                itemView.setBackgroundResource(R.drawable.profile_list_item_pressed_background)
                val job = adapter.highlightJob
                if (job != null) {
                    job.cancel()
                }
                // Show the pressed background briefly, then restore the plain one
                adapter.highlightJob = CoroutineScope(Dispatchers.Main).launch {
                    // The reset is in finally so that a cancelled highlight also gets its white
                    // background back rather than staying pressed.
                    try {
                        delay(200L)
                    } finally {
                        itemView.setBackgroundResource(R.color.white)
                    }
                }
                val listener = adapter.listener
                if (listener != null) {
                    listener.onValue(item)
                }
                return
            }
        }
        val listener = adapter.listener
        if (listener != null) {
            listener.onValue(item)
        }
    }

    private fun createHeaderHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.family_member_header, group, false)
        return MemberViewHolder(view)
    }

    private fun createItemHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.profile_list_item, group, false)
        return FieldViewHolder(view)
    }

    private fun createDividerHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.profile_list_divider, group, false)
        return DividerViewHolder(view)
    }

    private fun createStatusHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.family_member_status, group, false)
        return StatusViewHolder(view)
    }

    private fun createEmptyHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.family_empty, group, false)
        return EmptyViewHolder(view)
    }

    /**
     * True only when the source reports zero items; getItemCount uses it to show one placeholder
     * row.
     */
    private fun isEmpty(): Boolean = dataSource.getCount() == 0

    /**
     * Also called for the empty placeholder through onBindViewHolder's else branch; the type check
     * leaves that holder untouched.
     */
    private fun bindDivider(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DividerViewHolder) {
            val vh = holder
            vh.divider.visibility = View.VISIBLE
        }
    }

    private fun bindHeader(holder: RecyclerView.ViewHolder, position: Int) {
        // A position with no item leaves the holder as it was bound before.
        val item = dataSource.getMember(position) ?: return
        if (holder is MemberViewHolder) {
            val vh = holder
            vh.avatar.setAvatar(item.label, item.value, "#B7C5CC")

            vh.nameView.text = item.label
            vh.editIcon.setOnClickListener { onHeaderClicked(this, item, it) }
        }
    }

    private fun bindField(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSource.getMember(position) ?: return
        if (holder is FieldViewHolder) {
            val vh = holder
            val itemView = vh.itemView
            vh.preferStatus.visibility = if (item.prefer) View.VISIBLE else View.GONE
            vh.fieldName.text = item.label
            vh.fieldValue.text = item.value

            // The type icon is shown under the same rule that decides whether a click gets a
            // highlight: not a Text field and a non-empty value.
            vh.fieldTypeIcon.visibility = if (item.type != ProfileFieldType.Text && !item.value.isNullOrEmpty()) View.VISIBLE else View.GONE
            // setIcon runs only when iconRes gives a resource for this type.
            ProfileFieldType.iconRes(item.type)?.let {  vh.fieldTypeIcon.setIcon(it) }
            itemView.setOnClickListener { onFieldClicked(item, itemView, this, it) }
        }
    }

    /**
     * Builds one chip per comma-separated status in the item's value, e.g. "Active,,Do not
     * contact" gives two chips, "Active" and "Do not contact", because the empty middle segment is
     * skipped.
     */
    private fun bindStatus(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSource.getMember(position) ?: return
        if (holder is StatusViewHolder) {
            val vh = holder
            val itemView = vh.itemView
            item.value?.let {
                val chips = it.split(",")
                // If any segment is exactly "Do not contact", every chip in the row uses the
                // disabled layout, not just that one.
                val disable = chips.contains("Do not contact")
                // Cleared first because recycled holders still carry the chips from their previous
                // binding.
                vh.chipGroup.removeAllViews()
                for ((index, status) in chips.withIndex()) {
                    if (status.length > 0) {
                        val resId = if (disable) R.layout.chip_family_member_status_disable else R.layout.chip_family_member_status_enable
                        // Passing the group as root attaches the chip to it, so it is read back as
                        // the last child instead of taken from the return value.
                        LayoutInflater.from(itemView.context).inflate(resId, vh.chipGroup)
                        val chip = vh.chipGroup.getChildAt(vh.chipGroup.childCount - 1) as? Chip
                        chip?.typeface = Typeface.create(ResourcesCompat.getFont(itemView.context, R.font.poppins_bold), Typeface.NORMAL)
                        chip?.text = status
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_TITLE -> createHeaderHolder(parent)
        TYPE_MEMBER -> createItemHolder(parent)
        TYPE_STATUS -> createStatusHolder(parent)
        TYPE_DIVIDER -> createDividerHolder(parent)
        else -> createEmptyHolder(parent)
    }

    /**
     * Dispatches on the holder's own view type; dividers and the empty placeholder both fall to
     * bindDivider.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_TITLE -> bindHeader(holder, position)
            TYPE_MEMBER -> bindField(holder, position)
            TYPE_STATUS -> bindStatus(holder, position)
            else -> bindDivider(holder, position)
        }
    }

    /**
     * Returns 1 when empty so the placeholder row is shown; getMember(0) then returns null, which
     * makes that row TYPE_NONE.
     */
    override fun getItemCount(): Int {
        return if (isEmpty()) {
            1
        } else dataSource.getCount()
    }

    override fun getItemViewType(position: Int): Int {
        // A null item here is how the single empty-state row becomes TYPE_NONE.
        val item = dataSource.getMember(position) ?: return TYPE_NONE
        return when (item.type) {
            ProfileFieldType.Title -> TYPE_TITLE
            ProfileFieldType.Status -> TYPE_STATUS
            ProfileFieldType.Divider -> TYPE_DIVIDER
            else -> TYPE_MEMBER
        }
    }
}

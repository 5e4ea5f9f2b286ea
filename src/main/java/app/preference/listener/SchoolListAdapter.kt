/*
 * Renders a mixed list of school and profile rows in a RecyclerView, reading every row from a
 * DataSource and choosing a layout from each item's ProfileFieldType. getItemViewType maps that
 * type to a view-type constant, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it in. Clicks on header and previous-school rows go to the
 * PreferChangeListener with true or false. Clicks on profile rows go to the ValueListener,
 * sometimes after a brief highlight. The adapter holds one pending highlight job and the row that
 * job will reset, and both are shared across all clicks.
 */
package app.preference.listener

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

class SchoolListAdapter (
    private val dataSource: DataSource,
    private val listener: ValueListener,
    private val actionListener: PreferChangeListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Job to cancel the delayed task
    private var highlightJob: Job? = null
    /**
     * This is the row whose background the pending highlightJob will reset. It is kept so that a
     * click on a different row can whiten the old one at once after its job is cancelled.
     */
    private var highlightRow: View? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // This type binds nothing, because onCreateViewHolder gives it the EmptyHolder through
            // its else branch.
            VIEW_TYPE_INVALID -> {}
            VIEW_TYPE_HEADER -> bindHeader(holder, position)
            VIEW_TYPE_ITEM -> bindProfileItem(holder, position)
            VIEW_TYPE_OTHER -> bindPreviousSchool(holder, position)
            VIEW_TYPE_TITLE -> bindSectionTitle(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> createHeaderHolder(parent)
            VIEW_TYPE_ITEM -> createItemHolder(parent)
            VIEW_TYPE_OTHER -> createPreviousSchoolHolder(parent)
            VIEW_TYPE_TITLE -> createSectionTitleHolder(parent)
            else -> {
                // Any unknown view type gets the empty layout, including VIEW_TYPE_INVALID from a
                // null item.
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.school_empty, parent, false)
                EmptyHolder(view)
            }
        }
    }

    // With no data a single row is shown, which falls back to the empty layout
    override fun getItemCount(): Int {
        // Otherwise the count comes from getTotalCount, not getDataCount. For example,
        // getDataCount 3 with getTotalCount 5 gives 5 rows, each read through getItem.
        return if (dataSource.getDataCount() == 0) 1 else dataSource.getTotalCount()
    }

    override fun getItemViewType(position: Int): Int {
        // A null item yields VIEW_TYPE_INVALID.
        val item = dataSource.getItem(position)
        return if (item != null) {
            // Every type other than Header, Other and Title, Text included, uses the profile item
            // layout.
            when (item.type) {
                ProfileFieldType.Header -> VIEW_TYPE_HEADER
                ProfileFieldType.Other  -> VIEW_TYPE_OTHER
                ProfileFieldType.Title  -> VIEW_TYPE_TITLE
                else -> VIEW_TYPE_ITEM
            }
        } else {
            VIEW_TYPE_INVALID
        }
    }

    private fun bindHeader(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSource.getItem(position)
        // If the item is null or the holder is of another class, nothing is set, and the row keeps
        // whatever it showed before.
        if (item != null && holder is SchoolHeaderHolder) {
            holder.schoolName.setText(item.label)
            holder.infoIcon.setOnClickListener { onHeaderClicked(item, it) }
        }
    }

    private fun onHeaderClicked(schoolData: RecruitFieldDisplayData, view: View) {
        // Header clicks pass true, while previous-school clicks pass false with the same listener
        // method.
        actionListener.onPreferChanged(schoolData.id, true)
    }

    private fun bindProfileItem(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSource.getItem(position)
        if (item != null && holder is ProfileItemHolder) {
            val view = holder.itemView

            // GONE rather than INVISIBLE collapses the space the status icon takes up.
            holder.prefStatus.visibility = if (item.prefer) View.VISIBLE else View.GONE
            holder.fieldName.text = item.label
            holder.fieldValue.text = item.value
            // This visibility test matches the one in onProfileItemClicked that decides whether a
            // row highlights, so the two must change together.
            holder.typeIcon.visibility =
                if (item.type != ProfileFieldType.Text && !item.value.isNullOrEmpty()) View.VISIBLE
                else View.GONE


            val iconId = ProfileFieldType.iconRes(item.type)
            if (iconId != null) {
                holder.typeIcon.setIcon(iconId)
            }

            // The whole row takes the click. Here view and it are the same itemView.
            view.setOnClickListener  { onProfileItemClicked(item, view,it) }
        }
    }

    /**
     * A row with the icon turns to the pressed background, then goes back to white 200 ms later on
     * the main thread. listener.onValue runs on every click, highlighted or not.
     */
    private fun onProfileItemClicked(item: RecruitFieldDisplayData, view: View, clickedView: View) {
        if (item.type != ProfileFieldType.Text && !item.value.isNullOrEmpty()) {
            view.setBackgroundResource(R.drawable.profile_list_item_pressed_background)
            // Cancel any previous job and reset the row it was waiting to reset
            highlightJob?.cancel()
            // An identity check is used here. Clicking the same row again keeps it pressed and
            // only restarts its timer.
            if (highlightRow !== view) highlightRow?.setBackgroundResource(R.color.white)
            highlightRow = view

            // Use a CoroutineScope to delay the reset of the background
            highlightJob = CoroutineScope(Dispatchers.Main).launch {
                // Example: click row A at 0 ms and row B at 100 ms. A's job is cancelled and A
                // turns white at 100 ms, then B turns white at 300 ms.
                delay(200)
                view.setBackgroundResource(R.color.white)
            }
        }
        listener.onValue(item)
    }

    private fun bindPreviousSchool(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSource.getItem(position)
        if (item != null && holder is PreviousSchoolHolder) {
            holder.nameView.text = item.name
            holder.indexView.text = item.label
            // This reduces to a non-empty check, so a label of only spaces still shows and only an
            // empty label hides the index.
            holder.indexView.visibility =
                if (!item.label.isEmpty() || item.label.isNotBlank()) View.VISIBLE
                else View.GONE
            holder.previousSchool.text =  item.value
            holder.itemView.setOnClickListener { onPreviousSchoolClicked(item, it) }
        }
    }

    private fun onPreviousSchoolClicked(item: RecruitFieldDisplayData, view: View) {
        // A row with a null id does nothing on click.
        item.id?.let { id -> actionListener.onPreferChanged(id, false) }
    }

    private fun bindSectionTitle(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSource.getItem(position)
        if (item != null && holder is SectionTitleHolder) {
            holder.titleView.text = item.label
        }
    }

    /**
     * Each create method inflates with attachToRoot false and leaves it to the RecyclerView to
     * attach the row.
     */
    private fun createHeaderHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.school_header, group, false)
        return SchoolHeaderHolder(view)
    }

    private fun createItemHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.profile_list_item, group, false)
        return ProfileItemHolder(view)
    }

    private fun createPreviousSchoolHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.school_previous_school_info, group, false)
        return PreviousSchoolHolder(view)
    }

    private fun createSectionTitleHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.school_section_title, group, false)
        return SectionTitleHolder(view)
    }

    /**
     * Every holder finds its child views once, at creation, so binding does no view lookups.
     */
    private class SchoolHeaderHolder (row: View): RecyclerView.ViewHolder(row) {
        val schoolName: TextView = itemView.findViewById(R.id.school_name)
        val infoIcon: ActiveIconView = itemView.findViewById(R.id.view_school_info)
    }

    private class ProfileItemHolder (row: View): RecyclerView.ViewHolder(row) {
        val prefStatus: ActiveIconView = itemView.findViewById(R.id.prefer_status)
        val fieldName: TextView = itemView.findViewById(R.id.field_name)
        val fieldValue: TextView = itemView.findViewById(R.id.field_value)
        val typeIcon: ActiveIconView = itemView.findViewById(R.id.field_type_icon)
    }

    private class PreviousSchoolHolder (row: View): RecyclerView.ViewHolder(row) {
        val nameView: TextView = itemView.findViewById(R.id.field_name)
        val indexView: TextView = itemView.findViewById(R.id.index_view)
        val previousSchool: TextView = itemView.findViewById(R.id.previous_school)
    }

    private class SectionTitleHolder (row: View): RecyclerView.ViewHolder(row) {
        val titleView: TextView = itemView.findViewById(R.id.school_section_title)
    }

    /**
     * This holder carries the school_empty layout and is never bound.
     */
    class EmptyHolder (view: View): RecyclerView.ViewHolder(view)

    /**
     * getDataCount only decides whether the list is empty, while getTotalCount gives the row
     * count. getItem is called for each position below getItemCount, including position 0 when
     * getDataCount is 0. A null result there gives the empty layout.
     */
    interface DataSource {
        fun getTotalCount(): Int
        fun getDataCount(): Int
        fun getItem(position: Int): RecruitFieldDisplayData?
    }

    companion object {
        /**
         * -1 matches none of the created layouts, so it falls through to the empty layout. The
         * other values must stay distinct, since each one picks its own holder.
         */
        const val VIEW_TYPE_INVALID: Int = -1
        const val VIEW_TYPE_HEADER: Int = 0
        const val VIEW_TYPE_ITEM: Int = 1
        const val VIEW_TYPE_TITLE: Int = 2
        const val VIEW_TYPE_OTHER: Int = 3
    }
}

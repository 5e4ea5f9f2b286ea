/*
 * Feeds a RecyclerView with profile rows taken from a ProfileDataSource, which supplies both the
 * row count and each row's data. For each position, getItemViewType reads the item's
 * ProfileFieldType and picks one of four view types. onCreateViewHolder then inflates the matching
 * layout and holder. onBindViewHolder fetches the item again and copies its label, and for field
 * rows its value, into that holder's TextViews. The adapter keeps no copy of the data, so every
 * call reads the data source as it is at that moment.
 */
package app.compliance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.tortarex.R

import tortarex.model.ProfileFieldType
import tortarex.model.RecruitFieldDisplayData

class ProfileListAdapter (
    private val dataSource: ProfileDataSource
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {


    /** Supplies the Recruit Field Display Data shown in the list */
    interface ProfileDataSource {
        /**
         * A null result for a position makes that row a divider in getItemViewType, and it makes
         * every bind method leave the row untouched.
         */
        fun getItem(position: Int): RecruitFieldDisplayData?
        val count: Int
    }

    /**
     * These codes are the contract between getItemViewType and onCreateViewHolder, so a new row
     * kind needs a constant, a mapping case and a creation case.
     */
    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_DESCRIPTION = 1
        const val TYPE_FIELD = 2
        const val TYPE_DIVIDER = 3
    }
    /**
     * The switch is on the holder's own view type rather than on a fresh lookup, so each holder
     * goes to the binder that matches the layout it was created with.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_TITLE -> bindSectionTitle(holder,position)
            TYPE_DESCRIPTION -> bindDescription(holder,position)
            TYPE_FIELD -> bindField(holder,position)
            TYPE_DIVIDER -> bindDivider(holder,position)
        }
    }

    /**
     * An unknown view type still gets a divider holder, so the method never has to throw or return
     * null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> createSectionTitleViewHolder(parent)
            TYPE_DESCRIPTION -> createDescriptionViewHolder(parent)
            TYPE_FIELD -> createFieldViewHolder(parent)
            TYPE_DIVIDER -> createDividerViewHolder(parent)
            else -> createDividerViewHolder(parent)
        }
    }


    override fun getItemCount(): Int {
        return dataSource.count
    }

    override fun getItemViewType(position: Int): Int {
        // Map the field type of the item at this position to the view type used for it;
        // positions without an item show a divider
        val item = dataSource.getItem(position)
        var type = TYPE_DIVIDER
        if (null != item) {
            // Any field type not named here, such as Text, becomes a two-column TYPE_FIELD row.
            type = when (item.type) {
                ProfileFieldType.Title -> TYPE_TITLE
                ProfileFieldType.Other -> TYPE_DESCRIPTION
                ProfileFieldType.Divider -> TYPE_DIVIDER
                else -> TYPE_FIELD
            }
        }
        return type
    }


    /*** Create View Holders for each of the types we use in the list */


    private fun bindDescription(holder: RecyclerView.ViewHolder, position: Int) {
        val dataItem = dataSource.getItem(position)
        // The type check makes a mismatch between item and holder a no-op instead of a
        // ClassCastException.
        if (null != dataItem && holder is DescriptionViewHolder) {
            holder.descriptionLabel.text = dataItem.label
        }
    }

    /**
     * Only the label is shown; any value on a description item is ignored.
     */
    private class DescriptionViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val descriptionLabel: TextView = itemView.findViewById(R.id.description_label)
    }

    private fun createDescriptionViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.profile_description_item, parent, false)
        return DescriptionViewHolder(view)
    }

    /*** list divider view */
    private fun bindDivider(holder: RecyclerView.ViewHolder, position: Int) {
        // we do not need to do anything when binding a divider
    }

    /**
     * The holder has no views to look up, because the divider layout is static.
     */
    private class DividerViewHolder(row: View) : RecyclerView.ViewHolder(row)

    private fun createDividerViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.profile_list_divider_view, parent, false)
        return DividerViewHolder(view)
    }
    /*** data field item */
    private fun bindField(holder: RecyclerView.ViewHolder, position: Int) {
        val dataItem = dataSource.getItem(position)
        // Both TextViews are assigned on every bind, so a recycled holder never keeps the text of
        // an earlier row.
        if (null != dataItem && holder is FieldViewHolder) {
            holder.fieldNameView.text = dataItem.label
            holder.fieldValueView.text = dataItem.value
        }
    }
    /**
     * The views are looked up once per holder here, not on every bind.
     */
    private class FieldViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val fieldNameView: TextView = itemView.findViewById(R.id.field_name)
        val fieldValueView: TextView = itemView.findViewById(R.id.field_value)
    }

    private fun createFieldViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.profile_list_item, parent, false)
        return FieldViewHolder(view)
    }
    /*** section title view holder/view */
    private fun bindSectionTitle(holder: RecyclerView.ViewHolder, position: Int) {
        // The title row shows only the item's label.
        val dataItem = dataSource.getItem(position)
        if (null != dataItem && holder is SectionTitleViewHolder) {
            holder.titleView.text = dataItem.label
        }
    }

    private class SectionTitleViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val titleView: TextView = itemView.findViewById(R.id.profile_section_title)
    }

    private fun createSectionTitleViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.profile_section_title, parent, false)
        return SectionTitleViewHolder(view)
    }

}

/*
 * Binds one row per web-link item from the DataSource into the shared profile_list_item layout.
 * The adapter keeps no list of its own: the count and each item are read from the DataSource on
 * every call. When a row is bound, the link icon and the tap action both depend on whether the
 * item's value is present.
 */
package app.profile.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.widget.ActiveIconView
import tortarex.model.ProfileFieldType
import tortarex.model.RecruitFieldDisplayData

/**
 * The prospect's web links, one row each (label, link, link icon). A tap on a row with a link hands
 * the row to the listener, which opens it.
 */
class WebLinksListAdapter(
    private val dataSource: DataSource,
    private val listener: ValueListener?
) : RecyclerView.Adapter<WebLinksListAdapter.LinkHolder>() {

    /**
     * A position can yield a null item, and onBindViewHolder skips such a row.
     */
    interface DataSource {
        fun getCount(): Int
        fun getLinkItem(position: Int): RecruitFieldDisplayData?
    }

    /**
     * Finds the four views once for each inflated row, so rebinding a recycled row does no
     * lookups.
     */
    class LinkHolder(row: View) : RecyclerView.ViewHolder(row) {
        val statusIcon: ActiveIconView = row.findViewById(R.id.prefer_status)
        val nameView: TextView = row.findViewById(R.id.field_name)
        val valueView: TextView = row.findViewById(R.id.field_value)
        val typeIcon: ActiveIconView = row.findViewById(R.id.field_type_icon)
    }

    override fun getItemCount(): Int = dataSource.getCount()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkHolder =
        LinkHolder(LayoutInflater.from(parent.context).inflate(R.layout.profile_list_item, parent, false))

    override fun onBindViewHolder(holder: LinkHolder, position: Int) {
        // A null item returns before any view or listener is set for this position.
        val item = dataSource.getLinkItem(position) ?: return
        // The status icon belongs to the shared row layout and is hidden on every bind.
        holder.statusIcon.visibility = View.GONE
        holder.nameView.text = item.label
        holder.valueView.text = item.value
        // A null or empty value counts as no link. Such a row hides the type icon and ignores
        // taps.
        val hasLink = !item.value.isNullOrEmpty()
        holder.typeIcon.visibility = if (hasLink) View.VISIBLE else View.GONE
        // The icon is set even when the view is hidden. If iconRes gives null, the view keeps
        // whatever icon it already had.
        ProfileFieldType.iconRes(ProfileFieldType.Weblink)?.let { holder.typeIcon.setIcon(it) }
        // hasLink and item are captured at bind time, so a tap acts on this bind's item. With a
        // null listener, a tap does nothing.
        holder.itemView.setOnClickListener { if (hasLink) listener?.onValue(item) }
    }
}

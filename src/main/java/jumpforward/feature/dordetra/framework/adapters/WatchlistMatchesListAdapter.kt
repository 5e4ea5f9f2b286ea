/*
 * Shows watchlist matches as a RecyclerView list, pulling each entry from a DataSource by position
 * and forwarding taps through ItemClickListener. Each row gets the pending review-status icon, the
 * guest's full name and a label naming the matched watchlist people, part of it in a semi-bold
 * style. The adapter keeps no list of its own, so the data source must keep dataCount and
 * getDataAt consistent with each other.
 */
package jumpforward.feature.dordetra.framework.adapters

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.ReviewStatus
import jumpforward.feature.dordetra.domain.models.WatchlistMatchesListEntity
import jumpforward.foundation.resources.widget.ActiveIconView

class WatchlistMatchesListAdapter(
    private val context: Context,
    private val dataSource: DataSource,
    private val itemClickListener: ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.watchlist_matches_list_item_view, parent, false)
        return MatchesListItemHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // A null entry ends binding early, so a recycled holder keeps whatever it last showed.
        val item = dataSource.getDataAt(position) ?: return
        if (holder is MatchesListItemHolder) {

            setPendingStatusIcon(holder)
            holder.guestName.text = item.fullName
            // An empty or null list sets the label to null and clears it.
            holder.matchedPersonNames.text = item.matchedWatchlistPersonNames?.let { names ->
                getMatchedNamesString(names)
            }

            // The listener is replaced on every bind, so it captures the entity for this position.
            holder.contentView.setOnClickListener {
                itemClickListener.onItemClicked(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataSource.dataCount
    }

    /**
     * Looks up the enum entry whose value equals Pending's, so every row gets the pending style
     * whatever the item is; nothing is set if no entry matches.
     */
    private fun setPendingStatusIcon(holder: MatchesListItemHolder) {
        val reviewStatus = ReviewStatus.values().firstOrNull {
            return@firstOrNull it.value == ReviewStatus.Pending.value
        }

        reviewStatus?.let {
            val reviewStatusStyle = reviewStatus.getStyle()
            holder.statusIcon.setIconAndColor(reviewStatusStyle.iconName,reviewStatusStyle.colorRes)
            holder.statusIcon.setBackgroundResource(reviewStatusStyle.bgRes)
        }
    }

    /**
     * Returns null for an empty list. Several names are joined with commas, e.g. [Ann, Bo] gives
     * "Ann, Bo", and then put into the matched-person string. The span runs from an offset equal
     * to the length of the watchlist_person_matched string to the end of the text.
     */
    private fun getMatchedNamesString(names: ArrayList<String>): SpannableString? {
        if (names.isEmpty()) {
            return null
        }
        val namesString = if (names.size > 1) names.joinToString(", ") else names[0]
        val matchedPersonTextGlobal = context.getString(R.string.watchlist_matched_person, namesString)
        val boldTextOffsetStart = context.getString(R.string.watchlist_person_matched).length
        return SpannableString(matchedPersonTextGlobal).apply {
            // StyleSpan takes only the style flags of the semi-bold font, not the font itself; the
            // !! throws if the font cannot be loaded.
            setSpan(
                StyleSpan(ResourcesCompat.getFont(context, R.font.proxima_nova_semi_bold)!!.style),
                boldTextOffsetStart,
                matchedPersonTextGlobal.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Caches the row's views; contentView is the whole row and is the view that receives the click
     * listener.
     */
    inner class MatchesListItemHolder(view: View): RecyclerView.ViewHolder(view) {
        var contentView = view
        var statusIcon: ActiveIconView = view.findViewById(R.id.status_icon)
        var guestName: TextView = view.findViewById(R.id.guest_name_label)
        var matchedPersonNames: TextView = view.findViewById(R.id.matched_watchlist_person_names)
        var divider: View = view.findViewById(R.id.divider_view)
    }

    interface ItemClickListener{
        fun onItemClicked(entity: WatchlistMatchesListEntity)
    }

    /**
     * getDataAt is called with positions from 0 to dataCount - 1; returning null leaves that row
     * unbound.
     */
    interface DataSource {
        val dataCount: Int
        fun getDataAt(position: Int): WatchlistMatchesListEntity?
    }
}

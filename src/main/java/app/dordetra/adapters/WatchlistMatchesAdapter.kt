/*
 * Lists watchlist matches in a RecyclerView, one row per entity from the data source. Binding sets
 * the status icon, the guest name and a sentence naming the matched watchlist people, with the
 * names in a styled span. A row tap passes the bound entity, not its position, to the click
 * listener.
 */
package app.dordetra.adapters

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

class WatchlistMatchesAdapter(private val context: Context,
                              private val dataSource: WatchlistDataSource,
                              private val itemClickListener: WatchlistClickListener) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	interface WatchlistClickListener {
		fun onEntityClick(entity: WatchlistMatchesListEntity)
	}

	interface WatchlistDataSource {
		fun getCount(): Int

		fun getEntity(position: Int): WatchlistMatchesListEntity?
	}

	inner class WatchlistMatchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		var statusIcon: ActiveIconView = view.findViewById(R.id.status_icon)
		var nameLabel: TextView = view.findViewById(R.id.guest_name_label)
		var matchedNamesLabel: TextView = view.findViewById(R.id.matched_watchlist_person_names)
		var dividerView: View = view.findViewById(R.id.divider_view)
		var rootView: View = view
	}

	private fun notifyEntityClicked(entity: WatchlistMatchesListEntity, view: View) {
		itemClickListener.onEntityClick(entity)
	}

	/**
	 * Returns null for an empty list, so the label shows no text. A single name is used as it is,
	 * and several are joined with ", "; for example, ["A", "B"] gives "A, B".
	 */
	private fun buildMatchedNamesText(list: ArrayList<String>): SpannableString? {
		val size = list.size

		if (size == 0) {
			return null
		}
		val matchedName = if (list.size > 1) {
			list.joinToString(", ")
		} else {
			list[0]
		}

		val entireText = context.getString(R.string.watchlist_matched_person, matchedName)
		// The span starts at the length of the watchlist_person_matched string and runs to the
		// end, so only the characters after that many are styled.
		val start = context.getString(R.string.watchlist_person_matched).length

		val spannableString = SpannableString(entireText)
		spannableString.setSpan(
			StyleSpan(ResourcesCompat.getFont(context, R.font.poppins_semi_bold)!!.style),
			start,
			entireText.length,
			Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

		return spannableString
	}

	private fun applyReviewStatusStyle(holder: WatchlistMatchViewHolder) {
		// The lookup matches against Pending's own value, so every row gets the Pending style
		// whatever the entity is.
		val status = ReviewStatus.values().find { it.value == ReviewStatus.Pending.value }

		status?.style?.let {
			holder.statusIcon.setIconAndColor(it.iconName, it.colorRes)
			holder.statusIcon.setBackgroundResource(it.bgRes)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val dataModel = dataSource.getEntity(position) ?: return
		if (holder is WatchlistMatchViewHolder) {
			applyReviewStatusStyle(holder)
			holder.nameLabel.text = dataModel.fullName
			holder.matchedNamesLabel.text = dataModel.matchedWatchlistPersonNames?.let {
				buildMatchedNamesText(it)
			}
			holder.rootView.setOnClickListener {
				// The click listener captures this bind's dataModel, so a tap reports the entity
				// that was shown at bind time.
				notifyEntityClicked(dataModel, it)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflate = LayoutInflater.from(context)
			.inflate(R.layout.watchlist_matches_list_item_view,
				parent,
				false)
		return WatchlistMatchViewHolder(inflate)
	}

	override fun getItemCount(): Int {
		return dataSource.getCount()
	}

}

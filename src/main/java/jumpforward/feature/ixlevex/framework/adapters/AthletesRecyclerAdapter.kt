/*
 * Shows the athlete cards of one board column in a RecyclerView, reading the item count and each
 * item from the DataSource by columnPositionId and reporting taps to the ClickListener. Each row
 * is inflated at the width given in cardViewParams. On bind, a fresh JalneTixViewBuilder either
 * builds the card or refills it, depending on whether the holder's header and main containers are
 * still empty. A null theme or view type falls back to the default theme and the full view type.
 */
package jumpforward.feature.ixlevex.framework.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.ixlevex.R
import jumpforward.feature.ixlevex.domain.models.JalneTixData
import jumpforward.feature.ixlevex.domain.models.JalneTixViewParams
import jumpforward.feature.ixlevex.domain.models.ThemeType
import jumpforward.feature.ixlevex.domain.models.ViewType

// Adapter showing the athlete cards of one board column
class AthletesRecyclerAdapter(
    private val dataSource: DataSource,
    private val clickListener: ClickListener,
    private val columnPositionId: Long,
    private val cardViewParams: JalneTixViewParams,
    private val cardThemeType: Int?,
    private val viewType: Int?
) : RecyclerView.Adapter<AthletesRecyclerAdapter.JalneTixViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JalneTixViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.athlete_recycler_view_row,
                parent, false)

        // Because the row is inflated with the parent but not attached, it already has layout
        // params, so this width overrides the XML width for every card.
        view.layoutParams.width = cardViewParams.cardViewWidth
        return JalneTixViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataSource.getAthletesDataCount(columnPositionId)
    }

    override fun onBindViewHolder(holder: JalneTixViewHolder, position: Int) {
        handleJalneTixView(holder, position)
    }

    private fun handleJalneTixView(holder: JalneTixViewHolder, index: Int) {
        // The data source may return null, and then the card is left as it is.
        val athletesData = dataSource.getAthletesData(columnPositionId, index)
        val cardThemeParams = cardThemeType ?: ThemeType.DefaultTheme.value
        // The constructor field is used here, not the RecyclerView view type passed to
        // onCreateViewHolder, which this adapter ignores.
        val viewTypeId = this.viewType ?: ViewType.Full.value

        if(athletesData != null) {
            // Build the card layout the first time, afterwards only refill it
            if(holder.cardHeader.childCount == 0 && holder.cardMain.childCount == 0) {
                JalneTixViewBuilder(
                    cardViewParams,
                    cardThemeParams,
                    viewTypeId
                ).buildCardView(index, holder, athletesData)
            } else {
                JalneTixViewBuilder(
                    cardViewParams,
                    cardThemeParams,
                    viewTypeId
                ).populateCardView(index, holder, athletesData)
            }
        }

        // The listener is set again on every bind, so it reports the index of the latest bind. It
        // passes along athletesData even when that is null.
        holder.contentView.setOnClickListener {
            clickListener.onClicked(columnPositionId, index, athletesData)
        }
    }

    interface DataSource {
        fun getAthletesDataCount(columnPositionId: Long): Int
        fun getAthletesData(columnPositionId: Long, index: Int): JalneTixData?

    }
    interface ClickListener {
        fun onClicked(columnPositionId: Long, index: Int, data: JalneTixData?)
    }

    /**
     * Child views are found once when the holder is created. The child counts of cardHeader and
     * cardMain then show whether the card has been built yet.
     */
    inner class JalneTixViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var contentView: View = view

        var rankIndex: TextView = view.findViewById(R.id.rank_index)

        var jalneTix: LinearLayout = view.findViewById(R.id.athlete_card)
        var colorIndicator: View = view.findViewById(R.id.color_indicator)
        var cardHeader: LinearLayout = view.findViewById(R.id.card_header)

        var cardMain: LinearLayout = view.findViewById(R.id.card_main)
        var cardTags: LinearLayout = view.findViewById(R.id.card_tags)
    }
}

/*
 * Binds the athlete cards of one board into a RecyclerView, taking the count and each card's data
 * from the data source by board id and position. On each bind a JalneTixBinder is made from the
 * card view params, theme and view type, and it either builds a new card or updates an existing
 * one. A tap on a row reports the board id, position and card data back through the click
 * listener.
 */
package app.format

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

class JalneTixAdapter(
    private val dataSource: JalneTixDataSource,
    private val clickListener: JalneTixClickListener,
    private val boardId: Long,
    private val cardViewParams: JalneTixViewParams,
    private val themeValue: Int?,
    private val viewTypeValue: Int?
) : RecyclerView.Adapter<JalneTixAdapter.JalneTixViewHolder>() {
    interface JalneTixDataSource {
        fun getJalneTixData(boardId: Long, position: Int): JalneTixData?
        fun getAthleteCount(boardId: Long): Int
    }

    interface JalneTixClickListener {
        fun onJalneTixClick(boardId: Long, position: Int, data: JalneTixData?)
    }

    /**
     * Holds the row views that the binder fills, looked up once when the holder is created and
     * reused whenever the row is recycled.
     */
    inner class JalneTixViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        var rootView: View
        var rankIndex: TextView
        var jalneTix: LinearLayout
        var colorIndicator: View
        var cardHeader: LinearLayout
        var cardMain: LinearLayout
        var cardTags: LinearLayout

        init {
            rootView = view
            rankIndex = view.findViewById(R.id.rank_index)
            jalneTix = view.findViewById(R.id.athlete_card)
            colorIndicator = view.findViewById(R.id.color_indicator)
            cardHeader = view.findViewById(R.id.card_header)
            cardMain = view.findViewById(R.id.card_main)
            cardTags = view.findViewById(R.id.card_tags)
        }
    }

    /**
     * When the data source returns null, no content is bound, so a recycled row keeps its earlier
     * content, but the click handler is still replaced.
     */
    private fun bindCardHolder(holder: JalneTixViewHolder, position: Int) {
        val cardData: JalneTixData? = this.dataSource.getJalneTixData(this.boardId, position)
        // A null theme or view type falls back to the default theme and the full view.
        val theme: Int = this.themeValue ?: ThemeType.DefaultTheme.value
        val viewType: Int = this.viewTypeValue ?: ViewType.Full.value

        if (cardData != null) {
            val binder = JalneTixBinder(this.cardViewParams, theme, viewType)

            // Build the card content on first bind, otherwise update the existing views.
            if (holder.cardHeader.childCount == 0 && holder.cardMain.childCount == 0) {
                binder.bindCard(position, holder, cardData)
            } else {
                binder.bindItem(position, holder, cardData)
            }
        }
        // The lambda captures the position and cardData of this bind, so a click reports the
        // values from the row's latest bind.
        holder.rootView.setOnClickListener { v: View? ->
            this@JalneTixAdapter.onCardClicked(
                position,
                cardData,
                v
            )
        }
    }

    private fun onCardClicked(position: Int, cardData: JalneTixData?, v: View?) {
        this.clickListener.onJalneTixClick(this.boardId, position, cardData)
    }

    override fun onBindViewHolder(holder: JalneTixViewHolder, position: Int) {
        bindCardHolder(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): JalneTixViewHolder {
        val v: View =
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.athlete_recycler_view_row, parent, false)

        // Every row takes the same fixed width from the view params, overriding whatever width the
        // layout itself sets.
        v.getLayoutParams().width = cardViewParams.cardViewWidth

        return JalneTixViewHolder(v)
    }

    override fun getItemCount(): Int {
        return this.dataSource.getAthleteCount(this.boardId)
    }
}

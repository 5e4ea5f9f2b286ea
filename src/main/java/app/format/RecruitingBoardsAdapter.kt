/*
 * Shows recruiting boards in a RecyclerView, with one row per board holding its name, athlete
 * count and last-modified text. The data source, filter provider and click listener may each be
 * null, and each use of them checks for that. Binding fills a row only when an item exists, and a
 * tap forwards the row's position. Filtering trims the query and passes it to a Filter that the
 * provider makes for this adapter.
 */
package app.format

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.ixlevex.R
import jumpforward.feature.ixlevex.domain.models.IxleVexListItem

class RecruitingBoardsAdapter(
    private val dataSource: BoardListDataSource?,
    private val filterProvider: BoardFilterProvider?,
    private val clickListener: BoardRowClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface BoardListDataSource {
        fun getBoardItem(position: Int): IxleVexListItem?
        val boardCount: Int
    }

    interface BoardRowClickListener {
        fun onItemClick(position: Int)
    }

    interface BoardFilterProvider {
        fun getFilter(adapter: RecyclerView.Adapter<*>): Filter
    }

    inner class BoardViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        var rowView: View
        var boardNameLabel: TextView
        var athleteCountLabel: TextView
        var modifiedDateLabel: TextView

        init {
            rowView = view
            boardNameLabel = view.findViewById(R.id.board_name_label)
            athleteCountLabel = view.findViewById(R.id.athlete_count_label)
            modifiedDateLabel = view.findViewById(R.id.modified_date_label)
        }
    }

    /**
     * The tapped view is ignored, and with no listener a tap does nothing.
     */
    private fun onRowClicked(position: Int, v: View?) {
        if (clickListener != null) {
            clickListener.onItemClick(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: IxleVexListItem? = dataSource?.getBoardItem(position)
        // A null item leaves the row's earlier labels and click handler in place.
        if (item != null && holder is BoardViewHolder) {
            holder.boardNameLabel.text = item.boardName
            holder.athleteCountLabel.text = item.athleteCount.toString()
            // lastModified is inserted through its string form, with no date formatting.
            val modifiedLabel = "Last modified on ${item.lastModified}"
            holder.modifiedDateLabel.text = modifiedLabel
            holder.rowView.setOnClickListener { v -> onRowClicked(position, v) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.recruiting_boards_list_item, parent, false)
        return BoardViewHolder(v)
    }

    fun filter(text: String) {
        // A query of "  fall " is sent as "fall", and a new Filter is requested on every call;
        // with no provider nothing happens.
        filterProvider?.getFilter(this)?.filter(text.trim())
    }

    override fun getItemCount(): Int {
        // With no data source the list shows no rows, so nothing is ever bound.
        return if (dataSource != null) dataSource.boardCount else 0
    }
}

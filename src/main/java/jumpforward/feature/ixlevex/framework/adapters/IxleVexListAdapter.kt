/*
 * Lists recruiting boards from an optional DataSource, filling each row with the board name,
 * athlete count and last-modified text, and reporting taps by position to the ItemClickListener.
 * Filtering is handed to TextFilter: setFilterText asks it for a Filter tied to this adapter and
 * runs that filter on the trimmed text. Every collaborator is nullable, so with none supplied the
 * list is empty and taps and filters do nothing.
 */
package jumpforward.feature.ixlevex.framework.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.ixlevex.R
import jumpforward.feature.ixlevex.domain.models.IxleVexListItem

// Adapter listing the recruiting boards
class IxleVexListAdapter(private val dataSource: DataSource?,
                                 private val textFilter: TextFilter?,
                                 private val clickListener: ItemClickListener?
                                 ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recruiting_boards_list_item, parent, false)
        return BoardListItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null data source gives zero rows.
        return dataSource?.boardCount() ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val boardItem = dataSource?.boardDataAt(position)
        // The row is left unbound if the data is null or the holder is of another type.
        if(boardItem  != null && (holder is BoardListItemViewHolder)) {
            holder.boardNameLabel.text = boardItem.boardName
            holder.athleteCountLabel.text = boardItem.athleteCount.toString()
            // lastModified is inserted through its string form.
            holder.modifiedDateLabel.text = "Last modified on ${boardItem.lastModified}"

            holder.contentView.setOnClickListener {
                // Captures the position at bind time, so the callback gets the position the row
                // had when it was last bound.
                clickListener?.onItemClicked(position)
            }

        }
    }

    interface DataSource {
        fun boardCount(): Int
        fun boardDataAt(position: Int): IxleVexListItem?
    }

    interface TextFilter {
        fun getFilter(adapter: RecyclerView.Adapter<*>): Filter?
    }

    interface ItemClickListener {
        fun onItemClicked(position: Int)
    }

    fun setFilterText(text: String) {
        // For example, "  abc " is filtered as "abc". Nothing happens if textFilter is null or it
        // returns no Filter.
        textFilter?.getFilter(this)?.filter(text.trim())
    }


    inner class BoardListItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var contentView: View = view

        var boardNameLabel: TextView = view.findViewById(R.id.board_name_label)
        var athleteCountLabel: TextView = view.findViewById(R.id.athlete_count_label)
        var modifiedDateLabel: TextView = view.findViewById(R.id.modified_date_label)
    }
}

/*
 * Binds note rows from a DataSource into a RecyclerView and sends row taps back to it. The adapter
 * keeps no rows of its own: the count and each item are read from the source at bind time, so the
 * source has to call notifyDataSetChanged after its rows change.
 */
package jumpforward.feature.tortarex.ui.note

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.tortarex.R
import notes.NoteRowItem

class NotesListAdapter(private val dataSource: DataSource): RecyclerView.Adapter<NotesListAdapter.NoteRowViewHolder>() {

    class NoteRowViewHolder(row: View): RecyclerView.ViewHolder(row) {
        val userName: TextView = row.findViewById(R.id.user_name_label)
        val createdDate: TextView = row.findViewById(R.id.created_date_label)
        val note: TextView = row.findViewById(R.id.note_label)
    }

    /**
     * ProfileNotesViewModel implements this, and its noteDataAt returns null for positions outside
     * its rows.
     */
    interface DataSource {
        fun noteDataCount(): Int
        fun noteDataAt(position: Int): NoteRowItem?
        fun noteItemClicks(item: NoteRowItem)
    }

    override fun getItemCount(): Int {
        return dataSource.noteDataCount()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteRowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.note_list_item, parent, false)
        return NoteRowViewHolder(view)
    }

    override fun onBindViewHolder(holder: NoteRowViewHolder, position: Int) {
        // When the item is null, the holder keeps the texts and click listener it already had.
        val data = dataSource.noteDataAt(position)
        data?.let { rowItem ->
            holder.itemView.context?.let {
                // The name is inserted into the note_added_by_user format string taken from the
                // row's context.
                holder.userName.text = String.format(it.getString(R.string.note_added_by_user), rowItem.userName)
                holder.createdDate.text = rowItem.createdDate
                holder.note.text = rowItem.note
            }

            // The click passes the bound item to the source, which posts it to viewNoteDetails for
            // the fragment to open.
            holder.itemView.setOnClickListener {
                dataSource.noteItemClicks(data)
            }
        }
    }
}

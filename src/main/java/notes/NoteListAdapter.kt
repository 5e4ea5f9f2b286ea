/*
 * Shows notes in a RecyclerView, reading every row from a DataSource instead of holding its own
 * copy. getItemViewType marks a position as a note row when the source returns a note for it and
 * as an empty-state row otherwise, and onCreateViewHolder inflates the matching layout. When the
 * source reports zero notes, getItemCount still returns 1, so exactly one empty-state row appears.
 * onBindViewHolder fills note rows and sends taps on them to the FormOptionListener.
 */
package notes

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.tortarex.R

class NoteListAdapter(private val dataSource: DataSource, private val listener: FormOptionListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_EMPTY = -1
        const val TYPE_NOTE = 0
    }

    /**
     * A null from getNoteAt is what turns a row into the empty-state row, so positions outside the
     * notes should return null rather than throw.
     */
    interface DataSource {
        fun getNoteCount(): Int

        fun getNoteAt(position: Int): NoteRowItem?
    }

    private class NoteViewHolder constructor(row: View) :
            RecyclerView.ViewHolder(row) {
        val userNameView: TextView = row.findViewById(R.id.user_name_label)
        val createdDateView: TextView = row.findViewById(R.id.created_date_label)
        val noteView: TextView = row.findViewById(R.id.note_label)
        val lastModifiedView: TextView = row.findViewById(R.id.last_modified_label)
    }

    class EmptyStateViewHolder constructor(row: View) :
            RecyclerView.ViewHolder(row)

    private fun createNoteViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches the row to the list itself.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.note_list_item, parent, false)
        return NoteViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSource.getNoteAt(position)

        // Empty-state holders and positions with a null item are left untouched.
        if (item != null && holder is NoteViewHolder) {
            val context = holder.itemView.context
            if (context != null) {
                holder.userNameView.text = item.userName
                holder.createdDateView.text = item.obtainedDate
                holder.noteView.text = item.note
                // This label is cleared when no last-modified date exists.
                holder.lastModifiedView.text = item.lastModifiedDate?.let { "Last modified on $it" } ?: ""
            }

            // Set again on every bind so that a recycled row reports the item now at its position,
            // not the one it showed before.
            holder.itemView.setOnClickListener { listener.onNoteSelected(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every type other than TYPE_NOTE, including TYPE_EMPTY, gets the empty-state layout.
        if (viewType == TYPE_NOTE) {
            return createNoteViewHolder(parent)
        }
        return EmptyStateViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.note_empty, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // a single empty-state row is shown when there are no notes
        if (dataSource.getNoteCount() == 0) {
            return 1
        }
        return dataSource.getNoteCount()
    }

    override fun getItemViewType(position: Int): Int {
        if (dataSource.getNoteAt(position) != null) {
            return TYPE_NOTE
        }
        return TYPE_EMPTY
    }
}

/*
 * Loads a profile's notes from a NoteRepository and serves them as the DataSource of the
 * NoteListAdapter it creates. createNoteAdapter must be called before a load finishes, because the
 * load coroutine notifies the lateinit adapter.
 */
package notes

import android.annotation.SuppressLint
import kotlinx.coroutines.launch
import prospect.profile.NoteRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class NotesViewModel(
        private val profileNotes: NoteRepository,
        private val profileId: Long
): ViewModel(), NoteListAdapter.DataSource {
    private lateinit var noteListAdapter: NoteListAdapter
    /**
     * Null until a load completes; getNoteCount then reports 0.
     */
    private var notes: List<NoteRowItem>? = null
    var loading: MutableLiveData<Boolean> = MutableLiveData()

    fun getProfileId() = profileId

    fun createNoteAdapter(listener: FormOptionListener): NoteListAdapter {
        noteListAdapter = NoteListAdapter(this, listener)
        return noteListAdapter
    }

    override fun getNoteCount(): Int {
        return notes?.size ?: 0
    }

    override fun getNoteAt(position: Int): NoteRowItem? {
        if (getNoteCount() == 0) {
            return null
        }
        // Out-of-range positions give null, which the adapter shows as the empty-state row.
        if (position < 0 || position >= getNoteCount()) {
            return null
        }
        return notes?.get(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadNotes(refresh: Boolean) {
        // load the data if we haven't previously or a refresh was requested
        if (refresh || (notes == null || notes!!.isEmpty())) {
            viewModelScope.launch {
                val result = profileNotes.getNotes()
                // The result's second part is the note list and its first the loading flag; a null
                // result sets both to null.
                notes = result?.second
                loading.value = result?.first
                noteListAdapter.notifyDataSetChanged()
            }
        }
    }
}

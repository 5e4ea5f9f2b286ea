/*
 * Loads profile notes through ProfileNotes, turns them into display rows and serves them to
 * NotesListAdapter as its DataSource. A fetch posts its status to fetchProfileNotesDataFinished.
 * The observer then calls prepareProfileNotesData, which rebuilds the rows and notifies the
 * adapter made by getNotesListAdapter. Row taps come back through noteItemClicks and are posted to
 * viewNoteDetails.
 */
package jumpforward.feature.tortarex.ui.note

import active.jfapplicationdata.GlobalAppData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jumpforward.feature.tortarex.domain.business.ProfileNotes
import jumpforward.foundation.resources.utils.TimestampConverter
import kotlinx.coroutines.launch
import notes.NoteRowItem

class ProfileNotesViewModel(private val profileNotes: ProfileNotes): ViewModel(), NotesListAdapter.DataSource  {
    /**
     * Null until the first prepare with data; an empty list also counts as not loaded in
     * fetchTortaRexNotesData.
     */
    private var profileNotesRowList: ArrayList<NoteRowItem>? = null
    private lateinit var noteListAdapter: NotesListAdapter

    var fetchProfileNotesDataFinished = MutableLiveData<Boolean>()
    val viewNoteDetails = MutableLiveData<NoteRowItem>()

    fun fetchTortaRexNotesData(refresh: Boolean) {
        // Already loaded notes are reused unless a refresh is requested
        if (refresh || profileNotesRowList.isNullOrEmpty()) {
            viewModelScope.launch {
                // postValue lets the status callback report from any thread.
                profileNotes.fetchTortaRexNotes {status ->
                    fetchProfileNotesDataFinished.postValue(status)
                }
            }
        }
    }

    /**
     * Each call makes a new adapter and replaces the one prepareProfileNotesData notifies; this
     * must run before prepare, or the lateinit access throws.
     */
    fun getNotesListAdapter(): NotesListAdapter {
        noteListAdapter = NotesListAdapter(this)
        return noteListAdapter
    }

    fun prepareProfileNotesData() {
        // A null profileNotesData keeps the previous rows and skips the notify.
        profileNotes.profileNotesData?.let { rowList ->
            profileNotesRowList = ArrayList<NoteRowItem>()
            rowList.forEach { noteData ->
                noteData.noteId?.let { noteIdVal ->
                    val isAddedByCurrentUser =
                        GlobalAppData.getUserId() == noteData.userId
                    // The current user's notes show "You", and other notes show the first and last
                    // name joined by a space.
                    val userName: String =
                        if (isAddedByCurrentUser) "You" else "${noteData.userFirstName} ${noteData.userLastName}"
                    val createdDate = TimestampConverter().convert("MMM dd, yyyy", noteData.createdDate)
                    val rowItem = NoteRowItem(
                        noteIdVal, noteData.userId, userName, createdDate, null, null, noteData.note
                    )
                    profileNotesRowList?.add(rowItem)
                }
            }
            noteListAdapter.notifyDataSetChanged()
        }
    }

    override fun noteDataCount(): Int {
        return profileNotesRowList?.size ?: 0
    }

    override fun noteDataAt(position: Int): NoteRowItem? {
        // With 3 rows, positions 0 to 2 return items, while 3 or -1 return null.
        return if (noteDataCount() == 0) {
            null
        } else if (position < 0 || position >= noteDataCount()) {
            null
        } else {
            profileNotesRowList?.get(position)
        }
    }

    override fun noteItemClicks(item: NoteRowItem) {
        // postValue hands the item to observers later on the main thread, so of several taps made
        // before then, only the last is seen.
        viewNoteDetails.postValue(item)
    }
}

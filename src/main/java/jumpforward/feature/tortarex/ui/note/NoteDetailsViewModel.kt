/*
 * Wraps ProfileNotes.saveNote in LiveData: each call builds new LiveData that runs the save once
 * observed and emits its (success, message) pair.
 */
package jumpforward.feature.tortarex.ui.note

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import jumpforward.feature.tortarex.domain.business.ProfileNotes
import kotlin.Pair

class NoteDetailsViewModel(private val profileNotes: ProfileNotes): ViewModel() {

    fun editNote(noteId: Long, note: String, boardId: Long, boardPositionId: Long): LiveData<Pair<Boolean, String>> = liveData {
        // Passing noteId here is what separates editing from adding.
        val result = profileNotes.saveNote(note, boardId, boardPositionId, noteId)
        this.emit(result)
    }

    fun addNote(note: String, boardId: Long, boardPositionId: Long): LiveData<Pair<Boolean, String>> = liveData {
        val result = profileNotes.saveNote(note, boardId, boardPositionId)
        this.emit(result)
    }
}

/*
 * Runs note saves and one other repository call inside `liveData` coroutine builders, so each call
 * gives the UI a LiveData that emits a single `Pair<Boolean, String?>` from `NoteRepository`.
 * Create and update both go through `saveNote` and differ only in the id passed as its last
 * argument.
 */
package notes

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import androidx.lifecycle.liveData
import prospect.profile.NoteRepository

class NoteEditViewModel(private val profileNotes: NoteRepository) :
    BaseViewModel() {
    /**
     * Passes null as the last `saveNote` argument for a new note, where `updateNote` passes the
     * existing `noteId`.
     */
    fun createNote(
        obtained: String,
        note: String,
        boardId: Long?,
        positionId: Long?
    ): LiveData<Pair<Boolean, String?>> =
        liveData {
            val result = profileNotes.saveNote(obtained, note, boardId, positionId, null)
            val updateResult: Pair<Boolean, String?> = result
            emit(updateResult)
        }

    fun loadNote(noteId: Long, boardId: Long?, positionId: Long?): LiveData<Pair<Boolean, String?>> =
        liveData {
            val result = profileNotes.deleteNote(noteId, boardId, positionId)
            val updateResult: Pair<Boolean, String?> = result
            emit(updateResult)
        }

    fun updateNote(
        noteId: Long?,
        obtained: String,
        note: String,
        boardId: Long?,
        positionId: Long?
    ): LiveData<Pair<Boolean, String?>> =
        liveData {
            // Here `noteId` itself may be null, which makes this call the same as `createNote`.
            val result = profileNotes.saveNote(obtained, note, boardId, positionId, noteId)
            val updateResult: Pair<Boolean, String?> = result
            emit(updateResult)
        }
}

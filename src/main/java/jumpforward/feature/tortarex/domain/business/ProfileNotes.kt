/*
 * Declares notes access: a read-only notes list, a fetch that reports success through a callback
 * instead of a return value, and a save that returns a flag and a message.
 */
package jumpforward.feature.tortarex.domain.business

import jumpforward.feature.tortarex.domain.data.TortaRexNoteData

interface ProfileNotes {

    val profileNotesData: ArrayList<TortaRexNoteData>?

    suspend fun fetchTortaRexNotes(callback: (Boolean) -> Unit)

    suspend fun saveNote(note: String,
                         boardId: Long,
                         boardPositionId: Long,
                         noteId: Long? = null): Pair<Boolean, String>

}

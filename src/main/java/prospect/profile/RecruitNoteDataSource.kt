/*
 * Serves one recruit's notes through the NoteRepository interface, building each request body from
 * the shared TortaRexParams (session key, sport and recruit ids). getNotes fetches the notes,
 * keeps the raw entities and maps them to display rows with MM/dd/yyyy dates. deleteNote and
 * saveNote send their body and return the success flag with the server message. Every method
 * reports its outcome as a Pair rather than by throwing.
 */
package prospect.profile

import app.prospect.remote.ProspectNotesRepository
import app.util.DateFormatter
import jumpforward.feature.tortarex.data.entity.DeleteRecruitNoteRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCommonRequestBody
import jumpforward.feature.tortarex.data.entity.RecruitNoteEntity
import jumpforward.feature.tortarex.data.entity.SaveRecruitNoteRequestBody
import notes.NoteRowItem
import tortarex.model.TortaRexParams

class RecruitNoteDataSource(private val noteRepository: ProspectNotesRepository, private val params: TortaRexParams) : NoteRepository {
    /**
     * Holds the entities from the last getNotes response that had Data; it stays null until then,
     * and delete or save never clear it.
     */
    private var cachedNotes: List<RecruitNoteEntity>? = null

    /**
     * A null list gives null. trim() drops the stray space when a name part is empty, so "" and
     * "Lee" give "Lee".
     */
    private fun mapToItems(list: List<RecruitNoteEntity>?): List<NoteRowItem>? = list?.map {
        val fullName = "${it.UserFirstName} ${it.UserLastName}"
        // A new DateFormatter is made for each date of each row.
        val createdDate = DateFormatter().format("MM/dd/yyyy", it.DateCreated)
        // Falls back to the creation date when no obtained date is set
        val obtainedDate = DateFormatter().format("MM/dd/yyyy", it.DateObtained ?: it.DateCreated)
        val modifiedDate = DateFormatter().format("MM/dd/yyyy", it.DateLastModified)
        NoteRowItem(
            it.NoteId, it.UserId, fullName.trim(), createdDate, obtainedDate, modifiedDate, it.Note
        )
    }

    override suspend fun getNotes(): Pair<Boolean, List<NoteRowItem>?> {
        val body = GetTortaRexCommonRequestBody(
            params.SessionHashKey,
            params.SportID,
            params.RecruitId
        )
        val response = noteRepository.getNotes(body)
        val noteList = response?.Data?.let { list ->
            cachedNotes = list
            mapToItems(list)
        }
        // Both the flag and Data are needed, so a response marked successful but without Data
        // yields (false, null).
        val isSuccess = response?.SuccessInfo?.success == true && noteList != null
        return Pair(isSuccess, noteList)
    }

    /**
     * SportID is converted to Long here, while getNotes passes it unchanged.
     */
    override suspend fun deleteNote(noteId: Long, userId: Long?, ownerId: Long?): Pair<Boolean, String> {
        val body = DeleteRecruitNoteRequestBody(
            params.SessionHashKey,
            params.SportID.toLong(),
            params.RecruitId,
            noteId,
            userId,
            ownerId
        )
        val response = noteRepository.deleteNote(body)
        // A null response or message gives an empty string, never null.
        return Pair(response?.SuccessInfo?.success == true, response?.SuccessInfo?.message ?: "")
    }

    override suspend fun saveNote(
        title: String, note: String, userId: Long?, ownerId: Long?, noteId: Long?
    ): Pair<Boolean, String> {
        val body = SaveRecruitNoteRequestBody(
            params.SessionHashKey,
            params.SportID.toLong(),
            params.RecruitId,
            noteId,
            title,
            note,
            userId,
            ownerId
        )
        val response = noteRepository.saveNote(body)
        // Saving also counts as failed when Data is null, so a successful flag alone is not
        // enough; a null response gives (false, "").
        return Pair(response?.SuccessInfo?.success == true && response.Data != null, response?.SuccessInfo?.message ?: "")
    }
}

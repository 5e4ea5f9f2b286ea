/*
 * Loads and saves recruit notes through two interactors, using the session hash key, sport ID and
 * recruit ID held in params. A successful fetch that carries data rebuilds profileNotesData and
 * then calls back with true. Any other result calls back with false and leaves the previous list
 * unchanged. saveNote sends the note with its board and board-position IDs.
 */
package jumpforward.feature.tortarex.domain.business

import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.RecruitNoteEntity
import jumpforward.feature.tortarex.data.entity.SaveRecruitNoteRequestBody
import jumpforward.feature.tortarex.domain.data.TortaRexNoteData
import tortarex.model.TortaRexParams
import jumpforward.feature.tortarex.domain.interactors.GetTortaRexNotes
import jumpforward.feature.tortarex.domain.interactors.SaveRecruitNote

class ProfileNotesImpl constructor(
    private val getTortaRexNotes: GetTortaRexNotes,
    private val saveRecruitNote: SaveRecruitNote,
    private val params: TortaRexParams
): ProfileNotes {

    override var profileNotesData: ArrayList<TortaRexNoteData>? = null
        private set

    override suspend fun fetchTortaRexNotes(callback: (Boolean) -> Unit) {
        val requestBody = GetTortaRexCustomRequestBody(
            params.SessionHashKey,
            params.SportID,
            params.RecruitId
        )
        val res = getTortaRexNotes(requestBody)
        val data = res?.Data
        // The first and last branches both report false. Only a response with isSuccess true and
        // non-null Data reaches processing.
        if (res?.SuccessInfo == null) {
            callback(false)
        } else if (res.SuccessInfo?.isSuccess == true && data != null) {
            processNotesList(data)
            callback(true)
        } else {
            callback(false)
        }
    }

    private fun processNotesList(data: List<RecruitNoteEntity>) {
        // A fresh list replaces the old one on each successful fetch, so notes never pile up
        // across fetches. An empty data list leaves an empty list that is not null.
        profileNotesData = ArrayList()
        data.forEach {
            val noteData = TortaRexNoteData()
            noteData.noteId = it.NoteId
            noteData.userId = it.UserId
            noteData.userFirstName = it.UserFirstName
            noteData.userLastName = it.UserLastName
            noteData.createdDate = it.DateCreated
            noteData.note = it.Note
            profileNotesData!!.add(noteData)
        }

    }

    override suspend fun saveNote(note: String,
                                  boardId: Long,
                                  boardPositionId: Long,
                                  noteId: Long?): Pair<Boolean, String> {

        val requestBody = SaveRecruitNoteRequestBody(
            params.SessionHashKey,
            params.SportID.toLong(),
            params.RecruitId,
            noteId,
            DateObtained = "",
            Note = note,
            IxleVexId = boardId,
            IxleVexPositionId = boardPositionId
        )
        val res = saveRecruitNote(requestBody)
        // Success also needs a non-null Data. The server message is returned even on failure, and
        // becomes "" when it is absent.
        return Pair(
            (res != null && res.SuccessInfo?.isSuccess == true && res.Data != null),
            res?.SuccessInfo?.message ?: ""
        )
    }

}

/*
 * Declares three suspend calls for a prospect's notes: delete, save and list.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.DeleteRecruitNoteRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCommonRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.GetRecruitNotesResponse
import jumpforward.feature.tortarex.data.entity.SaveRecruitNoteRequestBody
import jumpforward.feature.tortarex.data.entity.SaveRecruitNoteResponse

/**
 * The calls of RecruitNoteApiImpl, the remote source of this part of the prospect profile.
 */
interface NotesDataSource {
    /**
     * Only delete uses the GetRecruitBaseResponse wrapper, typed Any, so its payload has no fixed
     * shape. Save and list return their own response types.
     */
    suspend fun deleteRecruitNote(body: DeleteRecruitNoteRequestBody): GetRecruitBaseResponse<Any>?

    suspend fun saveRecruitNote(body: SaveRecruitNoteRequestBody): SaveRecruitNoteResponse?

    suspend fun getRecruitNotes(body: GetTortaRexCommonRequestBody): GetRecruitNotesResponse?
}

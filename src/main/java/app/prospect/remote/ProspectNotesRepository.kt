/*
 * Deletes, lists and saves prospect notes through NotesDataSource. Each method is a suspend
 * pass-through that returns the data source response unchanged.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.DeleteRecruitNoteRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCommonRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.GetRecruitNotesResponse
import jumpforward.feature.tortarex.data.entity.SaveRecruitNoteRequestBody
import jumpforward.feature.tortarex.data.entity.SaveRecruitNoteResponse

class ProspectNotesRepository internal constructor(
  private val dataSource: NotesDataSource
) {
    suspend fun deleteNote(request: DeleteRecruitNoteRequestBody): GetRecruitBaseResponse<Any>? {
        return dataSource.deleteRecruitNote(request)
    }

    /**
     * Listing takes the shared common request body and returns a dedicated notes response type
     * rather than the generic base response.
     */
    suspend fun getNotes(request: GetTortaRexCommonRequestBody): GetRecruitNotesResponse? {
        return dataSource.getRecruitNotes(request)
    }

    /**
     * Saving also returns its own response type.
     */
    suspend fun saveNote(request: SaveRecruitNoteRequestBody): SaveRecruitNoteResponse? {
        return dataSource.saveRecruitNote(request)
    }
}

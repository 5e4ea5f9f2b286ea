package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.DeleteRecruitNoteRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCommonRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.GetRecruitNotesResponse
import jumpforward.feature.tortarex.data.entity.SaveRecruitNoteRequestBody
import jumpforward.feature.tortarex.data.entity.SaveRecruitNoteResponse

class ProspectNotesRepository internal constructor(
  private val dataSource: ProspectNotesDataSource
) {
    suspend fun deleteNote(request: DeleteRecruitNoteRequestBody): GetRecruitBaseResponse<Any> {
        return dataSource.deleteNote(request)
    }

    /**
     * getNotes and saveNote return their own response types, while deleteNote uses the
     * GetRecruitBaseResponse wrapper.
     */
    suspend fun getNotes(request: GetTortaRexCommonRequestBody): GetRecruitNotesResponse {
        return dataSource.getNotes(request)
    }

    suspend fun saveNote(request: SaveRecruitNoteRequestBody): SaveRecruitNoteResponse {
        return dataSource.saveNote(request)
    }
}

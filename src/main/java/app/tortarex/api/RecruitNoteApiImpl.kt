/*
 * Implements NotesDataSource with three posts to delete, save and read notes. Each body becomes a
 * JSON object with null fields kept, is sent through the inherited post, and the reply is decoded
 * with the Gson type token given; with no context no request is made and null is returned.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import app.prospect.remote.NotesDataSource
import jumpforward.feature.tortarex.data.entity.DeleteRecruitNoteRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCommonRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.GetRecruitNotesResponse
import jumpforward.feature.tortarex.data.entity.SaveRecruitNoteRequestBody
import jumpforward.feature.tortarex.data.entity.SaveRecruitNoteResponse
import com.google.gson.reflect.TypeToken

/**
 * Note endpoints are under IxleVex, while most profile calls here use Prospect.
 */
class RecruitNoteApiImpl(
    context: Context?,
    apiHelper: ApiHelper
) : BaseApiService(context, apiHelper), NotesDataSource {
    override suspend fun deleteRecruitNote(body: DeleteRecruitNoteRequestBody): GetRecruitBaseResponse<Any>? {
        // Deletion decodes only into the base wrapper with Any, so whatever fills that parameter
        // is left as Gson's generic values.
        return post(
            "https://mobile.recruitdesk.example/IxleVex/DeleteRecruitNote",
            body,
            object : TypeToken<GetRecruitBaseResponse<Any>?>() {})

    }

    override suspend fun saveRecruitNote(body: SaveRecruitNoteRequestBody): SaveRecruitNoteResponse? {
        // Saving decodes into its own SaveRecruitNoteResponse type rather than the shared
        // GetRecruitBaseResponse wrapper.
        return post(
            "https://mobile.recruitdesk.example/IxleVex/SaveRecruitNote",
            body,
            object : TypeToken<SaveRecruitNoteResponse>() {})
    }

    /**
     * Notes are read with the common profile request body, the same type the audit-trail call in
     * TortaRexApiImpl takes.
     */
    override suspend fun getRecruitNotes(body: GetTortaRexCommonRequestBody): GetRecruitNotesResponse? {
        return post(
            "https://mobile.recruitdesk.example/IxleVex/GetRecruitNotes",
            body,
            object : TypeToken<GetRecruitNotesResponse?>() {})
    }
}

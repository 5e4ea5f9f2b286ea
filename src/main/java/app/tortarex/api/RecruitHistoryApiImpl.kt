/*
 * Implements HistoryDataSource with two Prospect-path posts, one for the activity type list and
 * one for history entries.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import app.prospect.remote.HistoryDataSource
import jumpforward.feature.tortarex.data.entity.GetProspectHistoryRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitHistoryEntity
import jumpforward.feature.tortarex.data.entity.RecruitHistoryFilterEntity
import com.google.gson.reflect.TypeToken

class RecruitHistoryApiImpl(
    context: Context?,
    apiHelper: ApiHelper
) : BaseApiService(context, apiHelper), HistoryDataSource {

    override suspend fun getActivityTypeList(): GetRecruitBaseResponse<RecruitHistoryFilterEntity>? {
        // The body is the literal null, so T cannot be inferred and is pinned to Unit; post then
        // builds the request with null params instead of a JSON object.
        return post<Unit, GetRecruitBaseResponse<RecruitHistoryFilterEntity>>(
            "https://mobile.recruitdesk.example/Prospect/GetActivityTypeList",
            null,
            object : TypeToken<GetRecruitBaseResponse<RecruitHistoryFilterEntity>>() {}
        )
    }

    override suspend fun getRecruitHistory(body: GetProspectHistoryRequestBody): GetRecruitBaseResponse<List<RecruitHistoryEntity?>>? {
        // List elements are nullable RecruitHistoryEntity, so a JSON null inside the array reaches
        // callers as a null entry.
        return post(
            "https://mobile.recruitdesk.example/Prospect/GetRecruitHistory",
            body,
            object : TypeToken<GetRecruitBaseResponse<List<RecruitHistoryEntity?>>?>() {})
    }
}

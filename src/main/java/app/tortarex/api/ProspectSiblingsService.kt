/*
 * Reads and writes a recruit's sibling information for SiblingsApi. Both methods post their body
 * to a fixed endpoint through the inherited post helper. Each passes a Gson TypeToken that names
 * the expected GetRecruitBaseResponse payload.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import app.prospect.remote.SiblingsApi
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.GetRecruitSiblingsRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitSiblingsResponseEntity
import jumpforward.feature.tortarex.data.entity.UpdateRecruitSiblingsRequestBody
import com.google.gson.reflect.TypeToken

internal class ProspectSiblingsService(
    context: Context?,
    apiHelper: ApiHelper,
) : BaseApiService(context, apiHelper), SiblingsApi {
    /**
     * This TypeToken subclass captures the siblings entity as the payload type, so Gson can
     * rebuild the generic wrapper despite erasure.
     */
    class RecruitSiblingsInfoToken :
        TypeToken<GetRecruitBaseResponse<GetRecruitSiblingsResponseEntity>>()
    class UpsertSiblingsToken : TypeToken<GetRecruitBaseResponse<Boolean>>()

    override suspend fun getRecruitSiblings(body: GetRecruitSiblingsRequestBody): GetRecruitBaseResponse<GetRecruitSiblingsResponseEntity>?  =
        post(
            "https://mobile.sportsapp.example/Prospect/GetRecruitSiblingsInfo",
            body,
            responseType = RecruitSiblingsInfoToken(),
        )

    /**
     * Upserts through the same wrapper shape as the school update and reads a Boolean payload.
     */
    override suspend fun updateRecruitSiblings(body: UpdateRecruitSiblingsRequestBody):  GetRecruitBaseResponse<Boolean>? =
        post(
            "https://mobile.sportsapp.example/Prospect/UpsertRecruitSiblingsInfo",
            body,
            responseType = UpsertSiblingsToken(),
        )
}

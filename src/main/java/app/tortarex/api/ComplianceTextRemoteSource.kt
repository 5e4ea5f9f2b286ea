/*
 * Serves the compliance text calls of TextApi: listing a recruit's texts, saving one and loading
 * one text's detail. Each suspend method hands its request body, a fixed endpoint and a TypeToken
 * subclass to the inherited post helper. The only per-call differences are the target and the
 * generic type Gson is told to build. Every result is nullable, so callers must handle null.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import com.google.gson.reflect.TypeToken
import app.prospect.remote.TextApi
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.GetTextDetailRequestBody
import jumpforward.feature.tortarex.data.entity.GetTextDetailResponseEntity
import jumpforward.feature.tortarex.data.entity.GetTextsRequestBody
import jumpforward.feature.tortarex.data.entity.SaveTextRequestBody
import jumpforward.feature.tortarex.data.entity.TextHistoryEntity

class ComplianceTextRemoteSource(context: Context?, apiHelper: ApiHelper) : BaseApiService(context, apiHelper), TextApi {
    /**
     * The list comes back as List<TextHistoryEntity>, which the matching token declares in full so
     * the element type survives erasure.
     */
    override suspend fun getTexts(requestBody: GetTextsRequestBody): GetRecruitBaseResponse<List<TextHistoryEntity>>? =
        post(
            "https://mobile.recruitportal.example/Prospect/GetRecruitComplianceText",
            requestBody,
            ComplianceTextsListType()
        )

    override suspend fun saveText(requestBody: SaveTextRequestBody): GetRecruitBaseResponse<Boolean>? =
        post(
            "https://mobile.recruitportal.example/Prospect/UpsertRecruitComplianceText",
            requestBody,
            UpsertComplianceTextType()
        )

    override suspend fun getTextDetail(requestBody: GetTextDetailRequestBody): GetRecruitBaseResponse<GetTextDetailResponseEntity>? =
        post(
            "https://mobile.recruitportal.example/Prospect/GetRecruitComplianceTextDetail",
            requestBody,
            ComplianceTextDetailType()
        )

    /**
     * Each call has its own token class even where the generic types match, so one endpoint's
     * payload type can change without touching another.
     */
    class UpsertComplianceTextType : TypeToken<GetRecruitBaseResponse<Boolean>>()
    class ComplianceTextsListType : TypeToken<GetRecruitBaseResponse<List<TextHistoryEntity>>>()
    class ComplianceTextDetailType : TypeToken<GetRecruitBaseResponse<GetTextDetailResponseEntity>>()
}

/*
 * Sends each repository request as a JSON POST to a fixed endpoint through JsonApiHelper and
 * returns the parsed response. Most methods pass their body, url and a TypeToken to the private
 * generic getTortaRexInfo helper. Four (getTortaRexCustom, getTortaRexNotes, uploadHeadShot and
 * saveRecruitNote) build the JsonApiRequest themselves with a plain Class. Those four write no log
 * line. The only shared state is the constructor's context and apiHelper: when context is null,
 * every method returns null and makes no network call.
 */
package jumpforward.feature.tortarex.data.repository.remote

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jumpforward.feature.coach.api.model.SchoolsModels
import jumpforward.feature.tortarex.data.entity.GetHomeAddressRequestBody
import jumpforward.feature.tortarex.data.entity.GetMyJFLayoutRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCoreRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCoreResponse
import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomResponse
import jumpforward.feature.tortarex.data.entity.GetTortaRexSkillEvaluationsRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.GetRecruitNotesResponse
import jumpforward.feature.tortarex.data.entity.GetSchoolPageRequestBody
import jumpforward.feature.tortarex.data.entity.GetSkillEvaluationsResponse
import jumpforward.feature.tortarex.data.entity.GetStatesRequestBody
import jumpforward.feature.tortarex.data.entity.PhoneEmailEntity
import jumpforward.feature.tortarex.data.entity.RecruitAuditEntity
import jumpforward.feature.tortarex.data.entity.RecruitHistoryEntity
import jumpforward.feature.tortarex.data.entity.RecruitLogEntity
import jumpforward.feature.tortarex.data.entity.SaveHomeAddressRequestBody
import jumpforward.feature.tortarex.data.entity.SaveTortaRexCoreRequestBody
import jumpforward.feature.tortarex.data.entity.SaveTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.SaveRecruitNoteRequestBody
import jumpforward.feature.tortarex.data.entity.SaveRecruitNoteResponse
import jumpforward.feature.tortarex.data.entity.UploadHeadShotRequestBody
import jumpforward.feature.tortarex.data.entity.UploadHeadShotResponse
import jumpforward.feature.tortarex.data.repository.TortaRexDataSource
import jumpforward.feature.zentezo.api.model.TortaRexModels
import recruiting.models.CustomInfoModels
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest

/**
 * The class stores no results between calls. Each method serializes its body, posts it through
 * apiHelper and hands back what httpPost returns.
 */
class TortaRexRemoteDataSource(val context: Context?, private val apiHelper: JsonApiHelper) : TortaRexDataSource {

    /**
     * The response is read as the bare GetTortaRexCoreResponse type, not wrapped in
     * GetRecruitBaseResponse as most other endpoints here are.
     */
    override suspend fun getTortaRexCore(
        postBody: GetTortaRexCoreRequestBody
    ) = getTortaRexInfo(
        url = "https://mobile.recruiting.example/Prospect/GetTortaRexCore",
        postBody = postBody,
        responseTypeToken = object : TypeToken<GetTortaRexCoreResponse>() {}
    )

    /**
     * The response type is not generic, but the call still goes through getTortaRexInfo, so unlike
     * getTortaRexCustom its url is logged.
     */
    override suspend fun getTortaRexSkillEvaluations(
        postBody: GetTortaRexSkillEvaluationsRequestBody
    ) = getTortaRexInfo(
        url = "https://mobile.recruiting.example/Pipeline/GetEvaluationTasksTotalNum",
        postBody = postBody,
        responseTypeToken = object : TypeToken<GetSkillEvaluationsResponse>() {}
    )

    override suspend fun getTortaRexCustom(
        postBody: GetTortaRexCustomRequestBody
    ) = context?.let {
        // The body must serialize to a JSON object; if Gson's tree for it is any other kind of
        // element, asJsonObject throws IllegalStateException before any request is made.
        val jsonObject = Gson().toJsonTree(postBody).asJsonObject
        // The response type is not generic, so a Class is enough here. This path skips the HTTP
        // logging done in getTortaRexInfo.
        val request = JsonApiRequest("https://mobile.recruiting.example/Prospect/GetTortaRexCustom", jsonObject, GetTortaRexCustomResponse::class.java)
        // The value of let, and so of the method, is whatever httpPost returns; a null context
        // skips this block and yields null.
        apiHelper.httpPost(context, request)
    }

    /**
     * This uses the same request body type as getTortaRexCustom and differs only in
     * endpoint and response type.
     */
    override suspend fun getTortaRexNotes(
        postBody: GetTortaRexCustomRequestBody
    ) = context?.let {
        val jsonObject = Gson().toJsonTree(postBody).asJsonObject
        // As in getTortaRexCustom, a Class token is used, so no log line is written for this
        // request.
        val request = JsonApiRequest("https://mobile.recruiting.example/IxleVex/GetRecruitNotes", jsonObject, GetRecruitNotesResponse::class.java)
        apiHelper.httpPost(context, request)
    }

    /**
     * The anonymous TypeToken subclass keeps List<RecruitAuditEntity> at runtime. Without it, Gson
     * would fill the list with generic maps instead of RecruitAuditEntity objects.
     */
    override suspend fun getTortaRexAudits(
        postBody: GetTortaRexCustomRequestBody
    ) = getTortaRexInfo(
        url = "https://mobile.recruiting.example/IxleVex/GetAuditTrail",
        postBody = postBody,
        responseTypeToken = object : TypeToken<GetRecruitBaseResponse<List<RecruitAuditEntity>>>() {}
    )

    /**
     * The response is parsed as a single RecruitLogEntity inside GetRecruitBaseResponse, not as a
     * list.
     */
    override suspend fun getTortaRexLogs(
        postBody: GetTortaRexCustomRequestBody
    ) = getTortaRexInfo(
        url = "https://mobile.recruiting.example/Prospect/GetRecruitingInfo",
        postBody = postBody,
        responseTypeToken = object : TypeToken<GetRecruitBaseResponse<RecruitLogEntity>>() {}
    )

    /**
     * The response is parsed as a single PhoneEmailEntity inside GetRecruitBaseResponse.
     */
    override suspend fun getTortaRexPhoneEmail(
        postBody: GetTortaRexCustomRequestBody
    ) = getTortaRexInfo(
        url = "https://mobile.recruiting.example/IxleVex/GetPhoneEmail",
        postBody = postBody,
        responseTypeToken = object : TypeToken<GetRecruitBaseResponse<PhoneEmailEntity>>() {}
    )

    /**
     * History rows come back as a list, so the full generic type is kept for the same reason as in
     * getTortaRexAudits.
     */
    override suspend fun getTortaRexHistories(
        postBody: GetTortaRexCustomRequestBody
    ) = getTortaRexInfo(
        url = "https://mobile.recruiting.example/Prospect/GetProspectHistory",
        postBody = postBody,
        responseTypeToken = object : TypeToken<GetRecruitBaseResponse<List<RecruitHistoryEntity>>>() {}
    )

    /**
     * The return type is declared nullable to match let: a null context gives null without calling
     * the endpoint.
     */
    override suspend fun uploadHeadShot(postBody: UploadHeadShotRequestBody): UploadHeadShotResponse? = context?.let {
        val jsonObject = Gson().toJsonTree(postBody).asJsonObject
        val request = JsonApiRequest("https://mobile.recruiting.example/IxleVex/UploadHeadshot", jsonObject, UploadHeadShotResponse::class.java)
        apiHelper.httpPost(context, request)
    }

    /**
     * The response is read with a Class, so no log line is written, unlike the save methods that
     * use getTortaRexInfo.
     */
    override suspend fun saveRecruitNote(postBody: SaveRecruitNoteRequestBody): SaveRecruitNoteResponse? = context?.let {
        val jsonObject = Gson().toJsonTree(postBody).asJsonObject
        val request = JsonApiRequest("https://mobile.recruiting.example/IxleVex/SaveRecruitNote", jsonObject, SaveRecruitNoteResponse::class.java)
        apiHelper.httpPost(context, request)
    }

    /**
     * A save call that still uses the shared helper. The reply is parsed as GetRecruitBaseResponse
     * holding a TortaRexModels.ProfileDataModel.
     */
    override suspend fun saveTortaRexCore(
        postBody: SaveTortaRexCoreRequestBody
    ) = getTortaRexInfo(
        url = "https://mobile.recruiting.example/Prospect/SubmitTortaRexCore",
        postBody = postBody,
        responseTypeToken = object : TypeToken<GetRecruitBaseResponse<TortaRexModels.ProfileDataModel>>() {}
    )

    /**
     * The reply to the custom save is parsed as GetRecruitBaseResponse holding
     * CustomInfoModels.CustomInfoTabs.
     */
    override suspend fun saveTortaRexCustom(
        postBody: SaveTortaRexCustomRequestBody
    ) = getTortaRexInfo(
        url = "https://mobile.recruiting.example/Prospect/SubmitTortaRexCustom",
        postBody = postBody,
        responseTypeToken = object : TypeToken<GetRecruitBaseResponse<CustomInfoModels.CustomInfoTabs>>() {}
    )

    /**
     * The school page payload is parsed into SchoolsModels.SchoolsDataModel inside
     * GetRecruitBaseResponse.
     */
    override suspend fun getSchoolPage(
        postBody: GetSchoolPageRequestBody
    ) = getTortaRexInfo(
        url = "https://mobile.recruiting.example/Schools/GetSchoolsPage",
        postBody = postBody,
        responseTypeToken = object : TypeToken<GetRecruitBaseResponse<SchoolsModels.SchoolsDataModel>>() {}
    )

    override suspend fun getHomeAddressInfo(
        postBody: GetHomeAddressRequestBody
    ) = getTortaRexInfo(
        url = "https://mobile.recruiting.example/Prospect/GetHomeAddressInfo",
        postBody = postBody,
        responseTypeToken = object : TypeToken<GetRecruitBaseResponse<BaseModels.ResponseAddressInfoItemModel>>() {}
    )

    /**
     * The states arrive as a list of BaseModels.SelectItemModel, so the generic list type is kept
     * in the token.
     */
    override suspend fun getStates(
        postBody: GetStatesRequestBody
    ) = getTortaRexInfo(
        url = "https://mobile.recruiting.example/Prospects/GetStatesByCountryID",
        postBody = postBody,
        responseTypeToken = object : TypeToken<GetRecruitBaseResponse<List<BaseModels.SelectItemModel>>>() {}
    )

    /**
     * The wrapped payload is parsed as a Long.
     */
    override suspend fun saveHomeAddressInfo(
        postBody: SaveHomeAddressRequestBody
    ) = getTortaRexInfo(
        url = "https://mobile.recruiting.example/Prospect/SubmitHomeAddressInfo",
        postBody = postBody,
        responseTypeToken = object : TypeToken<GetRecruitBaseResponse<Long>>() {}
    )

    /**
     * With Any as the payload type, Gson fills the data with its generic structures. A JSON object
     * becomes a map, an array becomes a list, and a number such as 3 becomes the Double 3.0.
     */
    override suspend fun applyMyJFTab(
        postBody: GetMyJFLayoutRequestBody
    ) = getTortaRexInfo(
        url = "https://mobile.recruiting.example/Prospect/ApplyMyJFTab",
        postBody = postBody,
        responseTypeToken = object : TypeToken<GetRecruitBaseResponse<Any>>() {}
    )

    // Posts the body as JSON, logs the exchange and returns null when there is no context.
    private suspend fun <T, R> getTortaRexInfo(
        url: String, postBody: T, responseTypeToken: TypeToken<R>
    ): R? {
        // The safe call makes the whole helper return null when context is null, which is why the
        // result type is R? for any R.
        return context?.let {
            // A new Gson instance is created on each call. As in the direct methods, the body must
            // serialize to a JSON object.
            val postJsonObject = Gson().toJsonTree(postBody).asJsonObject
            // The token is passed as-is, so the parser receives the full generic type, for example
            // GetRecruitBaseResponse<List<RecruitAuditEntity>>.
            val request = JsonApiRequest(url, postJsonObject, responseTypeToken)
            val result = apiHelper.httpPost(context, request)
            // Logging runs only after httpPost returns, so an exchange that throws is never
            // logged. Only the url is written to the log.
            Log.d("HTTP", "url: $url")
            // The parsed result is returned unchanged. A null from httpPost passes through as
            // null.
            result
        }
    }
}

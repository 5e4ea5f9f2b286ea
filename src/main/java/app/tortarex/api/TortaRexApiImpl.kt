/*
 * Implements TortaRexApi with seven posts spread over the Prospect, Pipeline and IxleVex paths.
 * Six go through the private post, which encodes the body with a default Gson and hands a
 * JsonBodyRequest to apiHelper; getTortaRexCustom builds its request inline. Every call returns
 * null without reaching apiHelper when context is null.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.prospect.remote.TortaRexApi
import jumpforward.feature.tortarex.data.entity.GetMyJFLayoutRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCommonRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCoreRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCoreResponse
import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomResponse
import jumpforward.feature.tortarex.data.entity.GetTortaRexSkillEvaluationsRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.GetSkillEvaluationsResponse
import jumpforward.feature.tortarex.data.entity.RecruitAuditEntity
import jumpforward.feature.tortarex.data.entity.SaveTortaRexCoreRequestBody
import jumpforward.feature.tortarex.data.entity.SaveTortaRexCustomRequestBody
import com.google.gson.Gson
import recruit.models.RecruitProfileModels
import recruiting.models.CustomInfoModels
import com.google.gson.reflect.TypeToken

/**
 * This class does not extend BaseApiService. Its own post always serializes the body, with no null
 * check. It builds the serializer from Gson rather than the GsonBuilder().serializeNulls().create() chain.
 */
class TortaRexApiImpl(
    val context: Context?,
    private val apiHelper: ApiHelper
) : TortaRexApi {

    /**
     * Serializes [body] to JSON and sends it to [url]; returns null when there is no context.
     */
    private suspend inline fun <T, reified R> post(url: String, body: T, responseType: TypeToken<R>): R? {
        // run makes the context the receiver, so this inside the block is the Context handed to
        // execute.
        return context?.run {
            // A default Gson leaves out null fields, so a property left null is absent from the
            // JSON rather than sent as null as in BaseApiService; asJsonObject throws if the body
            // encodes to anything but an object.
            val requestParams = Gson().toJsonTree(body).asJsonObject
            apiHelper.execute(this, JsonBodyRequest(url, requestParams, responseType))
        }
    }
    override suspend fun getMyJFLayout(body: GetMyJFLayoutRequestBody): GetRecruitBaseResponse<Any?>? {
        // The endpoint is ApplyMyJFTab even though the method is named as a layout read.
        val url = "https://mobile.recruitdesk.example/Prospect/ApplyMyJFTab"
        return post(url, body, object : TypeToken<GetRecruitBaseResponse<Any?>>(){})
    }

    override suspend fun getTortaRexSkillEvaluations(body: GetTortaRexSkillEvaluationsRequestBody): GetSkillEvaluationsResponse? {
        // Posts to GetEvaluationTasksTotalNum under the Pipeline path, the only call here outside
        // Prospect and IxleVex.
        val url = "https://mobile.recruitdesk.example/Pipeline/GetEvaluationTasksTotalNum"
        return post(url, body, object : TypeToken<GetSkillEvaluationsResponse>(){})
    }

    override suspend fun getTortaRexCommon(body: GetTortaRexCommonRequestBody): GetRecruitBaseResponse<List<RecruitAuditEntity?>>? {
        // Despite the method name, this reads GetAuditTrail, decoded as a list whose entries may
        // be null.
        val url = "https://mobile.recruitdesk.example/IxleVex/GetAuditTrail"
        return post(url, body, object : TypeToken<GetRecruitBaseResponse<List<RecruitAuditEntity?>>>(){})
    }

    override suspend fun saveTortaRexCustom(body: SaveTortaRexCustomRequestBody): GetRecruitBaseResponse<CustomInfoModels.CustomInfoTabs>? {
        // Both saves decode into models from the CustomInfoModels and RecruitProfileModels
        // packages rather than the entity package the requests come from.
        val url = "https://mobile.recruitdesk.example/Prospect/SubmitTortaRexCustom"
        return post(url, body, object : TypeToken<GetRecruitBaseResponse<CustomInfoModels.CustomInfoTabs>>(){})
    }

    override suspend fun saveTortaRexCore(body: SaveTortaRexCoreRequestBody): GetRecruitBaseResponse<RecruitProfileModels.RecruitProfile>? {
        val url = "https://mobile.recruitdesk.example/Prospect/SubmitTortaRexCore"
        return post(url, body, object : TypeToken<GetRecruitBaseResponse<RecruitProfileModels.RecruitProfile>>(){})
    }

    override suspend fun getTortaRexCustom(body: GetTortaRexCustomRequestBody): GetTortaRexCustomResponse? {
        val url = "https://mobile.recruitdesk.example/Prospect/GetTortaRexCustom"
        return context?.run {
            val requestParams = Gson().toJsonTree(body).asJsonObject
            // The request is built with the response class instead of a type token.
            val request = JsonBodyRequest(url, requestParams, GetTortaRexCustomResponse::class.java)
            // The result is cast to the response type; a non-null value of another type throws
            // ClassCastException, and null passes through as null.
            apiHelper.execute(this, request) as GetTortaRexCustomResponse?
        }
    }

    override suspend fun getTortaRexCore(body: GetTortaRexCoreRequestBody): GetTortaRexCoreResponse? {
        val url = "https://mobile.recruitdesk.example/Prospect/GetTortaRexCore"
        // The core and custom reads differ in form: this one goes through post with a token,
        // getTortaRexCustom uses the class form inline.
        return post(url, body, object : TypeToken<GetTortaRexCoreResponse>(){})
    }
}

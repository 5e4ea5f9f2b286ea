/*
 * Builds and sends the prospect-filter requests behind FilterService. Each method serializes its
 * body with a new Gson instance into a JSON object. It pairs that object with one endpoint and the
 * class to parse the reply into, then hands the resulting JsonBodyRequest to performRequest.
 * performRequest is the only path to ApiHelper and carries the shared context rule, so every
 * method returns null without any call when context is null. No state is kept between calls, so
 * the methods can be called in any order.
 */
package app.prospects.remote

import android.content.Context
import app.coach.prospects.FilterService
import app.download.ApiHelper
import app.download.JsonBodyRequest
import jumpforward.feature.coach.data.entity.ApplyFilterRequestBody
import jumpforward.feature.coach.data.entity.ApplyFilterResponse
import jumpforward.feature.coach.data.entity.GetFilterRequestBody
import jumpforward.feature.coach.data.entity.GetFilterResponse
import jumpforward.feature.coach.data.entity.GetPageRequestBody
import jumpforward.feature.coach.data.entity.GetSavedFilterResponse
import jumpforward.feature.coach.data.entity.GetSkillFormOptionsRequestBody
import jumpforward.feature.coach.data.entity.GetSkillFormOptionsResponse
import jumpforward.feature.coach.data.entity.GetSkillFormQaResponse
import com.google.gson.Gson

class ProspectFilterRemoteDataSource(
    val context: Context?,
    private val apiHelper: ApiHelper
) : FilterService {

    /**
     * Calls apiHelper.execute only when context is non-null. A null context short-circuits the let
     * and yields null, so a null return from any method here can mean the context was missing
     * rather than anything about the request.
     */
    private suspend fun <T> performRequest(
        apiRequest: JsonBodyRequest<T>
    ): T? = context?.let {
        apiHelper.execute(it, apiRequest)
    }

    override suspend fun applyFilter(
        body: ApplyFilterRequestBody
    ): ApplyFilterResponse? {
        val apiRequest = JsonBodyRequest(
            "https://mobile.service.example/Prospects/SubmitProspectsFilter",
            Gson().toJsonTree(body).asJsonObject,
            ApplyFilterResponse::class.java
        )
        return performRequest(apiRequest)
    }

    /**
     * Takes the same request body type as getSkillFormOptions and refreshSkillFormOptions, but
     * parses the reply into GetSkillFormQaResponse.
     */
    override suspend fun getSkillFormQa(
        body: GetSkillFormOptionsRequestBody
    ): GetSkillFormQaResponse? {
        val apiRequest = JsonBodyRequest(
            "https://mobile.service.example/Prospects/GetProspectsFilterSkillFormDropDownQA",
            Gson().toJsonTree(body).asJsonObject,
            GetSkillFormQaResponse::class.java
        )
        return performRequest(apiRequest)
    }

    /**
     * Shares both request and response types with refreshSkillFormOptions and differs only in the
     * endpoint, so swapping calls to the two would still compile.
     */
    override suspend fun getSkillFormOptions(
        body: GetSkillFormOptionsRequestBody
    ): GetSkillFormOptionsResponse? {
        val apiRequest =  JsonBodyRequest(
            "https://mobile.service.example/Prospects/GetProspectsFilterSkillFormDropDownByQuestion",
            Gson().toJsonTree(body).asJsonObject,

            GetSkillFormOptionsResponse::class.java
        )
        return performRequest(apiRequest)
    }

    /**
     * getFilter, getFilterPage and getFilterSummary all parse into GetFilterResponse, so a change
     * to that class affects all three.
     */
    override suspend fun getFilter(body: GetFilterRequestBody): GetFilterResponse? {
        val apiRequest =  JsonBodyRequest(
            "https://mobile.service.example/Prospects/GetProspectsFilterV2",
            Gson().toJsonTree(body).asJsonObject,
            GetFilterResponse::class.java
        )
        return performRequest(apiRequest)
    }

    /**
     * getSavedFilters and getSavedFilterDetail both take GetFilterRequestBody and parse into
     * GetSavedFilterResponse, differing only in the endpoint they target.
     */
    override suspend fun getSavedFilters(body: GetFilterRequestBody): GetSavedFilterResponse? {
        val apiRequest =  JsonBodyRequest(
            "https://mobile.service.example/Prospects/GetProspectsFilterSportEventOptions",
            Gson().toJsonTree(body).asJsonObject,
            GetSavedFilterResponse::class.java
        )
        return performRequest(apiRequest)
    }

    override suspend fun getSavedFilterDetail(body: GetFilterRequestBody): GetSavedFilterResponse? {
        val apiRequest = JsonBodyRequest(
            "https://mobile.service.example/Prospects/GetProspectsSavedFilter",
            Gson().toJsonTree(body).asJsonObject,
            GetSavedFilterResponse::class.java
        )
        return performRequest(apiRequest)
    }

    /**
     * Targets the same page endpoint as ProspectsRemoteDataSource.getProspectsPage, but sends
     * GetPageRequestBody and parses into GetFilterResponse instead of that class's page types.
     */
    override suspend fun getFilterPage(body: GetPageRequestBody): GetFilterResponse? {
        val apiRequest = JsonBodyRequest(
            "https://mobile.service.example/Prospects/GetProspectsPage",
            Gson().toJsonTree(body).asJsonObject,
            GetFilterResponse::class.java
        )

        return performRequest(apiRequest)
    }

    override suspend fun getFilterSummary(body: GetFilterRequestBody): GetFilterResponse? {
        val apiRequest = JsonBodyRequest(
            "https://mobile.service.example/Prospects/GetProspectsNamedFilter",
            Gson().toJsonTree(body).asJsonObject,
            GetFilterResponse::class.java
        )
        return performRequest(apiRequest)
    }

    //get skill fom data
    override suspend fun refreshSkillFormOptions(
        body: GetSkillFormOptionsRequestBody
    ): GetSkillFormOptionsResponse? {
        // Uses the same types as getSkillFormOptions but a different endpoint, so keep the two
        // endpoints distinct when editing either method.
        val apiRequest = JsonBodyRequest(
            "https://mobile.service.example/Prospects/GetProspectsFilterSkillFormDropDownByNumber",
            Gson().toJsonTree(body).asJsonObject,
            GetSkillFormOptionsResponse::class.java
        )
        return performRequest(apiRequest)
    }
}

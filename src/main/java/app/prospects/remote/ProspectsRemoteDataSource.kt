/*
 * Sends the prospect list and bulk-action requests for ProspectService: paging, conversion,
 * archiving and an academic-year lookup. Each method turns its request body into a JSON object
 * with a new Gson instance. It wraps that object in a JsonBodyRequest with its endpoint and
 * response class, then passes it to performRequest, which returns null when context is null.
 */
package app.prospects.remote

import android.content.Context
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.coach.prospects.ProspectService
import jumpforward.feature.coach.data.entity.ArchiveProspectsRequestBody
import jumpforward.feature.coach.data.entity.ArchiveProspectsResponse
import jumpforward.feature.coach.data.entity.ConvertProspectsRequestBody
import jumpforward.feature.coach.data.entity.ConvertProspectsResponse
import jumpforward.feature.coach.data.entity.GetAcademicYearsRequestBody
import jumpforward.feature.coach.data.entity.GetAcademicYearsResponse
import jumpforward.feature.coach.data.entity.GetProspectsPageRequest
import jumpforward.feature.coach.data.entity.GetProspectsPageResponse
import com.google.gson.Gson

class ProspectsRemoteDataSource(
    val context: Context?,
    private val apiHelper: ApiHelper
) : ProspectService {

    /**
     * When context is null, nothing is sent and the result is null. Otherwise the result is
     * whatever apiHelper.execute returns for the request.
     */
    private suspend fun <T> performRequest(apiRequest: JsonBodyRequest<T>): T? {
        return context?.let { apiHelper.execute(it, apiRequest) }
    }

    override suspend fun convertProspects(
        requestBody: ConvertProspectsRequestBody
    ): ConvertProspectsResponse? {
        // The request body is sent exactly as Gson serializes it, and no identifier fields are
        // added here, unlike in saveProspectInfo.
        val apiRequest = JsonBodyRequest(
            "https://mobile.service.example/Prospects/ConvertPSAsToSAs",
            Gson().toJsonTree(requestBody).asJsonObject,
            ConvertProspectsResponse::class.java
        )
        return performRequest(apiRequest)
    }

    override suspend fun getProspectsPage(
        requestBody: GetProspectsPageRequest
    ): GetProspectsPageResponse? {
        // Targets the same page endpoint as ProspectFilterRemoteDataSource.getFilterPage, but
        // sends GetProspectsPageRequest and parses into GetProspectsPageResponse.
        val apiRequest = JsonBodyRequest(
            "https://mobile.service.example/Prospects/GetProspectsPage",
            Gson().toJsonTree(requestBody).asJsonObject,
            GetProspectsPageResponse::class.java
        )
        return performRequest(apiRequest)
    }

    override suspend fun archiveProspects(
        requestBody: ArchiveProspectsRequestBody
    ): ArchiveProspectsResponse? {
        val apiRequest = JsonBodyRequest(
            "https://mobile.service.example/Prospects/ArchiveRecruits",
            Gson().toJsonTree(requestBody).asJsonObject,
            ArchiveProspectsResponse::class.java
        )
        return performRequest(apiRequest)
    }

    override suspend fun getAcademicYears(
        requestBody: GetAcademicYearsRequestBody
    ): GetAcademicYearsResponse? {
        val apiRequest = JsonBodyRequest(
            "https://mobile.service.example/Prospects/GetInstitutionAcademicYearsForPSAtoSAConversion",
            Gson().toJsonTree(requestBody).asJsonObject,
            GetAcademicYearsResponse::class.java
        )
        return performRequest(apiRequest)
    }
}

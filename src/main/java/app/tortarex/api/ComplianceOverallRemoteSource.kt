/*
 * Fetches a recruit's overall compliance data for ComplianceOverallDataSource with one suspend
 * call that posts the request body through the inherited helper and returns its nullable parsed
 * envelope.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import com.google.gson.reflect.TypeToken
import app.prospect.remote.ComplianceOverallDataSource
import jumpforward.feature.tortarex.data.entity.GetComplianceOverallRequestBody
import jumpforward.feature.tortarex.data.entity.GetComplianceOverallResponseEntity
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse

class ComplianceOverallRemoteSource(context: Context?, apiHelper: ApiHelper) :
    BaseApiService(context, apiHelper), ComplianceOverallDataSource {

    override suspend fun getComplianceOverallData(requestBody: GetComplianceOverallRequestBody): GetRecruitBaseResponse<GetComplianceOverallResponseEntity>? =
        post(
            "https://mobile.recruitportal.example/Prospect/GetComplianceOverallData",
            requestBody,
            ComplianceOverallType()
        )

    /**
     * Subclassing TypeToken keeps the nested generic arguments past erasure, so Gson can build the
     * data as GetComplianceOverallResponseEntity.
     */
    class ComplianceOverallType :
        TypeToken<GetRecruitBaseResponse<GetComplianceOverallResponseEntity>>()
}

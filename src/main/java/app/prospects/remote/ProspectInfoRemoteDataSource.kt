/*
 * Sends the add-prospect requests for AddProspectInfoService through a null-context guard.
 * getAddProspectInfo sends its body exactly as Gson serializes it. saveProspectInfo first adds at
 * most one identifier field to the JSON before building the request.
 */
package app.prospects.remote

import android.content.Context
import app.coach.prospects.AddProspectInfoService
import app.download.ApiHelper
import app.download.JsonBodyRequest
import jumpforward.feature.coach.data.entity.GetAddProspectInfoRequestBody
import jumpforward.feature.coach.data.entity.GetAddProspectInfoResponse
import jumpforward.feature.coach.data.entity.SubmitAddProspectInfoResponse
import jumpforward.feature.coach.data.entity.SubmitAddProspectRequestBody
import com.google.gson.Gson

class ProspectInfoRemoteDataSource(
    val context: Context?,
    private val apiHelper: ApiHelper
) : AddProspectInfoService {

    /**
     * Returns null without contacting ApiHelper when context is null.
     */
    private suspend fun <T> performRequest(
        apiRequest: JsonBodyRequest<T>
    ): T? = context?.let {
        apiHelper.execute(it, apiRequest)
    }

    override suspend fun saveProspectInfo(
        body: SubmitAddProspectRequestBody,
        hsid: Int?,
        cId: Int?
    ): SubmitAddProspectInfoResponse? {
        // Calling addProperty on this tree replaces any member of the same name serialized from
        // body. For example, hsid = 12 with cId = 7 adds only HSID 12, and hsid = null with cId =
        // 7 adds CID 7. When both are null, nothing is added and the body is sent as serialized.
        val params = Gson().toJsonTree(body).asJsonObject
        // HSID takes precedence; CID is only sent when no HSID is given
        hsid?.let {
            params.addProperty("HSID", it)
        } ?: cId?.let {
            params.addProperty("CID", it)
        }
        val apiRequest = JsonBodyRequest(
            "https://mobile.service.example/Prospects/SubmitAddProspectInfo",
            params,
            SubmitAddProspectInfoResponse::class.java
        )
        return performRequest(apiRequest)
    }

    override suspend fun getAddProspectInfo(
        body: GetAddProspectInfoRequestBody
    ): GetAddProspectInfoResponse? {
        val apiRequest = JsonBodyRequest(
            "https://mobile.service.example/Prospects/GetAddProspectInfo",
            Gson().toJsonTree(body).asJsonObject,
            GetAddProspectInfoResponse::class.java
        )
        return performRequest(apiRequest)
    }
}

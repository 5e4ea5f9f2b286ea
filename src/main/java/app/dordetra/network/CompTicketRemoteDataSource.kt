/*
 * Sends four kinds of comp-ticket requests to a remote service. Each method turns its body into a
 * JSON object with Gson, wraps it in a JsonBodyRequest with the endpoint and the response class,
 * and passes it to apiHelper.execute together with the context. All four methods use only the
 * context and apiHelper given at construction, and none keeps state between calls. When context is
 * null, nothing is sent and the method returns null, so a null result can mean either that there
 * was no context or that execute returned null.
 */
package app.dordetra.network

import android.content.Context
import app.dordetra.data.CompTicketRemoteApi
import app.download.ApiHelper
import app.download.JsonBodyRequest
import jumpforward.feature.dordetra.domain.models.FetchRequestInfoBody
import jumpforward.feature.dordetra.domain.models.FetchRequestInfoResponse
import jumpforward.feature.dordetra.domain.models.GetNewCompTicketRequestDetailRequestBody
import jumpforward.feature.dordetra.domain.models.GetNewCompTicketRequestDetailResponse
import jumpforward.feature.dordetra.domain.models.UpdateRequestInfoBody
import jumpforward.feature.dordetra.domain.models.UpdateRequestInfoResponse
import jumpforward.feature.dordetra.domain.models.UpdateRequestsStatusBody
import jumpforward.feature.dordetra.domain.models.UpdateRequestsStatusResponse
import com.google.gson.Gson

open class CompTicketRemoteDataSource(val context: Context?, private val apiHelper: ApiHelper) :
    CompTicketRemoteApi {

    override suspend fun fetchRequestInfo(requestBody: FetchRequestInfoBody): FetchRequestInfoResponse? {
        // Because let is inline, the return inside the lambda returns from fetchRequestInfo
        // itself, so the trailing return null runs only when context is null.
        context?.let {

            // Each call builds a new Gson instance; asJsonObject throws if the serialized tree is
            // not a JSON object.
            val body = Gson().toJsonTree(requestBody).asJsonObject

            // The class argument names the type the response is parsed into, and it must agree
            // with the type parameter for execute to return that type.
            val request =
                JsonBodyRequest<FetchRequestInfoResponse>(
                    "https://mobile.tickets.example/DordeTra/GetCompTicketRequestDetail",
                    body,
                    FetchRequestInfoResponse::class.java
                )

            return apiHelper.execute(it, request)
        }

        return null
    }

    /**
     * Same flow as fetchRequestInfo, but it posts to the status-update endpoint and yields
     * UpdateRequestsStatusResponse.
     */
    override suspend fun updateRequestsStatus(requestBody: UpdateRequestsStatusBody): UpdateRequestsStatusResponse? {
        context?.let {
            val body = Gson().toJsonTree(requestBody).asJsonObject

            val request =
                JsonBodyRequest<UpdateRequestsStatusResponse>(
                    "https://mobile.tickets.example/DordeTra/UpdateStatus",
                    body,
                    UpdateRequestsStatusResponse::class.java
                )

            return apiHelper.execute(it, request)
        }

        return null
    }

    /**
     * Same flow again, posting the edited request details and yielding UpdateRequestInfoResponse.
     */
    override suspend fun updateRequestInfo(requestBody: UpdateRequestInfoBody): UpdateRequestInfoResponse? {
        context?.let {
            val body = Gson().toJsonTree(requestBody).asJsonObject

            val request =
                JsonBodyRequest<UpdateRequestInfoResponse>(
                    "https://mobile.tickets.example/DordeTra/UpdateCompTicketRequestDetail",
                    body,
                    UpdateRequestInfoResponse::class.java
                )

            return apiHelper.execute(it, request)
        }

        return null
    }

    /**
     * Uses a different endpoint from fetchRequestInfo, with its own body and response types, but
     * follows the same null-context rule.
     */
    override suspend fun getNewCompTicketRequestDetail(requestBody: GetNewCompTicketRequestDetailRequestBody): GetNewCompTicketRequestDetailResponse? {
        context?.let {

            val body = Gson().toJsonTree(requestBody).asJsonObject

            val request =
                JsonBodyRequest<GetNewCompTicketRequestDetailResponse>(
                    "https://mobile.tickets.example/DordeTra/GetNewCompTicketRequestDetail",
                    body,
                    GetNewCompTicketRequestDetailResponse::class.java
                )

            return apiHelper.execute(it, request)
        }

        return null
    }
}

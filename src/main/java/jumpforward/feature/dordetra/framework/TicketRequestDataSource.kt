/*
 * Sends this feature's requests to a remote JSON API. Each method turns its body into a Gson JSON
 * object, wraps it in a JsonApiRequest with an endpoint and a response class, and posts it through
 * the injected JsonApiHelper. All three methods follow the same shape, so a null context or a null
 * reply gives a default-constructed response rather than null. The methods are suspend functions,
 * so they must be called from a coroutine.
 */
package jumpforward.feature.dordetra.framework

import android.content.Context

import com.google.gson.Gson

import jumpforward.feature.dordetra.data.DordeTraRequestDataSource
import jumpforward.feature.dordetra.domain.models.FetchRequestInfoBody
import jumpforward.feature.dordetra.domain.models.FetchRequestInfoResponse
import jumpforward.feature.dordetra.domain.models.UpdateRequestInfoBody
import jumpforward.feature.dordetra.domain.models.UpdateRequestInfoResponse
import jumpforward.feature.dordetra.domain.models.UpdateRequestsStatusBody
import jumpforward.feature.dordetra.domain.models.UpdateRequestsStatusResponse
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest

/**
 * The context is nullable, and when it is null no request is built or sent.
 */
class TicketRequestDataSource(
    val context: Context?,
    private val apiHelper: JsonApiHelper
): DordeTraRequestDataSource{

    override suspend fun updateRequestsStatus(postBody: UpdateRequestsStatusBody): UpdateRequestsStatusResponse {
        // With a null context or no reply an empty response (no SuccessInfo) is returned. The return inside let exits
        // the function with the helper's result.
        return context?.let { context ->
            val json = Gson().toJsonTree(postBody).asJsonObject
            // The third argument tells the helper which class to parse the reply into.
            val request = JsonApiRequest<UpdateRequestsStatusResponse>(
                    "https://api.dordetra.example/DordeTra/UpdateStatus",
                    json,
                    UpdateRequestsStatusResponse::class.java
                )
            return apiHelper.httpPost(context, request) ?: UpdateRequestsStatusResponse()
        } ?: UpdateRequestsStatusResponse()
    }

    /**
     * Follows the same pattern as updateRequestsStatus, but for the request detail endpoint.
     */
    override suspend fun fetchRequestInfo(postBody: FetchRequestInfoBody): FetchRequestInfoResponse {
        return context?.let { context ->
            val json = Gson().toJsonTree(postBody).asJsonObject
            val request = JsonApiRequest<FetchRequestInfoResponse>(
                "https://api.dordetra.example/DordeTra/GetCompTicketRequestDetail",
                json,
                FetchRequestInfoResponse::class.java
            )
            // This return leaves fetchRequestInfo directly, so the outer elvis only applies when
            // the context is null.
            return apiHelper.httpPost(context, request) ?: FetchRequestInfoResponse()
        } ?: FetchRequestInfoResponse()
    }

    /**
     * A caller cannot tell a skipped call from an empty reply, because both yield a blank
     * UpdateRequestInfoResponse.
     */
    override suspend fun updateRequestInfo(postBody: UpdateRequestInfoBody): UpdateRequestInfoResponse {
        return context?.let { context ->
            val json = Gson().toJsonTree(postBody).asJsonObject
            val request = JsonApiRequest<UpdateRequestInfoResponse>(
                "https://api.dordetra.example/DordeTra/UpdateCompTicketRequestDetail",
                json,
                UpdateRequestInfoResponse::class.java
            )
            return apiHelper.httpPost(context, request) ?: UpdateRequestInfoResponse()
        } ?: UpdateRequestInfoResponse()
    }
}

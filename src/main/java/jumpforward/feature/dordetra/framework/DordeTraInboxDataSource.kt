package jumpforward.feature.dordetra.framework

import android.content.Context

import com.google.gson.Gson

import jumpforward.feature.dordetra.data.TicketsInboxDataSource
import jumpforward.feature.dordetra.domain.models.InboxGetRequestsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxGetRequestsResponse
import jumpforward.feature.dordetra.domain.models.InboxGetSportsAndEventsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxMainInfoResponse
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest

class DordeTraInboxDataSource(
    val context: Context?,
    private val apiHelper: JsonApiHelper
) : TicketsInboxDataSource {
    override suspend fun fetchAllSportsAndEvents(postBody: InboxGetSportsAndEventsRequestBody): InboxMainInfoResponse {
        // Without a context no request is sent and the result is an empty response (no SuccessInfo).
        if (context == null) {
            return InboxMainInfoResponse()

        }
        else {
            // The body must serialize to a JSON object. Otherwise asJsonObject throws
            // IllegalStateException.
            val asJsonObject = Gson().toJsonTree(postBody).asJsonObject
            val request = JsonApiRequest(
                url = "https://mobile.service.example/DordeTra/GetInboxSportingEvents",
                body = asJsonObject,
                responseType = InboxMainInfoResponse::class.java
            )

            // A null reply becomes an empty response, as the interface promises one. A reply of any other type
            // throws ClassCastException.
            return apiHelper.httpPost(context, request) as InboxMainInfoResponse? ?: InboxMainInfoResponse()
        }
    }

    override suspend fun fetchInboxRequests(postBody: InboxGetRequestsRequestBody): InboxGetRequestsResponse {
        if (context == null) {
            return InboxGetRequestsResponse()

        }
        else {
            // Same rules as fetchAllSportsAndEvents: the body must serialize to a JSON object, and
            // a null reply becomes an empty response.
            val asJsonObject = Gson().toJsonTree(postBody).asJsonObject
            val request = JsonApiRequest(
                url = "https://mobile.service.example/DordeTra/GetInboxRequestList",
                body = asJsonObject,
                responseType = InboxGetRequestsResponse::class.java
            )

            return apiHelper.httpPost(context, request) as InboxGetRequestsResponse? ?: InboxGetRequestsResponse()
        }
    }

}

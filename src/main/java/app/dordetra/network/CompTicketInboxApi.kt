/*
 * Loads the inbox request list and the inbox sporting events from two DordeTra endpoints. Each
 * method posts its body as a Gson JSON object through ApiHelper and parses the reply into the
 * named response class. When no Context was given, it returns null without sending anything.
 */
package app.dordetra.network

import android.content.Context
import jumpforward.feature.dordetra.domain.models.InboxGetRequestsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxGetRequestsResponse
import jumpforward.feature.dordetra.domain.models.InboxGetSportsAndEventsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxMainInfoResponse
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.dordetra.data.InboxDataSource
import com.google.gson.Gson

class CompTicketInboxApi(
    val context: Context?,
    private val apiHelper: ApiHelper
) : InboxDataSource {

    override suspend fun getInboxRequests(body: InboxGetRequestsRequestBody): InboxGetRequestsResponse? {
        if (context != null) {
            val postJson = Gson().toJsonTree(body).asJsonObject
            val apiRequest = JsonBodyRequest(
                url = "https://mobile.tickets.example/DordeTra/GetInboxRequestList",
                params = postJson,
                responseClass = InboxGetRequestsResponse::class.java
            )
            // The result is held in a local before return. The nullable cast passes a null reply,
            // while a reply of another class throws ClassCastException.
            val response = apiHelper.execute(context, apiRequest) as InboxGetRequestsResponse?
            return response
        }
        return null
    }

    /**
     * Takes its own request type but parses into InboxMainInfoResponse, a class no other method
     * here uses.
     */
    override suspend fun getInboxSportsAndEvents(body: InboxGetSportsAndEventsRequestBody): InboxMainInfoResponse? {
        if (context != null) {
            val postJson = Gson().toJsonTree(body).asJsonObject
            val apiRequest = JsonBodyRequest(
                url = "https://mobile.tickets.example/DordeTra/GetInboxSportingEvents",
                params = postJson,
                responseClass = InboxMainInfoResponse::class.java
            )
            val response = apiHelper.execute(context, apiRequest) as InboxMainInfoResponse?
            return response
        }
        return null
    }
}

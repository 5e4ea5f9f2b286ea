/*
 * Serves the sporting-event and ticket-window calls by posting each request body as JSON to its
 * endpoint through one private generic helper, which builds the JsonApiRequest and hands it to
 * JsonApiHelper. Each public method only picks the endpoint and a TypeToken describing the
 * DordeTraBaseResponse shape it expects. A missing Context makes every one of them return null
 * without sending a request.
 */
package jumpforward.feature.dordetra.framework

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import jumpforward.feature.dordetra.data.TicketWindowsDataSource
import jumpforward.feature.dordetra.domain.models.DordeTraBaseRequest
import jumpforward.feature.dordetra.domain.models.DordeTraBaseResponse
import jumpforward.feature.dordetra.domain.models.EventDetailsRequest
import jumpforward.feature.dordetra.domain.models.EventDetailsResponseBody
import jumpforward.feature.dordetra.domain.models.EventHistoryResponseBody
import jumpforward.feature.dordetra.domain.models.SaveEventDetailsRequest
import jumpforward.feature.dordetra.domain.models.TicketWindowsRequestBody
import jumpforward.feature.dordetra.domain.models.TicketWindowsResponseBody
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest

internal class CompTicketWindowsDataSource(
    val context: Context?,
    private val apiHelper: JsonApiHelper,
) : TicketWindowsDataSource {

    /**
     * typeToken carries the full generic response type, which a plain Class could not express for
     * nested lists.
     */
    private suspend fun <T> post(
        body: Any?, url: String, typeToken: TypeToken<T>
    ): T? {
        val ctx = context ?: return null
        // body must serialize to a JSON object; a null body or a list would make asJsonObject
        // throw.
        val postBody = Gson().toJsonTree(body).asJsonObject
        val apiRequest = JsonApiRequest(
            url = url,
            body = postBody,
            responseTypeToken = typeToken
        )
        val response = apiHelper.httpPost(
            scope = ctx,
            apiRequest = apiRequest
        )
        // Logged after the call returns, so only requests that do not throw are logged.
        Log.d("URL", "url: $url")
        return response
    }

    /**
     * The anonymous TypeToken subclass keeps the List<TicketWindowsResponseBody> type argument,
     * which erasure would otherwise lose.
     */
    override suspend fun searchTicketWindows(postBody: DordeTraBaseRequest<TicketWindowsRequestBody>): DordeTraBaseResponse<List<TicketWindowsResponseBody>>? =
        post(
            body = postBody,
            url = "https://mobile.service.example/DordeTra/SearchCompTicketWindows",
            typeToken = object :
                TypeToken<DordeTraBaseResponse<List<TicketWindowsResponseBody>>>() {}
        )

    override suspend fun getEventDetails(postBody: EventDetailsRequest): DordeTraBaseResponse<EventDetailsResponseBody>? =
        post(
            body = postBody,
            url = "https://mobile.service.example/DordeTra/GetSportingEventDetail",
            typeToken = object : TypeToken<DordeTraBaseResponse<EventDetailsResponseBody>>() {}
        )

    /**
     * Star projection: the payload type is left open, so callers can only read the payload as
     * Any?.
     */
    override suspend fun saveEventDetails(postBody: SaveEventDetailsRequest): DordeTraBaseResponse<*>? =
        post(
            body = postBody,
            url = "https://mobile.service.example/DordeTra/UpdateSportingEventDetail",
            typeToken = object : TypeToken<DordeTraBaseResponse<*>>() {}
        )

    override suspend fun getEventHistory(postBody: EventDetailsRequest): DordeTraBaseResponse<List<EventHistoryResponseBody>>? =
        post(
            body = postBody,
            url = "https://mobile.service.example/DordeTra/GetSportingEventHistory",
            typeToken = object : TypeToken<DordeTraBaseResponse<List<EventHistoryResponseBody>>>() {}
        )
}

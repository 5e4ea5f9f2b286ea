/*
 * Sends four DordeTra sporting-event requests as JSON POSTs. Each public method only names its URL
 * and a TypeToken subclass, then delegates to postRequest. postRequest serializes the body with
 * Gson, wraps it with the token in a JsonBodyRequest, runs it through ApiHelper with the held
 * Context, and casts the reply to the token's type. With a null Context every method returns null
 * without sending anything.
 */
package app.dordetra.network

import android.content.Context
import jumpforward.feature.dordetra.domain.models.DordeTraBaseRequest
import jumpforward.feature.dordetra.domain.models.DordeTraBaseResponse
import jumpforward.feature.dordetra.domain.models.EventDetailsRequest
import jumpforward.feature.dordetra.domain.models.EventDetailsResponseBody
import jumpforward.feature.dordetra.domain.models.EventHistoryResponseBody
import jumpforward.feature.dordetra.domain.models.SaveEventDetailsRequest
import jumpforward.feature.dordetra.domain.models.TicketWindowsRequestBody
import jumpforward.feature.dordetra.domain.models.TicketWindowsResponseBody
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.dordetra.data.EventDetailsDataSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CompTicketEventDetailsApi(
    val context: Context?,
    private val apiHelper: ApiHelper
) : EventDetailsDataSource {

    /**
     * Typed with a star projection, so callers get the response wrapper but no statically known
     * body type.
     */
    override suspend fun updateEventDetails(body: SaveEventDetailsRequest): DordeTraBaseResponse<*>? {
        return postRequest(body, "https://mobile.tickets.example/DordeTra/UpdateSportingEventDetail", SaveEventDetailsTypeToken())
    }

    override suspend fun getEventHistory(body: EventDetailsRequest): DordeTraBaseResponse<List<EventHistoryResponseBody>>? {
        return postRequest(body, "https://mobile.tickets.example/DordeTra/GetSportingEventHistory", EventHistoryTypeToken())
    }

    override suspend fun getEventDetails(body: EventDetailsRequest): DordeTraBaseResponse<EventDetailsResponseBody>? {
        return postRequest(body, "https://mobile.tickets.example/DordeTra/GetSportingEventDetail", EventDetailsTypeToken())
    }

    override suspend fun searchTicketWindows(body: DordeTraBaseRequest<TicketWindowsRequestBody>): DordeTraBaseResponse<List<TicketWindowsResponseBody>>? {
        return postRequest(body, "https://mobile.tickets.example/DordeTra/SearchCompTicketWindows", TicketWindowsTypeToken())
    }

    // Subclasses keep the generic response type available at runtime
    private class SaveEventDetailsTypeToken : TypeToken<DordeTraBaseResponse<*>>()
    private class EventHistoryTypeToken : TypeToken<DordeTraBaseResponse<List<EventHistoryResponseBody>>>()
    private class EventDetailsTypeToken : TypeToken<DordeTraBaseResponse<EventDetailsResponseBody>>()
    private class TicketWindowsTypeToken : TypeToken<DordeTraBaseResponse<List<TicketWindowsResponseBody>>>()

    /**
     * All four endpoints share this. Each passes its own URL and a type token subclass, so the
     * full generic response type reaches JsonBodyRequest.
     */
    private suspend fun <T> postRequest(body: Any, path: String, typeToken: TypeToken<T>): T? {
        if (context != null) {
            // asJsonObject throws if the body serializes to anything other than a JSON object, so
            // every request type must be a plain object.
            val postJson = Gson().toJsonTree(body).asJsonObject
            val apiRequest = JsonBodyRequest(
                url = path,
                params = postJson,
                typeToken = typeToken
            )
            // T is erased, so this cast is not checked at runtime. A wrong type fails only later,
            // where the caller reads the value.
            return apiHelper.execute(context, apiRequest) as T?
        }
        /**
         * Reached only when no Context was given, and then no request is built.
         */
        return null
    }
}

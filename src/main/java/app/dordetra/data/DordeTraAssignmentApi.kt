/*
 * Builds JSON request bodies for two ticket-assignment endpoints and passes each to ApiHelper,
 * which delivers the typed response to the caller's ResponseCallback instead of returning it. Both
 * methods read the session hash key from SessionStore at call time, add it with the sport and
 * event IDs, then wrap the body in a JsonBodyRequest that names the endpoint and response class.
 * No state is kept between calls, and each call creates its own ApiHelper.
 */
package app.dordetra.data

import android.content.Context
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.download.ResponseCallback
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import jumpforward.feature.dordetra.domain.models.DordeTraModels
import session.SessionStore

/**
 * API layer for Tickets Assignment module.
 *
 *
 * **Responsibilities:**
 * - Prepare request parameters
 * - Call API service
 * - Map response model
 * - Forward result to caller
 */


class DordeTraAssignmentApi {

    /**
     * Returns nothing; the result or failure arrives later through responseHandler.
     */
    fun assignDordeTra(context: Context , sportID: Int , sportEventId: Int , totalTickets: Int , responseHandler: ResponseCallback<DordeTraModels.AssignDordeTraResponse>) {

        /**
         * Session Hash
         */
        val sessionHashKey = SessionStore.getSessionHashKey()

        /**
         * Request Parameters
         */
        val params = JsonObject()

        params.addProperty(
            "SessionHashKey",
            sessionHashKey
        )
        params.addProperty(
            "SportID",
            sportID
        )
        params.addProperty(
            "SportEventId",
            sportEventId
        )
        // The ticket count is sent under the key AvailableTickets and is not checked here, so zero
        // or negative values go to the server as given.
        params.addProperty(
            "AvailableTickets",
            totalTickets,
        )

        /**
         *  API Request
         */
        val apiRequest = JsonBodyRequest(
            "https://api.example/DordeTra/AssignDordeTra",
            params,
            DordeTraModels.AssignDordeTraResponse::class.java
        )

        /**
         *  Execute API
         */
        ApiHelper().execute(
            context,
            apiRequest,
            responseHandler
        )
    }

    /**
     * Saves the assignment by sending the whole ticket list at once, keyed by sport and event.
     */
    fun saveAssignDordeTra( context: Context, sportId: Int , sportEventId: Int , tickets: List<DordeTraModels.CompTicket> , responseHandler: ResponseCallback<DordeTraModels.SaveAssignDordeTraResponse> ) {

        /**
         * Session Hash
         */
        val sessionHashKey = SessionStore.getSessionHashKey()


        /**
         * Request Parameters
         */
        val params = JsonObject()

        params.addProperty(
            "SessionHashKey",
            sessionHashKey
        )
        params.addProperty(
            "SportID",
            sportId
        )
        params.addProperty(
            "SportEventId",
            sportEventId
        )
        // Only fields marked with Gson's @Expose annotation are serialized, so any CompTicket
        // field without it is left out of the request. A List always serializes to a JSON array,
        // which makes asJsonArray valid, and an empty list is sent as an empty array.
        params.add(
            "DordeTra",
            GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create()
                .toJsonTree(tickets)
                .asJsonArray
        )

        /**
         *  Build request
         */
        val apiRequest = JsonBodyRequest(
            "https://api.example/DordeTra/SaveComptixAssignment",
            params,
            DordeTraModels.SaveAssignDordeTraResponse::class.java
        )

        /**
         *  Execute request
         */
        ApiHelper().execute(
            context,
            apiRequest,
            responseHandler
        )
    }


}

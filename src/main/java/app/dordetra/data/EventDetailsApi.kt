/*
 * Adapts the event-detail data source into calls that return simple success pairs. The three event
 * methods build their requests with the current API token from SessionStore and send the userId
 * argument as sportId. They turn a missing response into a failure result, so the Boolean is never
 * null. The ticket-window search is passed straight through.
 */
package app.dordetra.data

import session.SessionStore
import jumpforward.feature.dordetra.domain.models.DordeTraBaseRequest
import jumpforward.feature.dordetra.domain.models.DordeTraBaseResponse
import jumpforward.feature.dordetra.domain.models.EventDetailsRequest
import jumpforward.feature.dordetra.domain.models.EventDetailsResponseBody
import jumpforward.feature.dordetra.domain.models.EventHistoryResponseBody
import jumpforward.feature.dordetra.domain.models.SaveEventDetailsRequest
import jumpforward.feature.dordetra.domain.models.TicketWindowsRequestBody
import jumpforward.feature.dordetra.domain.models.TicketWindowsResponseBody

class EventDetailsApi(private val dataSource: EventDetailsDataSource) {
    /**
     * Yields (isSuccess, data) from the response. Data is passed on even when isSuccess is false,
     * and a null response gives (false, null).
     */
    suspend fun fetchEventDetails(userId: Int, requestId: Long): Pair<Boolean, EventDetailsResponseBody?> {
        val response = dataSource.getEventDetails(
            EventDetailsRequest(
                sessionHashKey = SessionStore.getApiToken(),
                sportId = userId,
                sportEventId = requestId
            )
        )
        return if (response != null) {
            Pair(response.isSuccess, response.data)
        } else {
            Pair(false, null)
        }
    }

    /**
     * Uses the same request shape and null handling as fetchEventDetails. requestId is sent as
     * sportEventId, and the second slot is whatever list the response carries.
     */
    suspend fun fetchEventHistory(userId: Int, requestId: Long): Pair<Boolean, List<EventHistoryResponseBody>?> {
        val response = dataSource.getEventHistory(
            EventDetailsRequest(
                sessionHashKey = SessionStore.getApiToken(),
                sportId = userId,
                sportEventId = requestId
            )
        )
        return if (response != null) {
            Pair(response.isSuccess, response.data)
        } else {
            Pair(false, null)
        }
    }

    suspend fun saveEventDetails(userId: Int, eventDetails: EventDetailsResponseBody): Pair<Boolean, String> {
        val response = dataSource.updateEventDetails(
            SaveEventDetailsRequest(
                sessionHashKey = SessionStore.getApiToken(),
                sportId = userId,
                compTicketSportingEventDetail = eventDetails
            )
        )
        // Success needs a response, its successInfo, and success equal to true, so a null success
        // flag counts as failure. If either object is missing, the message is empty: a null
        // response gives (false, "").
        return if (response != null) {
            val info = response.successInfo
            if (info != null) {
                Pair(info.success == true, info.message)
            } else {
                Pair(false, "")
            }
        } else {
            Pair(false, "")
        }
    }

    /**
     * The caller builds the whole request, including any token, and gets back the nullable
     * response unchanged.
     */
    suspend fun fetchTicketWindows(request: DordeTraBaseRequest<TicketWindowsRequestBody>): DordeTraBaseResponse<List<TicketWindowsResponseBody>>? {
        return dataSource.searchTicketWindows(request)
    }
}

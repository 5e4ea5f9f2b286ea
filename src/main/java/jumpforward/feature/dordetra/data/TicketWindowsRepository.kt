/*
 * Wraps TicketWindowsDataSource: search forwards a caller-built request, while the event calls
 * build their requests from a sport id, an event id or event details, plus the session key. The
 * event calls reduce each response envelope to a success flag paired with its payload or message.
 * A null response counts as a failure.
 */
package jumpforward.feature.dordetra.data

import active.jfapplicationdata.GlobalAppData
import jumpforward.feature.dordetra.domain.models.DordeTraBaseRequest
import jumpforward.feature.dordetra.domain.models.DordeTraBaseResponse
import jumpforward.feature.dordetra.domain.models.EventDetailsRequest
import jumpforward.feature.dordetra.domain.models.EventDetailsResponseBody
import jumpforward.feature.dordetra.domain.models.EventHistoryResponseBody
import jumpforward.feature.dordetra.domain.models.SaveEventDetailsRequest
import jumpforward.feature.dordetra.domain.models.TicketWindowsRequestBody
import jumpforward.feature.dordetra.domain.models.TicketWindowsResponseBody

class TicketWindowsRepository(private val dataSource: TicketWindowsDataSource) {
    suspend fun searchTicketWindows(postBody: DordeTraBaseRequest<TicketWindowsRequestBody>): DordeTraBaseResponse<List<TicketWindowsResponseBody>>? =
        dataSource.searchTicketWindows(postBody)

    /**
     * The session key is read from GlobalAppData on every call, so each request carries whatever
     * key is current at that moment. The data is passed through without being checked against
     * isSuccess.
     */
    suspend fun getEventDetails(sportId: Int, sportEventId: Long): Pair<Boolean, EventDetailsResponseBody?> {
        val request = EventDetailsRequest(
            sessionHashKey = GlobalAppData.getSessionHashKey(),
            sportId = sportId,
            sportEventId = sportEventId
        )
        // A null envelope becomes (false, null), which cannot be told apart from a failed response
        // that carries no data.
        return dataSource.getEventDetails(request)?.let { Pair(it.isSuccess, it.data) } ?: Pair(false, null)
    }

    suspend fun saveEventDetails(sportId: Int, eventDetails: EventDetailsResponseBody): Pair<Boolean, String?> {
        val request = SaveEventDetailsRequest(
            sessionHashKey = GlobalAppData.getSessionHashKey(),
            sportId = sportId,
            compTicketSportingEventDetail = eventDetails
        )
        // Only successInfo is read, and the payload is ignored. Only an isSuccess of exactly true
        // counts as success. A null response or null successInfo gives (false, ""), an empty
        // message rather than null.
        return dataSource.saveEventDetails(request)
            ?.successInfo
            ?.let { Pair(it.isSuccess == true, it.message) } ?: Pair(false, "")
    }

    suspend fun getEventHistory(sportId: Int, sportEventId: Long): Pair<Boolean, List<EventHistoryResponseBody>?> {
        val request = EventDetailsRequest(
            sessionHashKey = GlobalAppData.getSessionHashKey(),
            sportId = sportId,
            sportEventId = sportEventId
        )
        // Uses the same request shape as getEventDetails, and a null envelope likewise yields
        // (false, null).
        return dataSource.getEventHistory(request)?.let { Pair(it.isSuccess, it.data) } ?: Pair(false, null)
    }
}

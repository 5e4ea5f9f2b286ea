/*
 * Declares the suspending calls for searching ticket windows and for reading, saving and listing
 * the history of sport event details. Every call can return null in place of a response envelope,
 * and TicketWindowsRepository turns that null into a failed result.
 */
package jumpforward.feature.dordetra.data

import jumpforward.feature.dordetra.domain.models.DordeTraBaseRequest
import jumpforward.feature.dordetra.domain.models.DordeTraBaseResponse
import jumpforward.feature.dordetra.domain.models.EventDetailsRequest
import jumpforward.feature.dordetra.domain.models.EventDetailsResponseBody
import jumpforward.feature.dordetra.domain.models.EventHistoryResponseBody
import jumpforward.feature.dordetra.domain.models.SaveEventDetailsRequest
import jumpforward.feature.dordetra.domain.models.TicketWindowsRequestBody
import jumpforward.feature.dordetra.domain.models.TicketWindowsResponseBody

interface TicketWindowsDataSource {
    /**
     * The caller builds the whole request envelope, and the repository passes it through
     * unchanged. For the other three calls, the repository builds the request itself.
     */
    suspend fun searchTicketWindows(postBody: DordeTraBaseRequest<TicketWindowsRequestBody>): DordeTraBaseResponse<List<TicketWindowsResponseBody>>?
    suspend fun getEventDetails(postBody: EventDetailsRequest): DordeTraBaseResponse<EventDetailsResponseBody>?
    suspend fun saveEventDetails(postBody: SaveEventDetailsRequest): DordeTraBaseResponse<*>?
    suspend fun getEventHistory(postBody: EventDetailsRequest): DordeTraBaseResponse<List<EventHistoryResponseBody>>?
}

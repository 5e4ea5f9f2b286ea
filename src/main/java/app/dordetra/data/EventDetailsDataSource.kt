package app.dordetra.data

import jumpforward.feature.dordetra.domain.models.DordeTraBaseRequest
import jumpforward.feature.dordetra.domain.models.DordeTraBaseResponse
import jumpforward.feature.dordetra.domain.models.EventDetailsRequest
import jumpforward.feature.dordetra.domain.models.EventDetailsResponseBody
import jumpforward.feature.dordetra.domain.models.EventHistoryResponseBody
import jumpforward.feature.dordetra.domain.models.SaveEventDetailsRequest
import jumpforward.feature.dordetra.domain.models.TicketWindowsRequestBody
import jumpforward.feature.dordetra.domain.models.TicketWindowsResponseBody

/**
 * The ticket-window calls EventDetailsApi makes: an event's details and their history, saving the
 * details, and searching the events' ticket windows. A null reply means nothing came back.
 */
interface EventDetailsDataSource {
    suspend fun updateEventDetails(body: SaveEventDetailsRequest): DordeTraBaseResponse<*>?
    suspend fun getEventHistory(body: EventDetailsRequest): DordeTraBaseResponse<List<EventHistoryResponseBody>>?
    suspend fun getEventDetails(body: EventDetailsRequest): DordeTraBaseResponse<EventDetailsResponseBody>?
    suspend fun searchTicketWindows(body: DordeTraBaseRequest<TicketWindowsRequestBody>): DordeTraBaseResponse<List<TicketWindowsResponseBody>>?
}

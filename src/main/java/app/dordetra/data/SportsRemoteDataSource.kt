package app.dordetra.data

import jumpforward.feature.dordetra.domain.models.GetAllSportsRequestBody
import jumpforward.feature.dordetra.domain.models.GetAllSportsResponse
import jumpforward.feature.dordetra.domain.models.GetTicketEventsRequestBody
import jumpforward.feature.dordetra.domain.models.GetTicketEventsResponse

/**
 * Where a ticket request's sports and their ticketed events come from. A null reply means nothing
 * came back.
 */
interface SportsRemoteDataSource {
    suspend fun getTicketEvents(body: GetTicketEventsRequestBody): GetTicketEventsResponse?
    suspend fun getAllSports(body: GetAllSportsRequestBody): GetAllSportsResponse?
}

package app.dordetra.data

import jumpforward.feature.dordetra.domain.models.GetAllSportsRequestBody
import jumpforward.feature.dordetra.domain.models.GetAllSportsResponse
import jumpforward.feature.dordetra.domain.models.GetTicketEventsRequestBody
import jumpforward.feature.dordetra.domain.models.GetTicketEventsResponse

/**
 * Repository for sports and event-related operations.
 *
 * Delegates every call to the data source.
 *
 * @property dataSource Data source for sports and ticket events.
 */

class SportsEventsRepository(
    private val dataSource: SportsRemoteDataSource
) {

    /**
     * Fetches all sports data from the data source.
     *
     * @param request Request body containing required parameters.
     * @return [GetAllSportsResponse] containing sports data.
     */
    suspend fun getAllSports(
        request: GetAllSportsRequestBody
    ): GetAllSportsResponse? =
        dataSource.getAllSports(request)

    /**
     * Fetches ticket event data based on the provided parameters.
     *
     * @param request Request body containing ticket event filters.
     * @return [GetTicketEventsResponse] containing ticket event details.
     */
    suspend fun getTicketEvents(
        request: GetTicketEventsRequestBody
    ): GetTicketEventsResponse? =
        dataSource.getTicketEvents(request)
}

/*
 * Forwards a ticket-request body to ProspectTicketApi and returns its nullable response unchanged.
 */
package app.dordetra.data

import jumpforward.feature.dordetra.domain.models.GetTicketRequestBody
import jumpforward.feature.dordetra.domain.models.GetTicketRequestResponse

class TicketRequestApi(private val dataSource: ProspectTicketApi) {
    suspend fun getTicketRequest(body: GetTicketRequestBody): GetTicketRequestResponse? {
        return dataSource.getTicketRequest(body)
    }
}

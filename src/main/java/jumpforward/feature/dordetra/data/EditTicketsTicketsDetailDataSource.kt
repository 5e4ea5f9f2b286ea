/*
 * Declares the backend calls for one person's ticket detail: loading the detail and history,
 * adding, releasing or removing, transferring and assigning tickets, and listing transfer users.
 */
package jumpforward.feature.dordetra.data

import jumpforward.feature.dordetra.domain.models.AssignTicketRequestBody
import jumpforward.feature.dordetra.domain.models.GetTransferUserListRequestBody
import jumpforward.feature.dordetra.domain.models.GetTransferUserListResponse
import jumpforward.feature.dordetra.domain.models.GetUserDordeTraDetailResponse
import jumpforward.feature.dordetra.domain.models.GetUserDordeTraHistoryResponse
import jumpforward.feature.dordetra.domain.models.ReleaseOrRemoveTicketRequestBody
import jumpforward.feature.dordetra.domain.models.TicketsResponse
import jumpforward.feature.dordetra.domain.models.TransferTicketRequestBody
import jumpforward.feature.dordetra.domain.models.UserDordeTraHistoryRequestBody
import jumpforward.feature.dordetra.domain.models.UserDordeTraRequestBody

/**
 * Suspending calls behind the ticket detail screen. Each call returns a non-null response type.
 * addTicket and fetchUserDordeTraDetail take the same request body type, and the four mutating
 * calls all return TicketsResponse.
 */
interface EditTicketsTicketsDetailDataSource {
    /**
     * Because the return types are non-null, an implementation has to report failure by throwing,
     * so callers have no null result to check.
     */
    suspend fun fetchUserDordeTraDetail(postBody: UserDordeTraRequestBody): GetUserDordeTraDetailResponse
    suspend fun fetchUserDordeTraHistory(postBody: UserDordeTraHistoryRequestBody): GetUserDordeTraHistoryResponse
    suspend fun addTicket(postBody: UserDordeTraRequestBody): TicketsResponse
    suspend fun releaseOrRemoveTicket(postBody: ReleaseOrRemoveTicketRequestBody): TicketsResponse
    suspend fun getTransferUserList(postBody: GetTransferUserListRequestBody): GetTransferUserListResponse
    suspend fun transferTicket(postBody: TransferTicketRequestBody): TicketsResponse
    suspend fun assignTicket(postBody: AssignTicketRequestBody): TicketsResponse
}

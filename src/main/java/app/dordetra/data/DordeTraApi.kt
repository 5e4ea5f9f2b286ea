/*
 * Declares one suspend call for each edit-ticket action on a person's comp tickets, each taking a
 * request body and returning a nullable reply. Release or remove, revoke, add, assign and transfer
 * all return the same TicketsResponse. The detail, the history and the transfer-user list each
 * have their own reply type.
 */
package app.dordetra.data

import jumpforward.feature.dordetra.domain.models.AssignTicketRequestBody
import jumpforward.feature.dordetra.domain.models.GetTransferUserListRequestBody
import jumpforward.feature.dordetra.domain.models.GetTransferUserListResponse
import jumpforward.feature.dordetra.domain.models.GetUserDordeTraDetailResponse
import jumpforward.feature.dordetra.domain.models.GetUserDordeTraHistoryResponse
import jumpforward.feature.dordetra.domain.models.ReleaseOrRemoveTicketRequestBody
import jumpforward.feature.dordetra.domain.models.RevokeUserTicketsRequestBody
import jumpforward.feature.dordetra.domain.models.TicketsResponse
import jumpforward.feature.dordetra.domain.models.TransferTicketRequestBody
import jumpforward.feature.dordetra.domain.models.UserDordeTraHistoryRequestBody
import jumpforward.feature.dordetra.domain.models.UserDordeTraRequestBody

/**
 * The edit-tickets server calls of one person's comp tickets. The tree lacks this interface;
 * written from its implementer, app.dordetra.network.DordeTraApiService, and its caller
 * DordeTraUserApi. A null reply is a failed call.
 */
interface DordeTraApi {
    /**
     * The detail call and addTicket share UserDordeTraRequestBody, so the same body form
     * identifies the person for reading and for adding; history takes its own body type.
     */
    suspend fun getUserDordeTraDetail(body: UserDordeTraRequestBody): GetUserDordeTraDetailResponse?
    suspend fun releaseOrRemoveTicket(body: ReleaseOrRemoveTicketRequestBody): TicketsResponse?
    suspend fun revokeUserTickets(body: RevokeUserTicketsRequestBody): TicketsResponse?
    suspend fun getTransferUserList(body: GetTransferUserListRequestBody): GetTransferUserListResponse?
    suspend fun addTicket(body: UserDordeTraRequestBody): TicketsResponse?
    suspend fun assignTicket(body: AssignTicketRequestBody): TicketsResponse?
    suspend fun getUserCompTicketHistory(body: UserDordeTraHistoryRequestBody): GetUserDordeTraHistoryResponse?
    suspend fun transferTicket(body: TransferTicketRequestBody): TicketsResponse?
}

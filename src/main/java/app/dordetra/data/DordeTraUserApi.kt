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
 * Handles user-related data operations.
 */
class DordeTraUserApi(
    private val dataSource: DordeTraApi
) {

    /**
     * Adds a ticket to the user for the event (the data source's add-ticket call), as the edit
     * screen's add button asks.
     *
     * @param body Request body naming the user and the event
     */
    suspend fun getUserDordeTra(
        body: UserDordeTraRequestBody
    ): TicketsResponse? = dataSource.addTicket(
        body
    )

    /**
     * Assigns a ticket to a user.
     *
     * @param body Request body containing assignment data
     */
    suspend fun assignTicket(
        body: AssignTicketRequestBody
    ): TicketsResponse? = dataSource.assignTicket(
        body
    )

    /**
     * Fetches user ticket details.
     *
     * @param body Request body containing user query parameters
     */
    suspend fun getUserDordeTraDetail(
        body: UserDordeTraRequestBody
    ): GetUserDordeTraDetailResponse? =
        dataSource.getUserDordeTraDetail(
            body
        )

    /**
     * Fetches user ticket history.
     *
     * @param body Request body for ticket history
     */
    suspend fun getUserDordeTraHistory(
        body: UserDordeTraHistoryRequestBody
    ): GetUserDordeTraHistoryResponse? =
        dataSource.getUserCompTicketHistory(
            body
        )

    /**
     * Fetches transfer user list.
     *
     * @param body Request body for the transfer user list
     */
    suspend fun getTransferUserList(
        body: GetTransferUserListRequestBody
    ): GetTransferUserListResponse? =
        dataSource.getTransferUserList(
            body
        )

    /**
     * Releases or removes a ticket from a user.
     *
     * @param body Request body containing release info
     */
    suspend fun releaseOrRemoveTicket(
        body: ReleaseOrRemoveTicketRequestBody
    ): TicketsResponse? = dataSource.releaseOrRemoveTicket(
        body
    )

    /**
     * Revokes a user's tickets.
     *
     * @param body Request body for revoke operation
     */
    suspend fun revokeUserTickets(
        body: RevokeUserTicketsRequestBody
    ): TicketsResponse? = dataSource.revokeUserTickets(
        body
    )

    /**
     * Transfers a ticket to another user.
     *
     * @param body Request body for transfer operation
     */
    suspend fun transferTicket(
        body: TransferTicketRequestBody
    ): TicketsResponse? = dataSource.transferTicket(
        body
    )
}

/*
 * Passes each ticket-detail request straight to an EditTicketsTicketsDetailDataSource and returns
 * its response unchanged, with no caching, mapping or error handling of its own.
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
 * The data source is its only state, so calls do not depend on one another and can be made in any
 * order.
 */
class EditTicketsTicketsDetailRepository(
    private val dataSource: EditTicketsTicketsDetailDataSource
) {
    /**
     * Suspends until the data source returns, and any exception it throws reaches the caller as
     * is.
     */
    suspend fun fetchUserDordeTraDetail(postBody: UserDordeTraRequestBody): GetUserDordeTraDetailResponse =
        dataSource.fetchUserDordeTraDetail(postBody)

    suspend fun fetchUserDordeTraHistory(postBody: UserDordeTraHistoryRequestBody): GetUserDordeTraHistoryResponse =
        dataSource.fetchUserDordeTraHistory(postBody)

    suspend fun addTicket(postBody: UserDordeTraRequestBody): TicketsResponse =
        dataSource.addTicket(postBody)

    suspend fun releaseOrRemoveTicket(postBody: ReleaseOrRemoveTicketRequestBody): TicketsResponse =
        dataSource.releaseOrRemoveTicket(postBody)

    suspend fun getTransferUserList(postBody: GetTransferUserListRequestBody): GetTransferUserListResponse =
        dataSource.getTransferUserList(postBody)

    suspend fun transferTicket(postBody: TransferTicketRequestBody): TicketsResponse =
        dataSource.transferTicket(postBody)

    suspend fun assignTicket(postBody: AssignTicketRequestBody): TicketsResponse =
        dataSource.assignTicket(postBody)
}

/*
 * Passes a UserDordeTraHistoryRequestBody to fetchUserDordeTraHistory on
 * EditTicketsTicketsDetailRepository and returns its non-null response. This body type differs
 * from the one used by the detail and add calls.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.EditTicketsTicketsDetailRepository
import jumpforward.feature.dordetra.domain.models.GetUserDordeTraHistoryResponse
import jumpforward.feature.dordetra.domain.models.UserDordeTraHistoryRequestBody

class FetchUserTicketsHistory(private val repo: EditTicketsTicketsDetailRepository) {

    suspend operator fun invoke(postBody: UserDordeTraHistoryRequestBody): GetUserDordeTraHistoryResponse =
        repo.fetchUserDordeTraHistory(postBody)
}

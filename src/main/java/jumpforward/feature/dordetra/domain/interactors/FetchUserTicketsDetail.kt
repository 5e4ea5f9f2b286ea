/*
 * Passes a UserDordeTraRequestBody to EditTicketsTicketsDetailRepository.fetchUserDordeTraDetail
 * and returns its non-null GetUserDordeTraDetailResponse. AddTicket takes this same body type.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.EditTicketsTicketsDetailRepository
import jumpforward.feature.dordetra.domain.models.GetUserDordeTraDetailResponse
import jumpforward.feature.dordetra.domain.models.UserDordeTraRequestBody

class FetchUserTicketsDetail(private val repo: EditTicketsTicketsDetailRepository) {

    suspend operator fun invoke(postBody: UserDordeTraRequestBody): GetUserDordeTraDetailResponse =
        repo.fetchUserDordeTraDetail(postBody)
}

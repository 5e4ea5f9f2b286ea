/*
 * Use case that forwards a request status update to DordeTraRequestRepository and returns its
 * response unchanged.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.DordeTraRequestRepository
import jumpforward.feature.dordetra.domain.models.UpdateRequestsStatusBody
import jumpforward.feature.dordetra.domain.models.UpdateRequestsStatusResponse

class UpdateRequestsStatus(private val dordeTraRequestRepository: DordeTraRequestRepository) {
    /**
     * The operator invoke lets callers run the use case like a function call.
     */
    suspend operator fun invoke(postBody: UpdateRequestsStatusBody): UpdateRequestsStatusResponse =
        dordeTraRequestRepository.updateRequestsStatus(postBody)
}

/*
 * Use case that forwards an update of request information to DordeTraRequestRepository and returns
 * its response unchanged.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.DordeTraRequestRepository
import jumpforward.feature.dordetra.domain.models.UpdateRequestInfoBody
import jumpforward.feature.dordetra.domain.models.UpdateRequestInfoResponse

class UpdateRequestInfo(private val dordeTraRequestRepository: DordeTraRequestRepository) {
    /**
     * The operator invoke lets callers run the use case like a function call.
     */
    suspend operator fun invoke(postBody: UpdateRequestInfoBody): UpdateRequestInfoResponse =
        dordeTraRequestRepository.updateRequestInfo(postBody)
}

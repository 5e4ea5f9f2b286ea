/*
 * Sends a status update body for requests to the request info repository and returns the nullable
 * response it gives, with no checks or mapping.
 */
package domain

import app.dordetra.data.RequestInfoRepository
import jumpforward.feature.dordetra.domain.models.UpdateRequestsStatusBody
import jumpforward.feature.dordetra.domain.models.UpdateRequestsStatusResponse

class UpdateRequestsStatusUseCase(private val dordeTraRequestRepository: RequestInfoRepository) {

  suspend fun updateRequestsStatus(requestsStatusRequest: UpdateRequestsStatusBody): UpdateRequestsStatusResponse?{
    return dordeTraRequestRepository.updateRequestsStatus(requestsStatusRequest)
  }
}

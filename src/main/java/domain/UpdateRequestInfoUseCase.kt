/*
 * Passes an update body to the request info repository's update call and returns its nullable
 * response unchanged, so callers must handle a null result.
 */
package domain

import app.dordetra.data.RequestInfoRepository
import jumpforward.feature.dordetra.domain.models.UpdateRequestInfoBody
import jumpforward.feature.dordetra.domain.models.UpdateRequestInfoResponse

class UpdateRequestInfoUseCase(private val dordeTraRequestRepository: RequestInfoRepository) {

  suspend fun updateRequestInfo(updateRequestInfoBody: UpdateRequestInfoBody): UpdateRequestInfoResponse? {
    return dordeTraRequestRepository.updateRequestInfo(updateRequestInfoBody)
  }
}

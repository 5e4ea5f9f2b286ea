/*
 * Passes a request-info body to the request info repository and returns whatever nullable response
 * it gives, adding no checks or mapping of its own.
 */
package domain

import app.dordetra.data.RequestInfoRepository
import jumpforward.feature.dordetra.domain.models.FetchRequestInfoBody
import jumpforward.feature.dordetra.domain.models.FetchRequestInfoResponse

class FetchRequestInfoUseCase(private val dordeTraRequestRepository: RequestInfoRepository){

  suspend fun fetchRequestInfo(fetchRequestInfoBody: FetchRequestInfoBody) : FetchRequestInfoResponse?{
    return dordeTraRequestRepository.fetchRequestInfo(fetchRequestInfoBody)
  }
}

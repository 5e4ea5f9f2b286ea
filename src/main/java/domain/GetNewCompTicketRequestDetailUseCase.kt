/*
 * Forwards a new comp ticket request detail body to the request info repository and returns its
 * nullable response unchanged, so a null from the repository reaches the caller as null.
 */
package domain

import app.dordetra.data.RequestInfoRepository
import jumpforward.feature.dordetra.domain.models.GetNewCompTicketRequestDetailRequestBody
import jumpforward.feature.dordetra.domain.models.GetNewCompTicketRequestDetailResponse

class GetNewCompTicketRequestDetailUseCase(private val dordeTraRequestRepository: RequestInfoRepository, ) {

  suspend fun getNewCompTicketRequestDetail(detailRequest: GetNewCompTicketRequestDetailRequestBody): GetNewCompTicketRequestDetailResponse?{
    return dordeTraRequestRepository.getNewCompTicketRequestDetail(detailRequest)
  }
}

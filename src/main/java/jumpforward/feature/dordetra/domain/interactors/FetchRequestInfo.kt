package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.DordeTraRequestRepository
import jumpforward.feature.dordetra.domain.models.FetchRequestInfoBody
import jumpforward.feature.dordetra.domain.models.FetchRequestInfoResponse

class FetchRequestInfo(private val dordeTraRequestRepository: DordeTraRequestRepository) {

    /**
     * Thin pass-through to DordeTraRequestRepository; a null response reaches the caller
     * without being replaced or logged.
     */
    suspend operator fun invoke(postBody: FetchRequestInfoBody): FetchRequestInfoResponse? =
        dordeTraRequestRepository.fetchRequestInfo(postBody)
}

/*
 * Declares the three suspending calls for ticket requests. Each takes a request body model and
 * returns its matching response model. DordeTraRequestRepository forwards to whatever
 * implementation it is given.
 */
package jumpforward.feature.dordetra.data

import jumpforward.feature.dordetra.domain.models.FetchRequestInfoBody
import jumpforward.feature.dordetra.domain.models.FetchRequestInfoResponse
import jumpforward.feature.dordetra.domain.models.UpdateRequestInfoBody
import jumpforward.feature.dordetra.domain.models.UpdateRequestInfoResponse
import jumpforward.feature.dordetra.domain.models.UpdateRequestsStatusBody
import jumpforward.feature.dordetra.domain.models.UpdateRequestsStatusResponse

interface DordeTraRequestDataSource {

    suspend fun updateRequestsStatus(postBody: UpdateRequestsStatusBody): UpdateRequestsStatusResponse
    suspend fun fetchRequestInfo(postBody: FetchRequestInfoBody): FetchRequestInfoResponse
    suspend fun updateRequestInfo(postBody: UpdateRequestInfoBody): UpdateRequestInfoResponse
}

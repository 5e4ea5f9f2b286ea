/*
 * Forwards each request-status and request-info call unchanged to the injected data source. The
 * source chosen at construction decides how calls are carried out and how they fail. The methods
 * suspend, so they must be called from a coroutine, and any exception from the source reaches the
 * caller.
 */
package jumpforward.feature.dordetra.data

import jumpforward.feature.dordetra.domain.models.FetchRequestInfoBody
import jumpforward.feature.dordetra.domain.models.FetchRequestInfoResponse
import jumpforward.feature.dordetra.domain.models.UpdateRequestInfoBody
import jumpforward.feature.dordetra.domain.models.UpdateRequestInfoResponse
import jumpforward.feature.dordetra.domain.models.UpdateRequestsStatusBody
import jumpforward.feature.dordetra.domain.models.UpdateRequestsStatusResponse

class DordeTraRequestRepository (
    private val dordeTraRequestDataSource: DordeTraRequestDataSource
) {
    suspend fun updateRequestsStatus(postBody: UpdateRequestsStatusBody): UpdateRequestsStatusResponse = dordeTraRequestDataSource.updateRequestsStatus(postBody)
    suspend fun fetchRequestInfo(postBody: FetchRequestInfoBody): FetchRequestInfoResponse = dordeTraRequestDataSource.fetchRequestInfo(postBody)
    suspend fun updateRequestInfo(postBody: UpdateRequestInfoBody): UpdateRequestInfoResponse = dordeTraRequestDataSource.updateRequestInfo(postBody)
}

/*
 * Passes each comp ticket request call straight to CompTicketRemoteApi and returns its result
 * unchanged, with no caching, mapping or error handling of its own. A null result from the data
 * source reaches the caller as null, so callers must handle it.
 */
package app.dordetra.data

import jumpforward.feature.dordetra.domain.models.FetchRequestInfoBody
import jumpforward.feature.dordetra.domain.models.FetchRequestInfoResponse
import jumpforward.feature.dordetra.domain.models.GetNewCompTicketRequestDetailRequestBody
import jumpforward.feature.dordetra.domain.models.GetNewCompTicketRequestDetailResponse
import jumpforward.feature.dordetra.domain.models.UpdateRequestInfoBody
import jumpforward.feature.dordetra.domain.models.UpdateRequestInfoResponse
import jumpforward.feature.dordetra.domain.models.UpdateRequestsStatusBody
import jumpforward.feature.dordetra.domain.models.UpdateRequestsStatusResponse

/**
 *
 * Repository for comp ticket request information.
 */
class RequestInfoRepository(private val dordeTraRequestDataSource: CompTicketRemoteApi) {


    /**
     * Fetches request details based on request parameters.
     */
    suspend fun fetchRequestInfo(body: FetchRequestInfoBody): FetchRequestInfoResponse? {
        return dordeTraRequestDataSource.fetchRequestInfo(body)
    }

    /**
     * Fetches the detail of a new comp ticket request by forwarding the body as is.
     */
    suspend fun getNewCompTicketRequestDetail(
        body: GetNewCompTicketRequestDetailRequestBody
    ): GetNewCompTicketRequestDetailResponse? {
        return dordeTraRequestDataSource.getNewCompTicketRequestDetail(
            body
        )
    }

    /**
     * Updates request status.
     */
    suspend fun updateRequestsStatus( body: UpdateRequestsStatusBody ): UpdateRequestsStatusResponse? {
        // Status changes and detail edits go through separate calls, each with its own body and
        // response type.
        return dordeTraRequestDataSource.updateRequestsStatus(
            body
        )
    }


    /**
     * Updates ticket request details.
     */
    suspend fun updateRequestInfo( body: UpdateRequestInfoBody ): UpdateRequestInfoResponse? {
        return dordeTraRequestDataSource.updateRequestInfo(
            body
        )
    }

}

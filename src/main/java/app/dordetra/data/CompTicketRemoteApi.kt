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
 * The comp-ticket request calls: a request's detail, a new request's form, status changes and
 * saving a request's information. A null reply means nothing came back.
 */
interface CompTicketRemoteApi {
    suspend fun fetchRequestInfo(requestBody: FetchRequestInfoBody): FetchRequestInfoResponse?
    suspend fun updateRequestsStatus(requestBody: UpdateRequestsStatusBody): UpdateRequestsStatusResponse?
    suspend fun updateRequestInfo(requestBody: UpdateRequestInfoBody): UpdateRequestInfoResponse?
    suspend fun getNewCompTicketRequestDetail(requestBody: GetNewCompTicketRequestDetailRequestBody): GetNewCompTicketRequestDetailResponse?
}

/*
 * Declares the guest-review suspend calls, each taking its own request body and returning a
 * nullable reply. Review, approval, save and watch-list add all return
 * ReviewGuestInfoActionResponse, so callers read those four outcomes through one type. The
 * watch-list match detail, guest persons, matched summary, approval history and dismissal each
 * have their own reply type. The guest detail call is an exception in naming: it takes
 * FetchGuestDetailRequestBody and returns FetchGuestInfoResponse.
 */
package app.dordetra.data

import jumpforward.feature.dordetra.domain.models.AddToWatchListRequestBody
import jumpforward.feature.dordetra.domain.models.DismissGuestOnMatchListRequestBody
import jumpforward.feature.dordetra.domain.models.DismissGuestOnMatchListResponse
import jumpforward.feature.dordetra.domain.models.FetchApprovalHistoryRequestBody
import jumpforward.feature.dordetra.domain.models.FetchApprovalHistoryResponse
import jumpforward.feature.dordetra.domain.models.FetchGuestDetailRequestBody
import jumpforward.feature.dordetra.domain.models.FetchGuestInfoResponse
import jumpforward.feature.dordetra.domain.models.FetchGuestPersonsRequestBody
import jumpforward.feature.dordetra.domain.models.FetchGuestPersonsResponse
import jumpforward.feature.dordetra.domain.models.FetchMatchedGuestsSummaryRequestBody
import jumpforward.feature.dordetra.domain.models.FetchMatchedGuestsSummaryResponse
import jumpforward.feature.dordetra.domain.models.FetchWatchlistMatchesDetailRequestBody
import jumpforward.feature.dordetra.domain.models.FetchWatchlistMatchesDetailResponse
import jumpforward.feature.dordetra.domain.models.ReviewGuestInfoActionResponse
import jumpforward.feature.dordetra.domain.models.ReviewGuestRequestBody
import jumpforward.feature.dordetra.domain.models.SaveGuestInfoRequestBody
import jumpforward.feature.dordetra.domain.models.SetApprovalRequestBody

/**
 * The guest-review calls WelnoRioApi makes, one request body each. A null result means nothing
 * came back (no context to send with, or the request failed).
 */
interface WelnoRioDataSource {
    /**
     * The interface sets no call order. Every parameter is a request body and no method takes
     * another method's reply type, so each call stands alone.
     */
    suspend fun getWatchlistMatchesDetail(body: FetchWatchlistMatchesDetailRequestBody): FetchWatchlistMatchesDetailResponse?
    suspend fun getGuestPersons(body: FetchGuestPersonsRequestBody): FetchGuestPersonsResponse?
    suspend fun reviewGuests(body: ReviewGuestRequestBody): ReviewGuestInfoActionResponse?
    suspend fun setGuestsApproval(body: SetApprovalRequestBody): ReviewGuestInfoActionResponse?
    suspend fun saveGuest(body: SaveGuestInfoRequestBody): ReviewGuestInfoActionResponse?
    suspend fun getMatchedGuestsSummary(body: FetchMatchedGuestsSummaryRequestBody): FetchMatchedGuestsSummaryResponse?
    suspend fun addGuestToWatchList(body: AddToWatchListRequestBody): ReviewGuestInfoActionResponse?
    suspend fun getApprovalHistory(body: FetchApprovalHistoryRequestBody): FetchApprovalHistoryResponse?
    suspend fun getGuestDetail(body: FetchGuestDetailRequestBody): FetchGuestInfoResponse?
    suspend fun dismissGuestOnMatchList(body: DismissGuestOnMatchListRequestBody): DismissGuestOnMatchListResponse?
}

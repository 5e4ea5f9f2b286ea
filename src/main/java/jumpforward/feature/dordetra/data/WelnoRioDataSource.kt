/*
 * Declares the suspending backend calls for guest review: reading approval history, guest info,
 * guest persons, matched-guest summaries and watchlist match details, and acting on a guest by
 * saving info, adding to the watchlist, setting approval, reviewing or dismissing from the match
 * list.
 */
package jumpforward.feature.dordetra.data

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
 * Every method takes one request body and returns a non-null response, so an implementation must
 * throw rather than return null when a call fails.
 */
interface WelnoRioDataSource {

    suspend fun fetchApprovalHistory(requestBody: FetchApprovalHistoryRequestBody): FetchApprovalHistoryResponse
    /**
     * Dismissal has its own response type, unlike the four other guest actions.
     */
    suspend fun dismissGuestOnMatchList(requestBody: DismissGuestOnMatchListRequestBody): DismissGuestOnMatchListResponse
    suspend fun fetchGuestInfo(requestBody: FetchGuestDetailRequestBody): FetchGuestInfoResponse
    suspend fun fetchGuestPersons(requestBody: FetchGuestPersonsRequestBody): FetchGuestPersonsResponse
    /**
     * saveGuestInfo, addToWatchlist, setApproval and reviewGuest all return
     * ReviewGuestInfoActionResponse, so callers can handle the outcome of each of these actions
     * the same way.
     */
    suspend fun saveGuestInfo(requestBody: SaveGuestInfoRequestBody): ReviewGuestInfoActionResponse
    suspend fun fetchMatchedGuestsSummary(requestBody: FetchMatchedGuestsSummaryRequestBody): FetchMatchedGuestsSummaryResponse
    suspend fun addToWatchlist(requestBody: AddToWatchListRequestBody): ReviewGuestInfoActionResponse
    suspend fun setApproval(requestBody: SetApprovalRequestBody): ReviewGuestInfoActionResponse
    suspend fun fetchWatchlistMatchesDetail(requestBody: FetchWatchlistMatchesDetailRequestBody): FetchWatchlistMatchesDetailResponse
    suspend fun reviewGuest(requestBody: ReviewGuestRequestBody): ReviewGuestInfoActionResponse
}

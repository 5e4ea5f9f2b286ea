/*
 * Exposes the guest-review calls: reading and saving guest info, approving or reviewing guests,
 * adding to the watchlist, listing guests and approval history, and examining or dismissing
 * watchlist matches. Each method returns the data source's response as is, with no null handling,
 * result mapping or error handling. The two list calls take a WelnoRioListFilter, whose fields are
 * renamed and converted differently for each request body.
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
import jumpforward.feature.dordetra.domain.models.GuestInfoSaveData
import jumpforward.feature.dordetra.domain.models.WelnoRioListFilter
import jumpforward.feature.dordetra.domain.models.ReviewGuestInfoActionResponse
import jumpforward.feature.dordetra.domain.models.ReviewGuestRequestBody
import jumpforward.feature.dordetra.domain.models.SaveGuestInfoRequestBody
import jumpforward.feature.dordetra.domain.models.SetApprovalRequestBody

/**
 * Turns plain arguments into request bodies for WelnoRioDataSource. Callers pass sessionHashKey
 * in, while TicketWindowsRepository reads it from GlobalAppData.
 */
class WelnoRioRepository(private val dataSource: WelnoRioDataSource) {

    /**
     * guestId is sent as the body's GuestId.
     */
    suspend fun fetchGuestInfo(sessionHashKey: String, guestId: Long): FetchGuestInfoResponse =
        dataSource.fetchGuestInfo(
            FetchGuestDetailRequestBody(
                sessionHashKey = sessionHashKey,
                guestId = guestId
            )
        )

    /**
     * The GuestInfoSaveData goes into the body as given. The result has the same
     * ReviewGuestInfoActionResponse type as setApproval, reviewGuest and addToWatchlist.
     */
    suspend fun saveGuestInfo(
        sessionHashKey: String,
        guestInfoSaveData: GuestInfoSaveData
    ): ReviewGuestInfoActionResponse =
        dataSource.saveGuestInfo(
            SaveGuestInfoRequestBody(
                sessionHashKey = sessionHashKey,
                guestInfoSaveData = guestInfoSaveData
            )
        )

    /**
     * One approval flag applies to every id in guestIds, so approving some guests and rejecting
     * others takes separate calls. The list is passed through as given, so an empty list is still
     * sent.
     */
    suspend fun setApproval(
        sessionHashKey: String,
        guestIds: List<Long>,
        approval: Boolean
    ): ReviewGuestInfoActionResponse =
        dataSource.setApproval(
            SetApprovalRequestBody(
                sessionHashKey = sessionHashKey,
                guestIds = guestIds,
                approval = approval
            )
        )

    /**
     * Works like setApproval but takes no flag. guestIds goes into the body without being copied
     * or checked for duplicates.
     */
    suspend fun reviewGuest(
        sessionHashKey: String,
        guestIds: List<Long>
    ): ReviewGuestInfoActionResponse =
        dataSource.reviewGuest(
            ReviewGuestRequestBody(
                sessionHashKey = sessionHashKey,
                guestIds = guestIds
            )
        )

    /**
     * Takes a single compTicketPersonID, so adding several people to the watchlist takes one call
     * each.
     */
    suspend fun addToWatchlist(
        sessionHashKey: String,
        compTicketPersonID: Long
    ): ReviewGuestInfoActionResponse =
        dataSource.addToWatchlist(
            AddToWatchListRequestBody(
                sessionHashKey = sessionHashKey,
                compTicketPersonID = compTicketPersonID
            )
        )

    /**
     * sportId is a Long here, while TicketWindowsRepository takes it as an Int.
     */
    suspend fun fetchApprovalHistory(
        sessionHashKey: String,
        compTicketPersonId: Long,
        sportId: Long
    ): FetchApprovalHistoryResponse =
        dataSource.fetchApprovalHistory(
            FetchApprovalHistoryRequestBody(
                sessionHashKey = sessionHashKey,
                compTicketPersonId = compTicketPersonId,
                sportId = sportId
            )
        )

    /**
     * page and pageSize are sent unchanged, with no range check. Each optional filter field is
     * converted with toInt or toLong, and a null stays null. For example, a filter with only
     * sportId set sends null for approvalStatus and userTypeId.
     */
    suspend fun fetchGuestPersons(
        sessionHashKey: String,
        page: Long,
        pageSize: Long,
        filter: WelnoRioListFilter
    ): FetchGuestPersonsResponse =
        dataSource.fetchGuestPersons(
            FetchGuestPersonsRequestBody(
                sessionHashKey = sessionHashKey,
                page = page,
                pageSize = pageSize,
                filterString = filter.filterString,
                approvalStatus = filter.approvalStatus?.toInt(),
                userTypeId = filter.userTypeId?.toInt(),
                sportId = filter.sportId?.toLong()
            )
        )

    /**
     * The people to match are identified only by watchlistPeopleIds and compTicketPersonId.
     */
    suspend fun fetchWatchlistMatchesDetail(
        sessionHashKey: String,
        sportId: Long,
        compTicketPersonId: Long,
        watchlistPeopleIds: List<Long>
    ): FetchWatchlistMatchesDetailResponse =
        dataSource.fetchWatchlistMatchesDetail(
            FetchWatchlistMatchesDetailRequestBody(
                sessionHashKey = sessionHashKey,
                sportId = sportId,
                watchlistPeopleIds = watchlistPeopleIds.toMutableList(),
                compTicketPersonId = compTicketPersonId
            )
        )

    /**
     * Takes the same sportId and compTicketPersonId as fetchWatchlistMatchesDetail but no
     * watchlist ids. That method copies its id list with toMutableList, so its body never shares
     * the caller's list.
     */
    suspend fun dismissGuestOnMatchList(
        sessionHashKey: String,
        sportId: Long,
        compTicketPersonId: Long
    ): DismissGuestOnMatchListResponse =
        dataSource.dismissGuestOnMatchList(
            DismissGuestOnMatchListRequestBody(
                sessionHashKey = sessionHashKey,
                sportId = sportId,
                compTicketPersonId = compTicketPersonId
            )
        )

    /**
     * The same WelnoRioListFilter that fetchGuestPersons uses lands here in differently named
     * fields: filterString goes to filter, approvalStatus to status, and userTypeId to
     * userTypeCode. Nulls stay null. No page or page size is sent.
     */
    suspend fun fetchMatchedGuestsSummary(
        sessionHashKey: String,
        filter: WelnoRioListFilter
    ): FetchMatchedGuestsSummaryResponse =
        dataSource.fetchMatchedGuestsSummary(
            FetchMatchedGuestsSummaryRequestBody(
                sessionHashKey = sessionHashKey,
                sportId = filter.sportId?.toLong(),
                filter = filter.filterString,
                status = filter.approvalStatus?.toInt(),
                userTypeCode = filter.userTypeId?.toInt()
            )
        )
}

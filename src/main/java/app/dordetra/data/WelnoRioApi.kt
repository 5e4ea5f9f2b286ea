/*
 * Turns guest and watch-list operations into request bodies for WelnoRioDataSource and returns the
 * nullable responses unchanged. Every method uses its userId argument as the session hash key and
 * reads no store, so callers must pass the key itself. Several arguments go into fields with
 * different names, as noted on each method. The list queries copy their filter values into numeric
 * request fields.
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
import jumpforward.feature.dordetra.domain.models.GuestInfoSaveData
import jumpforward.feature.dordetra.domain.models.WelnoRioListFilter
import jumpforward.feature.dordetra.domain.models.ReviewGuestInfoActionResponse
import jumpforward.feature.dordetra.domain.models.ReviewGuestRequestBody
import jumpforward.feature.dordetra.domain.models.SaveGuestInfoRequestBody
import jumpforward.feature.dordetra.domain.models.SetApprovalRequestBody

class WelnoRioApi(private val dataSource: WelnoRioDataSource) {
    /**
     * Sends all guestIds in one request. An empty list is forwarded as is.
     */
    suspend fun reviewGuests(userId: String, guestIds: List<Long>): ReviewGuestInfoActionResponse? {
        return dataSource.reviewGuests(
            ReviewGuestRequestBody(
                sessionHashKey = userId,
                guestIds = guestIds
            )
        )
    }

    /**
     * The approved flag applies to every guest in the list, so mixed decisions need separate
     * calls.
     */
    suspend fun setApproval(userId: String, guestIds: List<Long>, approved: Boolean): ReviewGuestInfoActionResponse? {
        return dataSource.setGuestsApproval(
            SetApprovalRequestBody(
                sessionHashKey = userId,
                guestIds = guestIds,
                approval = approved
            )
        )
    }

    /**
     * eventId is sent as compTicketPersonID, the person being added to the watch list.
     */
    suspend fun addToWatchList(userId: String, eventId: Long): ReviewGuestInfoActionResponse? {
        return dataSource.addGuestToWatchList(
            AddToWatchListRequestBody(
                sessionHashKey = userId,
                compTicketPersonID = eventId
            )
        )
    }

    suspend fun saveGuestInfo(userId: String, guestInfo: GuestInfoSaveData): ReviewGuestInfoActionResponse? {
        return dataSource.saveGuest(
            SaveGuestInfoRequestBody(
                sessionHashKey = userId,
                guestInfoSaveData = guestInfo
            )
        )
    }

    /**
     * eventId becomes compTicketPersonId and index becomes sportId in the request.
     */
    suspend fun fetchApprovalHistory(userId: String, eventId: Long, index: Long): FetchApprovalHistoryResponse? {
        return dataSource.getApprovalHistory(
            FetchApprovalHistoryRequestBody(
                sessionHashKey = userId,
                compTicketPersonId = eventId,
                sportId = index
            )
        )
    }

    /**
     * A null sportId, approvalStatus or userTypeId in the filter stays null in the body. The text
     * filter is copied as filter, without conversion.
     */
    suspend fun fetchMatchedGuestsSummary(userId: String, welnoRioListFilter: WelnoRioListFilter): FetchMatchedGuestsSummaryResponse? {
        // The filter keeps its values as strings; the request needs them as numbers.
        val body = FetchMatchedGuestsSummaryRequestBody(
            sessionHashKey = userId,
            sportId = welnoRioListFilter.sportId?.toLong(),
            filter = welnoRioListFilter.filterString,
            status = welnoRioListFilter.approvalStatus?.toInt(),
            userTypeCode = welnoRioListFilter.userTypeId?.toInt()
        )
        return dataSource.getMatchedGuestsSummary(body)
    }

    /**
     * eventId is sent as page and index as pageSize. The filter fields are converted the same way
     * as in fetchMatchedGuestsSummary, and a null value stays null.
     */
    suspend fun fetchGuestPersons(userId: String, eventId: Long, index: Long, welnoRioListFilter: WelnoRioListFilter): FetchGuestPersonsResponse? {
        val body = FetchGuestPersonsRequestBody(
            sessionHashKey = userId,
            page = eventId,
            pageSize = index,
            filterString = welnoRioListFilter.filterString,
            approvalStatus = welnoRioListFilter.approvalStatus?.toInt(),
            userTypeId = welnoRioListFilter.userTypeId?.toInt(),
            sportId = welnoRioListFilter.sportId?.toLong()
        )
        return dataSource.getGuestPersons(body)
    }

    /**
     * Looks up one guest by guestId, the only value besides the session key.
     */
    suspend fun fetchGuestDetail(userId: String, guestId: Long): FetchGuestInfoResponse? {
        return dataSource.getGuestDetail(
            FetchGuestDetailRequestBody(
                sessionHashKey = userId,
                guestId = guestId
            )
        )
    }

    /**
     * guestId goes into sportId and index into compTicketPersonId, so callers must pass the sport
     * first and the person second.
     */
    suspend fun dismissGuestOnMatchList(userId: String, guestId: Long, index: Long): DismissGuestOnMatchListResponse? {
        return dataSource.dismissGuestOnMatchList(
            DismissGuestOnMatchListRequestBody(
                sessionHashKey = userId,
                sportId = guestId,
                compTicketPersonId = index
            )
        )
    }

    /**
     * value1 is the sportId and value2 the compTicketPersonId. sportingEventId is always sent as
     * null.
     */
    suspend fun fetchWatchlistMatchesDetail(
        userId: String,
        value1: Long,
        value2: Long,
        list: List<Long>
    ): FetchWatchlistMatchesDetailResponse? {
        // toMutableList gives the body its own copy, so later changes to the caller's list do not
        // reach the request.
        return dataSource.getWatchlistMatchesDetail(
            FetchWatchlistMatchesDetailRequestBody(
                sessionHashKey = userId,
                sportId = value1,
                sportingEventId = null,
                watchlistPeopleIds = list.toMutableList(),
                compTicketPersonId = value2
            )
        )
    }
}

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

/**
 * Each call wraps its arguments in a request body and forwards it to the data source. Results are
 * not checked here, so failures from the data source reach the caller unchanged.
 */
class WelnoRioApi(private val dataSource: WelnoRioDataSource) {
    /**
     * The guest ids travel in the body's eventId field, so several guests are sent in one request.
     */
    suspend fun reviewGuests(userId: String, guestIds: List<Long>): ReviewGuestInfoActionResponse {
        return dataSource.reviewGuests(
            ReviewGuestRequestBody(
                userId = userId,
                eventId = guestIds
            )
        )
    }

    /**
     * The single approved value goes into approveVal and applies to every listed guest.
     */
    suspend fun setApproval(userId: String, guestIds: List<Long>, approved: Boolean): ReviewGuestInfoActionResponse {
        return dataSource.setApproval(
            SetApprovalRequestBody(
                userId = userId,
                eventId = guestIds,
                approveVal = approved
            )
        )
    }

    suspend fun addToWatchList(userId: String, eventId: Long): ReviewGuestInfoActionResponse {
        return dataSource.addToWatchList(
            AddToWatchListRequestBody(
                userId = userId,
                eventId = eventId
            )
        )
    }

    suspend fun saveGuestInfo(userId: String, guestInfo: GuestInfoSaveData): ReviewGuestInfoActionResponse {
        return dataSource.saveGuestInfo(
            SaveGuestInfoRequestBody(
                userId = userId,
                guestInfo = guestInfo
            )
        )
    }

    suspend fun fetchApprovalHistory(userId: String, eventId: Long, index: Long): FetchApprovalHistoryResponse {
        return dataSource.fetchApprovalHistory(
            FetchApprovalHistoryRequestBody(
                userId = userId,
                eventId = eventId,
                index = index
            )
        )
    }

    /**
     * Filter fields that are null stay null in the body rather than taking a default.
     */
    suspend fun fetchMatchedGuestsSummary(userId: String, welnoRioListFilter: WelnoRioListFilter): FetchMatchedGuestsSummaryResponse {
        // The filter keeps its values as strings; the request needs them as numbers.
        val body = FetchMatchedGuestsSummaryRequestBody(
            userId = userId,
            intValue = welnoRioListFilter.sportId?.toLong(),
            stringVal = welnoRioListFilter.filterString,
            approveVal = welnoRioListFilter.approvalStatus?.toInt(),
            displayStatus = welnoRioListFilter.userTypeId?.toInt()
        )
        return dataSource.fetchMatchedGuestsSummary(body)
    }

    suspend fun fetchGuestPersons(userId: String, eventId: Long, index: Long, welnoRioListFilter: WelnoRioListFilter): FetchGuestPersonsResponse {
        // Same filter mapping as fetchMatchedGuestsSummary, plus eventId and index. Keep the two
        // in step so the list and its summary use one filter.
        val body = FetchGuestPersonsRequestBody(
            userId = userId,
            eventId = eventId,
            index = index,
            stringVal = welnoRioListFilter.filterString,
            approveVal = welnoRioListFilter.approvalStatus?.toInt(),
            displayStatus = welnoRioListFilter.userTypeId?.toInt(),
            intValue = welnoRioListFilter.sportId?.toLong()
        )
        return dataSource.fetchGuestPersons(body)
    }

    suspend fun fetchGuestDetail(userId: String, guestId: Long): FetchGuestInfoResponse {
        return dataSource.fetchGuestDetail(
            FetchGuestDetailRequestBody(
                userId = userId,
                eventId = guestId
            )
        )
    }

    suspend fun dismissGuestOnMatchList(userId: String, guestId: Long, index: Long): DismissGuestOnMatchListResponse {
        // Body field names differ from the parameters: guestId goes into intValue and index into
        // eventId. Keep this mapping when editing.
        return dataSource.dismissGuestOnMatchList(
            DismissGuestOnMatchListRequestBody(
                userId = userId,
                intValue = guestId,
                eventId = index
            )
        )
    }

    suspend fun fetchWatchlistMatchesDetail(
        userId: String,
        value1: Long,
        value2: Long,
        list: List<Long>
    ): FetchWatchlistMatchesDetailResponse {
        // value1 goes into eventId, value2 into intValue and list into intList. stringVal is
        // always sent as null.
        return dataSource.fetchWatchlistMatchesDetail(
            FetchWatchlistMatchesDetailRequestBody(
                userId = userId,
                eventId = value1,
                stringVal = null,
                intList = list,
                intValue = value2
            )
        )
    }
}

/*
 * Sends guest-review, approval, watchlist and match-list requests to a remote JSON API and maps
 * each reply to a typed response object. Every method takes the same path: it turns the request
 * body into a Gson JsonObject, pairs it with a fixed endpoint URL and the expected response class
 * in a JsonApiRequest, then POSTs it through JsonApiHelper using the stored Context. The only
 * shared state is the Context and the helper passed to the constructor, and none of the methods
 * needs another to run first. When the Context is null, or the post yields null, the caller gets a
 * default-constructed response object.
 */
package jumpforward.feature.dordetra.framework

import android.content.Context

import com.google.gson.Gson

import jumpforward.feature.dordetra.data.WelnoRioDataSource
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
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest

/**
 * The context is nullable and public. A data source built without one still compiles and runs, but
 * every method then returns its empty default without reaching the network.
 */
class DordeTraWelnoRioDataSource(
    val context: Context?,
    private val apiHelper: JsonApiHelper,
) : WelnoRioDataSource {

    override suspend fun fetchGuestInfo(requestBody: FetchGuestDetailRequestBody): FetchGuestInfoResponse {
        val url = "https://api.guestdesk.example/CompTicketGuests/GetCompTicketPerson"
        // Gson's default settings leave out fields whose value is null, so an unset field in the
        // request body is absent from the JSON rather than sent as null. asJsonObject requires the
        // body to serialise to a JSON object.
        val jsonRequestBody = Gson().toJsonTree(requestBody).asJsonObject
        // The response class given here is what the reply is parsed into. Keep it in step with the
        // method's return type when copying or editing a method.
        val request = JsonApiRequest(
            url = url,
            body = jsonRequestBody,
            responseType = FetchGuestInfoResponse::class.java
        )
        // When context is null nothing is sent; that and a null reply give an empty response (no
        // SuccessInfo), as the interface promises a response.
        return context?.run { apiHelper.httpPost(this, request) } ?: FetchGuestInfoResponse()
    }

    /**
     * saveGuestInfo, setApproval, reviewGuest and addToWatchlist all return
     * ReviewGuestInfoActionResponse, so the result type alone does not show which action produced
     * it.
     */
    override suspend fun saveGuestInfo(requestBody: SaveGuestInfoRequestBody): ReviewGuestInfoActionResponse {
        val url = "https://api.guestdesk.example/CompTicketGuests/SaveGuest"
        val jsonRequestBody = Gson().toJsonTree(requestBody).asJsonObject
        val request = JsonApiRequest(
            url = url,
            body = jsonRequestBody,
            responseType = ReviewGuestInfoActionResponse::class.java
        )
        // The default object here stands both for a request that was never sent and for a missing
        // reply, so a caller cannot tell these cases apart from the response.
        return context?.run { apiHelper.httpPost(this, request) } ?: ReviewGuestInfoActionResponse()
    }

    /**
     * Approval is posted to its own GuestsApproval endpoint, separate from the ReviewGuests call
     * below, though both take the same response type.
     */
    override suspend fun setApproval(requestBody: SetApprovalRequestBody): ReviewGuestInfoActionResponse {
        val url = "https://api.guestdesk.example/CompTicketGuests/GuestsApproval"
        val jsonRequestBody = Gson().toJsonTree(requestBody).asJsonObject
        val request = JsonApiRequest(
            url = url,
            body = jsonRequestBody,
            responseType = ReviewGuestInfoActionResponse::class.java
        )
        return context?.run { apiHelper.httpPost(this, request) } ?: ReviewGuestInfoActionResponse()
    }

    override suspend fun reviewGuest(requestBody: ReviewGuestRequestBody): ReviewGuestInfoActionResponse {
        val url = "https://api.guestdesk.example/CompTicketGuests/ReviewGuests"
        val jsonRequestBody = Gson().toJsonTree(requestBody).asJsonObject
        val request = JsonApiRequest(
            url = url,
            body = jsonRequestBody,
            responseType = ReviewGuestInfoActionResponse::class.java
        )
        return context?.run { apiHelper.httpPost(this, request) } ?: ReviewGuestInfoActionResponse()
    }

    /**
     * Same request-building steps as the CompTicketGuests methods; only the URL and the body type
     * differ.
     */
    override suspend fun addToWatchlist(requestBody: AddToWatchListRequestBody): ReviewGuestInfoActionResponse {
        // This endpoint sits under the DordeTra path, not CompTicketGuests, like the other
        // watchlist and match-list calls. Check the path when copying a neighbouring method.
        val url = "https://api.guestdesk.example/DordeTra/AddGuestToWatchList"
        val jsonRequestBody = Gson().toJsonTree(requestBody).asJsonObject
        val request = JsonApiRequest(
            url = url,
            body = jsonRequestBody,
            responseType = ReviewGuestInfoActionResponse::class.java
        )
        return context?.run { apiHelper.httpPost(this, request) } ?: ReviewGuestInfoActionResponse()
    }

    /**
     * Guest info, persons, history and the matched-guests summary are all read from
     * CompTicketGuests endpoints.
     */
    override suspend fun fetchApprovalHistory(requestBody: FetchApprovalHistoryRequestBody): FetchApprovalHistoryResponse {
        val url = "https://api.guestdesk.example/CompTicketGuests/GetCompTicketPersonHistories"
        val jsonRequestBody = Gson().toJsonTree(requestBody).asJsonObject
        val request = JsonApiRequest(
            url = url,
            body = jsonRequestBody,
            responseType = FetchApprovalHistoryResponse::class.java
        )
        // An empty FetchApprovalHistoryResponse is returned when no Context is available, in the
        // same way as the other fetch methods.
        return context?.run { apiHelper.httpPost(this, request) } ?: FetchApprovalHistoryResponse()
    }

    override suspend fun fetchGuestPersons(requestBody: FetchGuestPersonsRequestBody): FetchGuestPersonsResponse {
        val url = "https://api.guestdesk.example/CompTicketGuests/GetCompTicketGuestPersons"
        val jsonRequestBody = Gson().toJsonTree(requestBody).asJsonObject
        val request = JsonApiRequest(
            url = url,
            body = jsonRequestBody,
            responseType = FetchGuestPersonsResponse::class.java
        )
        return context?.run { apiHelper.httpPost(this, request) } ?: FetchGuestPersonsResponse()
    }

    /**
     * The watchlist-match detail is read from the DordeTra path, unlike the guest reads above.
     */
    override suspend fun fetchWatchlistMatchesDetail(requestBody: FetchWatchlistMatchesDetailRequestBody): FetchWatchlistMatchesDetailResponse {
        val url = "https://api.guestdesk.example/DordeTra/GetCompTicketWatchlistPersonDetail"
        val jsonRequestBody = Gson().toJsonTree(requestBody).asJsonObject
        val request = JsonApiRequest(
            url = url,
            body = jsonRequestBody,
            responseType = FetchWatchlistMatchesDetailResponse::class.java
        )
        return context?.run { apiHelper.httpPost(this, request) } ?: FetchWatchlistMatchesDetailResponse()
    }

    override suspend fun dismissGuestOnMatchList(requestBody: DismissGuestOnMatchListRequestBody): DismissGuestOnMatchListResponse {
        // Dismissing a match is under DordeTra and has its own DismissGuestOnMatchListResponse,
        // not the shared action response.
        val url = "https://api.guestdesk.example/DordeTra/DismissGuestOnMatchList"
        val jsonRequestBody = Gson().toJsonTree(requestBody).asJsonObject
        val request = JsonApiRequest(
            url = url,
            body = jsonRequestBody,
            responseType = DismissGuestOnMatchListResponse::class.java
        )
        return context?.run { apiHelper.httpPost(this, request) } ?: DismissGuestOnMatchListResponse()
    }

    override suspend fun fetchMatchedGuestsSummary(requestBody: FetchMatchedGuestsSummaryRequestBody): FetchMatchedGuestsSummaryResponse {
        // This summary lives under CompTicketGuests even though the match detail and dismiss calls
        // use DordeTra, so check the path before grouping match calls together.
        val url = "https://api.guestdesk.example/CompTicketGuests/GetCompTicketMatchedGuestsSummary"
        val jsonRequestBody = Gson().toJsonTree(requestBody).asJsonObject
        val request = JsonApiRequest(
            url = url,
            body = jsonRequestBody,
            responseType = FetchMatchedGuestsSummaryResponse::class.java
        )
        // Same fallback as every other method: an empty summary when there is no Context or no
        // reply.
        return context?.run { apiHelper.httpPost(this, request) } ?: FetchMatchedGuestsSummaryResponse()
    }
}

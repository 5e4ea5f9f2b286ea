/*
 * Wraps the guest-review server calls behind WelnoRioDataSource, one suspend method per endpoint.
 * Every method follows the same path. Gson turns the request body into a JSON object, and a
 * JsonBodyRequest pairs it with a fixed URL and the class to parse the reply into. ApiHelper
 * executes it with the held Context, and the result is cast to that class. A null Context
 * short-circuits each method to null before any request is made. Four methods share
 * ReviewGuestInfoActionResponse as their reply type.
 */
package app.dordetra.network

import android.content.Context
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
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.dordetra.data.WelnoRioDataSource
import com.google.gson.Gson

class CompTicketGuestsApi(
    val context: Context?,
    private val apiHelper: ApiHelper
) : WelnoRioDataSource {
    /**
     * This endpoint, addGuestToWatchList and dismissGuestOnMatchList sit under the DordeTra
     * path. The other methods here use CompTicketGuests, so moving a URL between the two changes
     * the server route.
     */
    override suspend fun getWatchlistMatchesDetail(body: FetchWatchlistMatchesDetailRequestBody): FetchWatchlistMatchesDetailResponse? {
        // Context is checked before any JSON work, so without it nothing is serialized or sent.
        if (context != null) {
            // A new Gson is built per call and keeps no state between requests. asJsonObject
            // throws if the body does not serialize to a JSON object.
            val postJson = Gson().toJsonTree(body).asJsonObject
            val apiRequest = JsonBodyRequest(
                url = "https://mobile.tickets.example/DordeTra/GetCompTicketWatchlistPersonDetail",
                params = postJson,
                responseClass = FetchWatchlistMatchesDetailResponse::class.java
            )
            // A null here may come from ApiHelper or, below, from a missing Context; the return
            // value alone cannot tell them apart.
            return apiHelper.execute(context, apiRequest) as FetchWatchlistMatchesDetailResponse?
        }
        return null
    }

    /**
     * Same serialize, post and cast sequence as getWatchlistMatchesDetail, differing only in route
     * and reply class.
     */
    override suspend fun getGuestPersons(body: FetchGuestPersonsRequestBody): FetchGuestPersonsResponse? {
        if (context != null) {
            val postJson = Gson().toJsonTree(body).asJsonObject
            val apiRequest = JsonBodyRequest(
                url = "https://mobile.tickets.example/CompTicketGuests/GetCompTicketGuestPersons",
                params = postJson,
                responseClass = FetchGuestPersonsResponse::class.java
            )
            return apiHelper.execute(context, apiRequest) as FetchGuestPersonsResponse?
        }
        return null
    }

    /**
     * reviewGuests, setGuestsApproval and saveGuest differ only in URL and request type. All three
     * parse into ReviewGuestInfoActionResponse, so the reply type does not show which call
     * produced it.
     */
    override suspend fun reviewGuests(body: ReviewGuestRequestBody): ReviewGuestInfoActionResponse? {
        if (context != null) {
            val postJson = Gson().toJsonTree(body).asJsonObject
            val apiRequest = JsonBodyRequest(
                url = "https://mobile.tickets.example/CompTicketGuests/ReviewGuests",
                params = postJson,
                responseClass = ReviewGuestInfoActionResponse::class.java
            )
            return apiHelper.execute(context, apiRequest) as ReviewGuestInfoActionResponse?
        }
        return null
    }

    /**
     * The approval call takes a SetApprovalRequestBody, but its reply, like that of reviewGuests,
     * is read through ReviewGuestInfoActionResponse.
     */
    override suspend fun setGuestsApproval(body: SetApprovalRequestBody): ReviewGuestInfoActionResponse? {
        if (context != null) {
            val postJson = Gson().toJsonTree(body).asJsonObject
            val apiRequest = JsonBodyRequest(
                url = "https://mobile.tickets.example/CompTicketGuests/GuestsApproval",
                params = postJson,
                responseClass = ReviewGuestInfoActionResponse::class.java
            )
            // If ApiHelper returns an object of another class, this cast throws ClassCastException
            // instead of returning null.
            return apiHelper.execute(context, apiRequest) as ReviewGuestInfoActionResponse?
        }
        return null
    }

    /**
     * Gson serializes the whole SaveGuestInfoRequestBody, so every non-transient field it holds is
     * posted to SaveGuest.
     */
    override suspend fun saveGuest(body: SaveGuestInfoRequestBody): ReviewGuestInfoActionResponse? {
        if (context != null) {
            val postJson = Gson().toJsonTree(body).asJsonObject
            val apiRequest = JsonBodyRequest(
                url = "https://mobile.tickets.example/CompTicketGuests/SaveGuest",
                params = postJson,
                responseClass = ReviewGuestInfoActionResponse::class.java
            )
            return apiHelper.execute(context, apiRequest) as ReviewGuestInfoActionResponse?
        }
        return null
    }

    /**
     * The summary reply has its own class, FetchMatchedGuestsSummaryResponse, so changing that
     * model means changing the responseClass passed here.
     */
    override suspend fun getMatchedGuestsSummary(body: FetchMatchedGuestsSummaryRequestBody): FetchMatchedGuestsSummaryResponse? {
        if (context != null) {
            val postJson = Gson().toJsonTree(body).asJsonObject
            val apiRequest = JsonBodyRequest(
                url = "https://mobile.tickets.example/CompTicketGuests/GetCompTicketMatchedGuestsSummary",
                params = postJson,
                responseClass = FetchMatchedGuestsSummaryResponse::class.java
            )
            return apiHelper.execute(context, apiRequest) as FetchMatchedGuestsSummaryResponse?
        }
        return null
    }

    /**
     * This call sits on the DordeTra route, yet it shares ReviewGuestInfoActionResponse with the
     * three CompTicketGuests actions, so a handler for that class fits all four replies.
     */
    override suspend fun addGuestToWatchList(body: AddToWatchListRequestBody): ReviewGuestInfoActionResponse? {
        if (context != null) {
            val postJson = Gson().toJsonTree(body).asJsonObject
            val apiRequest = JsonBodyRequest(
                url = "https://mobile.tickets.example/DordeTra/AddGuestToWatchList",
                params = postJson,
                responseClass = ReviewGuestInfoActionResponse::class.java
            )
            return apiHelper.execute(context, apiRequest) as ReviewGuestInfoActionResponse?
        }
        return null
    }

    /**
     * The route name speaks of person histories, while the method and its types speak of approval
     * history. Trace this call on the server by its URL.
     */
    override suspend fun getApprovalHistory(body: FetchApprovalHistoryRequestBody): FetchApprovalHistoryResponse? {
        if (context != null) {
            val postJson = Gson().toJsonTree(body).asJsonObject
            val apiRequest = JsonBodyRequest(
                url = "https://mobile.tickets.example/CompTicketGuests/GetCompTicketPersonHistories",
                params = postJson,
                responseClass = FetchApprovalHistoryResponse::class.java
            )
            return apiHelper.execute(context, apiRequest) as FetchApprovalHistoryResponse?
        }
        return null
    }

    /**
     * The request type FetchGuestDetailRequestBody is paired with the reply class
     * FetchGuestInfoResponse only here, through the responseClass argument.
     */
    override suspend fun getGuestDetail(body: FetchGuestDetailRequestBody): FetchGuestInfoResponse? {
        if (context != null) {
            val postJson = Gson().toJsonTree(body).asJsonObject
            val apiRequest = JsonBodyRequest(
                url = "https://mobile.tickets.example/CompTicketGuests/GetCompTicketPerson",
                params = postJson,
                responseClass = FetchGuestInfoResponse::class.java
            )
            return apiHelper.execute(context, apiRequest) as FetchGuestInfoResponse?
        }
        return null
    }

    /**
     * This is the last of the three DordeTra routes here. Its reply parses into
     * DismissGuestOnMatchListResponse, which no other method in this class uses.
     */
    override suspend fun dismissGuestOnMatchList(body: DismissGuestOnMatchListRequestBody): DismissGuestOnMatchListResponse? {
        if (context != null) {
            val postJson = Gson().toJsonTree(body).asJsonObject
            val apiRequest = JsonBodyRequest(
                url = "https://mobile.tickets.example/DordeTra/DismissGuestOnMatchList",
                params = postJson,
                responseClass = DismissGuestOnMatchListResponse::class.java
            )
            return apiHelper.execute(context, apiRequest) as DismissGuestOnMatchListResponse?
        }
        return null
    }
}

/*
 * Sends ticket operations for DordeTra to a remote service and returns the typed reply. Each
 * method serializes its request body to a JSON object with Gson and wraps it, with an endpoint
 * path and the expected response class, in a JsonBodyRequest. It then passes that request and the
 * stored context to apiHelper.executeRequest and casts the result to the matching response type.
 * The class keeps no state beyond context and apiHelper, so calls need no set order. A null
 * context makes every method return null without sending anything.
 */
package app.dordetra.network

import android.content.Context
import app.dordetra.data.DordeTraApi
import app.download.ApiHelper
import app.download.JsonBodyRequest
import jumpforward.feature.dordetra.domain.models.AssignTicketRequestBody
import jumpforward.feature.dordetra.domain.models.GetTransferUserListRequestBody
import jumpforward.feature.dordetra.domain.models.GetTransferUserListResponse
import jumpforward.feature.dordetra.domain.models.GetUserDordeTraDetailResponse
import jumpforward.feature.dordetra.domain.models.GetUserDordeTraHistoryResponse
import jumpforward.feature.dordetra.domain.models.ReleaseOrRemoveTicketRequestBody
import jumpforward.feature.dordetra.domain.models.RevokeUserTicketsRequestBody
import jumpforward.feature.dordetra.domain.models.TicketsResponse
import jumpforward.feature.dordetra.domain.models.TransferTicketRequestBody
import jumpforward.feature.dordetra.domain.models.UserDordeTraHistoryRequestBody
import jumpforward.feature.dordetra.domain.models.UserDordeTraRequestBody
import com.google.gson.Gson

/**
 * Context is nullable so the service can exist without one, but then each call is a no-op that
 * yields null.
 */
class DordeTraApiService(val context: Context?, private val apiHelper: ApiHelper): DordeTraApi {

    /**
     * The response class passed to JsonBodyRequest must match the cast target. A mismatch makes the
     * cast throw ClassCastException instead of yielding null.
     */
    override suspend fun getUserDordeTraDetail(body: UserDordeTraRequestBody): GetUserDordeTraDetailResponse? {
        // With a null context the let block is skipped and the method returns null before any
        // request is built.
        return context?.let {
            // asJsonObject requires the body to serialize to a JSON object; a body that turns into
            // a primitive or array throws here instead of being sent.
            apiHelper.executeRequest(it,JsonBodyRequest(
                "https://mobile.compticket.example/DordeTra/GetUserDordeTraDetail",
                Gson().toJsonTree(body).asJsonObject, GetUserDordeTraDetailResponse::class.java)
            ) as GetUserDordeTraDetailResponse?
        }
    }

    /**
     * The body is posted to the UpdateCompTicketEdit path, so the endpoint name does not follow
     * the method name; the reply is a TicketsResponse.
     */
    override suspend fun releaseOrRemoveTicket(body: ReleaseOrRemoveTicketRequestBody): TicketsResponse? {
        return context?.let {
            apiHelper.executeRequest(it, JsonBodyRequest(
                "https://mobile.compticket.example/DordeTra/UpdateCompTicketEdit",
                Gson().toJsonTree(body).asJsonObject, TicketsResponse::class.java)
            ) as TicketsResponse?
        }
    }

    /**
     * Same flow as the other methods, posting the revoke body to the per-event revoke path and
     * reading a TicketsResponse.
     */
    override suspend fun revokeUserTickets(body: RevokeUserTicketsRequestBody): TicketsResponse? {
        return context?.let {
            apiHelper.executeRequest(it, JsonBodyRequest(
                "https://mobile.compticket.example/DordeTra/RevokeUserTicketsPerEvent",
                Gson().toJsonTree(body).asJsonObject, TicketsResponse::class.java)
            ) as TicketsResponse?
        }
    }

    /**
     * Returns the list of users a ticket can be transferred to, as parsed into
     * GetTransferUserListResponse.
     */
    override suspend fun getTransferUserList(body: GetTransferUserListRequestBody): GetTransferUserListResponse? {
        return context?.let {
            apiHelper.executeRequest(it, JsonBodyRequest(
                "https://mobile.compticket.example/DordeTra/GetTransferUserList",
                Gson().toJsonTree(body).asJsonObject, GetTransferUserListResponse::class.java)
            ) as GetTransferUserListResponse?
        }
    }

    /**
     * This takes the same body type as getUserDordeTraDetail; only the path and the response
     * type differ.
     */
    override suspend fun addTicket(body: UserDordeTraRequestBody): TicketsResponse? {
        return context?.let {
            apiHelper.executeRequest(it, JsonBodyRequest(
                "https://mobile.compticket.example/DordeTra/AddTicket",
                Gson().toJsonTree(body).asJsonObject, TicketsResponse::class.java)
            ) as TicketsResponse?
        }
    }

    /**
     * Posts the assignment body and reads a TicketsResponse, like the other ticket-changing calls.
     */
    override suspend fun assignTicket(body: AssignTicketRequestBody): TicketsResponse? {
        return context?.let {
            apiHelper.executeRequest(it, JsonBodyRequest(
                "https://mobile.compticket.example/DordeTra/AssignTicket",
                Gson().toJsonTree(body).asJsonObject, TicketsResponse::class.java)
            ) as TicketsResponse?
        }
    }

    /**
     * Reads the history reply into GetUserDordeTraHistoryResponse; a null result from
     * executeRequest passes through the nullable cast as null.
     */
    override suspend fun getUserCompTicketHistory(body: UserDordeTraHistoryRequestBody): GetUserDordeTraHistoryResponse? {
        return context?.let {
            apiHelper.executeRequest(it, JsonBodyRequest(
                "https://mobile.compticket.example/DordeTra/GetUserCompTicketHistory",
                Gson().toJsonTree(body).asJsonObject, GetUserDordeTraHistoryResponse::class.java)
            ) as GetUserDordeTraHistoryResponse?
        }
    }

    /**
     * Posts the transfer body; each call builds its own Gson, so no serializer state carries over
     * between requests.
     */
    override suspend fun transferTicket(body: TransferTicketRequestBody): TicketsResponse? {
        return context?.let {
            apiHelper.executeRequest(it, JsonBodyRequest(
                "https://mobile.compticket.example/DordeTra/TransferTicket",
                Gson().toJsonTree(body).asJsonObject, TicketsResponse::class.java)
            ) as TicketsResponse?
        }
    }
}

/*
 * Sends ticket requests to a remote JSON service and returns typed replies. Each of the seven
 * methods follows the same steps: check the context, turn the request body into a JsonObject with
 * a new Gson, wrap it in a JsonApiRequest with its endpoint and reply class, and hand it to
 * apiHelper.httpPost. The only state the methods share is the constructor's context and helper, so
 * calls need no set order.
 */
package jumpforward.feature.dordetra.framework

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonObject

import jumpforward.feature.dordetra.data.EditTicketsTicketsDetailDataSource
import jumpforward.feature.dordetra.domain.models.AssignTicketRequestBody
import jumpforward.feature.dordetra.domain.models.GetTransferUserListRequestBody
import jumpforward.feature.dordetra.domain.models.GetTransferUserListResponse
import jumpforward.feature.dordetra.domain.models.GetUserDordeTraDetailResponse
import jumpforward.feature.dordetra.domain.models.GetUserDordeTraHistoryResponse
import jumpforward.feature.dordetra.domain.models.ReleaseOrRemoveTicketRequestBody
import jumpforward.feature.dordetra.domain.models.TicketsResponse
import jumpforward.feature.dordetra.domain.models.TransferTicketRequestBody
import jumpforward.feature.dordetra.domain.models.UserDordeTraHistoryRequestBody
import jumpforward.feature.dordetra.domain.models.UserDordeTraRequestBody
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest

/**
 * Every call posts one JSON body to a fixed endpoint and returns the parsed response. A null
 * context or a null reply gives an empty response (no SuccessInfo), as the interface promises one.
 */
class TicketsDetailDataSource(
    val context: Context?,
    private val apiHelper: JsonApiHelper
) : EditTicketsTicketsDetailDataSource {
    override suspend fun fetchUserDordeTraDetail(postBody: UserDordeTraRequestBody): GetUserDordeTraDetailResponse {
        // Because context is a stable val, this check smart-casts it to non-null for the rest of
        // the method.
        if (context == null) {
            return GetUserDordeTraDetailResponse()
        }

        // asJsonObject throws unless the tree is a JSON object. A class instance serializes to
        // one, so the call works for these body types. A new Gson per call means no serializer
        // settings are shared between methods.
        val postBodyObject: JsonObject = Gson().toJsonTree(postBody).asJsonObject

        // The type argument is erased at runtime, so the Class object passed last is the only
        // runtime record of the reply type.
        val ticketsRequest = JsonApiRequest<GetUserDordeTraDetailResponse>(
            "https://mobile.teamportal.example/DordeTra/GetUserDordeTraDetail",
            postBodyObject,
            GetUserDordeTraDetailResponse::class.java )

        // The elvis fallback only covers a null return. Nothing here catches an exception from
        // httpPost, so any exception reaches the caller.
        return apiHelper.httpPost(context, ticketsRequest) ?: GetUserDordeTraDetailResponse()
    }

    /**
     * The history path reads GetUserCompTicketHistory rather than a DordeTra name, so a search by
     * method name will not find it.
     */
    override suspend fun fetchUserDordeTraHistory(postBody: UserDordeTraHistoryRequestBody): GetUserDordeTraHistoryResponse {
        if (context == null) {
            return GetUserDordeTraHistoryResponse()
        }

        val postBodyObject: JsonObject = Gson().toJsonTree(postBody).asJsonObject

        val ticketsRequest = JsonApiRequest<GetUserDordeTraHistoryResponse>(
            "https://mobile.teamportal.example/DordeTra/GetUserCompTicketHistory",
            postBodyObject,
            GetUserDordeTraHistoryResponse::class.java )

        return apiHelper.httpPost(context, ticketsRequest) ?: GetUserDordeTraHistoryResponse()
    }

    /**
     * This takes the same body type as fetchUserDordeTraDetail. Only the endpoint differs.
     */
    override suspend fun addTicket(postBody: UserDordeTraRequestBody): TicketsResponse {
        if (context == null) {
            return TicketsResponse()
        }

        val postBodyObject: JsonObject = Gson().toJsonTree(postBody).asJsonObject

        val ticketsRequest = JsonApiRequest<TicketsResponse>(
            "https://mobile.teamportal.example/DordeTra/AddTicket",
            postBodyObject,
            TicketsResponse::class.java )

        return apiHelper.httpPost(context, ticketsRequest) ?: TicketsResponse()
    }

    override suspend fun releaseOrRemoveTicket(postBody: ReleaseOrRemoveTicketRequestBody): TicketsResponse {
        // This guard and the fallback below give the same default TicketsResponse, so the caller
        // cannot tell from the type whether the call was skipped or got an empty reply.
        if (context == null) {
            return TicketsResponse()
        }

        val postBodyObject: JsonObject = Gson().toJsonTree(postBody).asJsonObject

        // The endpoint path is UpdateCompTicketEdit, not a release or remove name. Search for the
        // path, not the method name, when tracing this call on the server side.
        val ticketsRequest = JsonApiRequest<TicketsResponse>(
            "https://mobile.teamportal.example/DordeTra/UpdateCompTicketEdit",
            postBodyObject,
            TicketsResponse::class.java )

        return apiHelper.httpPost(context, ticketsRequest) ?: TicketsResponse()
    }

    /**
     * Among the seven methods, only this one and the two fetch methods return a type other than
     * TicketsResponse.
     */
    override suspend fun getTransferUserList(postBody: GetTransferUserListRequestBody): GetTransferUserListResponse {
        if (context == null) {
            return GetTransferUserListResponse()
        }

        val postBodyObject: JsonObject = Gson().toJsonTree(postBody).asJsonObject

        val ticketsRequest = JsonApiRequest<GetTransferUserListResponse>(
            "https://mobile.teamportal.example/DordeTra/GetTransferUserList",
            postBodyObject,
            GetTransferUserListResponse::class.java )

        return apiHelper.httpPost(context, ticketsRequest) ?: GetTransferUserListResponse()
    }

    /**
     * transferTicket and assignTicket follow the same steps and differ only in body type and
     * endpoint.
     */
    override suspend fun transferTicket(postBody: TransferTicketRequestBody): TicketsResponse {
        if (context == null) {
            return TicketsResponse()
        }

        val postBodyObject: JsonObject = Gson().toJsonTree(postBody).asJsonObject

        val ticketsRequest = JsonApiRequest<TicketsResponse>(
            "https://mobile.teamportal.example/DordeTra/TransferTicket",
            postBodyObject,
            TicketsResponse::class.java )

        return apiHelper.httpPost(context, ticketsRequest) ?: TicketsResponse()
    }

    override suspend fun assignTicket(postBody: AssignTicketRequestBody): TicketsResponse {
        if (context == null) {
            return TicketsResponse()
        }

        val postBodyObject: JsonObject = Gson().toJsonTree(postBody).asJsonObject

        val ticketsRequest = JsonApiRequest<TicketsResponse>(
            "https://mobile.teamportal.example/DordeTra/AssignTicket",
            postBodyObject,
            TicketsResponse::class.java )

        return apiHelper.httpPost(context, ticketsRequest) ?: TicketsResponse()
    }


}

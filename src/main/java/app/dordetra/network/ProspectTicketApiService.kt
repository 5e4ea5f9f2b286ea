package app.dordetra.network

import android.content.Context
import app.dordetra.data.ProspectTicketApi
import app.download.ApiHelper
import app.download.JsonBodyRequest
import jumpforward.feature.dordetra.domain.models.GetTicketRequestBody
import jumpforward.feature.dordetra.domain.models.GetTicketRequestResponse
import com.google.gson.Gson

/**
 * Open, so it can be subclassed. getTicketRequest returns null without a request when context is
 * null, as DordeTraApiService does.
 */
open class ProspectTicketApiService(val context: Context?, private val apiHelper: ApiHelper):
    ProspectTicketApi {
    override suspend fun getTicketRequest(body: GetTicketRequestBody): GetTicketRequestResponse? {
        return context?.let {
            apiHelper.executeRequest(it,
                JsonBodyRequest("https://mobile.compticket.example/Prospect/GetTicketRequest",
                    Gson().toJsonTree(body).asJsonObject, GetTicketRequestResponse::class.java)
            ) as GetTicketRequestResponse?
        }
    }
}

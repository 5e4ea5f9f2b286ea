/*
 * Fetches ticket events and the sports list from two Prospect endpoints. Each method serializes
 * its request body with Gson into a JSON object and posts it through ApiHelper, naming the
 * response class to parse into. It then casts the result. With a null Context it sends nothing and
 * returns null.
 */
package app.dordetra.network

import android.content.Context
import jumpforward.feature.dordetra.domain.models.GetAllSportsRequestBody
import jumpforward.feature.dordetra.domain.models.GetAllSportsResponse
import jumpforward.feature.dordetra.domain.models.GetTicketEventsRequestBody
import jumpforward.feature.dordetra.domain.models.GetTicketEventsResponse
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.dordetra.data.SportsRemoteDataSource
import com.google.gson.Gson

class CompTicketEventsApi(
    val context: Context?,
    private val apiHelper: ApiHelper
) : SportsRemoteDataSource {

    override suspend fun getTicketEvents(body: GetTicketEventsRequestBody): GetTicketEventsResponse? {
        if (context != null) {
            val postJson = Gson().toJsonTree(body).asJsonObject
            val apiRequest = JsonBodyRequest(
                url = "https://mobile.tickets.example/Prospect/GetTicketEvents",
                params = postJson,
                responseClass = GetTicketEventsResponse::class.java
            )
            // The nullable cast lets a null from ApiHelper pass, but a non-null reply of another
            // class would throw ClassCastException.
            return apiHelper.execute(context, apiRequest) as GetTicketEventsResponse?
        }
        return null
    }

    /**
     * Same flow as getTicketEvents; only the URL and response class differ.
     */
    override suspend fun getAllSports(body: GetAllSportsRequestBody): GetAllSportsResponse? {
        if (context != null) {
            val postJson = Gson().toJsonTree(body).asJsonObject
            val apiRequest = JsonBodyRequest(
                url = "https://mobile.tickets.example/Prospect/GetSportsWithAll",
                params = postJson,
                responseClass = GetAllSportsResponse::class.java
            )
            return apiHelper.execute(context, apiRequest) as GetAllSportsResponse?
        }
        return null
    }
}

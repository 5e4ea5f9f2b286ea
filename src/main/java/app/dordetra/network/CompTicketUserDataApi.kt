/*
 * Fetches edit-user data from one DordeTra endpoint. Gson serializes the request model into a JSON
 * object, which is posted through ApiHelper with GetEditDordeTraUserDataResponse as the parse
 * target, and the result is cast back. A null Context skips the call and returns null.
 */
package app.dordetra.network

import android.content.Context
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserDataResponse
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserRequestModel
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.dordetra.data.EditTicketsDataSource
import com.google.gson.Gson

class CompTicketUserDataApi(
    val context: Context?,
    private val apiHelper: ApiHelper
) : EditTicketsDataSource {

    override suspend fun getEditUserData(model: GetEditDordeTraUserRequestModel): GetEditDordeTraUserDataResponse? {
        if (context != null) {
            val postJson = Gson().toJsonTree(model).asJsonObject
            val apiRequest = JsonBodyRequest(
                url = "https://mobile.tickets.example/DordeTra/GetEditDordeTraUserData",
                params = postJson,
                responseClass = GetEditDordeTraUserDataResponse::class.java
            )
            // Both a missing Context and a null from ApiHelper end as null.
            return apiHelper.execute(context, apiRequest) as GetEditDordeTraUserDataResponse?
        }
        return null
    }
}

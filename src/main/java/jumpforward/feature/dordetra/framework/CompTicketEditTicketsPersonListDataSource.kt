/*
 * Fetches the data for editing DordeTra users by posting the request model as JSON through
 * JsonApiHelper and returning the typed response.
 */
package jumpforward.feature.dordetra.framework

import android.content.Context

import com.google.gson.Gson

import jumpforward.feature.dordetra.data.EditTicketsPersonListDataSource
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserDataResponse
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserRequestModel
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest

internal class CompTicketEditTicketsPersonListDataSource(
    val context: Context?,
    private val apiHelper: JsonApiHelper,
) : EditTicketsPersonListDataSource {

    override suspend fun getEditDordeTraUserData(
        postBody: GetEditDordeTraUserRequestModel,
    ): GetEditDordeTraUserDataResponse? {
        // With no Context, no request is sent and the caller gets null.
        val ctx = context ?: return null
        // The request model must serialize to a JSON object, because asJsonObject throws for
        // anything else.
        val jsonBody = Gson().toJsonTree(postBody).asJsonObject
        val apiRequest = JsonApiRequest(
            url = "https://mobile.service.example/DordeTra/GetEditDordeTraUserData",
            body = jsonBody,
            responseType = GetEditDordeTraUserDataResponse::class.java
        )

        // The Context is passed in as the helper's scope.
        val response = apiHelper.httpPost(
            scope = ctx,
            apiRequest = apiRequest
        )

        return response
    }
}

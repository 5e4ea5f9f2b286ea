/*
 * Fetches a board's detail data with two POST calls: one for the board info and one for the
 * athlete list of a position. Each method turns its request body into a JSON object with Gson. It
 * then wraps that object in a JsonApiRequest with the endpoint URL and the response class to parse
 * into, and passes it to the shared JsonApiHelper with the held Context. When no Context is held,
 * either call returns null and sends no request.
 */
package jumpforward.feature.ixlevex.framework.datasources

import android.content.Context

import com.google.gson.Gson

import jumpforward.feature.ixlevex.data.IxleVexDetailDataSource
import jumpforward.feature.ixlevex.domain.models.FetchAthletesListRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchAthletesListResponse
import jumpforward.feature.ixlevex.domain.models.FetchBoardInfoRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchBoardInfoResponse
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest

class IxleVexDetailViewDataSource(
    val context: Context?,
    private val apiHelper: JsonApiHelper,
) : IxleVexDetailDataSource {

    override suspend fun fetchBoardInfo(postBody: FetchBoardInfoRequestBody): FetchBoardInfoResponse? {
        // Both methods need the Context for httpPost, so without one they return before building a
        // request.
        if (context == null)
            return null
        val jsonBody = Gson().toJsonTree(postBody).asJsonObject
        val apiRequest = JsonApiRequest(
            "https://mobile.board-service.example/IxleVex/GetIxleVexInfo",
            jsonBody,
            FetchBoardInfoResponse::class.java,
        )
        val respObj = apiHelper.httpPost(context, apiRequest) as FetchBoardInfoResponse?
        return respObj
    }

    override suspend fun fetchAthletesList(postBody: FetchAthletesListRequestBody): FetchAthletesListResponse? {
        if (context == null)
            return null
        val jsonBody = Gson().toJsonTree(postBody).asJsonObject
        val apiRequest = JsonApiRequest(
            "https://mobile.board-service.example/IxleVex/GetIxleVexPositionAthletes",
            jsonBody,
            FetchAthletesListResponse::class.java,
        )
        val respObj = apiHelper.httpPost(context, apiRequest) as FetchAthletesListResponse?
        return respObj
    }
}

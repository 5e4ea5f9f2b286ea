/*
 * Fetches the board list with one POST call through JsonApiHelper. The request body becomes a Gson
 * JSON object, paired with the endpoint URL and FetchIxleVexListResponse as the class to parse
 * into. The parsed result is returned as is, or null when no Context is held.
 */
package jumpforward.feature.ixlevex.framework.datasources

import android.content.Context

import com.google.gson.Gson

import jumpforward.feature.ixlevex.data.IxleVexListDataSource
import jumpforward.feature.ixlevex.domain.models.FetchIxleVexListRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchIxleVexListResponse
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest

class IxleVexListViewDataSource(
    val context: Context?,
    private val apiHelper: JsonApiHelper,
) : IxleVexListDataSource {
    
    override suspend fun fetchIxleVexList(postBody: FetchIxleVexListRequestBody): FetchIxleVexListResponse? {
        if (context == null)
            return null
        val jsonBody = Gson().toJsonTree(postBody).asJsonObject
        val apiRequest = JsonApiRequest(
            "https://mobile.board-service.example/IxleVex/GetRecruitingBoards",
            jsonBody,
            FetchIxleVexListResponse::class.java,
        )
        // The cast targets a nullable type, so a null result from httpPost reaches the caller
        // unchanged.
        val respObj = apiHelper.httpPost(context, apiRequest) as FetchIxleVexListResponse?
        return respObj
    }

}

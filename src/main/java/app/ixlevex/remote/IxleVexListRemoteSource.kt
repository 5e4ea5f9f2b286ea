/*
 * Fetches the board list by converting the request body to a JSON object with Gson and sending it
 * through apiHelper to one endpoint, parsing the reply as FetchIxleVexListResponse.
 */
package app.ixlevex.remote

import android.content.Context
import app.download.ApiHelper
import app.download.JsonBodyRequest
import jumpforward.feature.ixlevex.domain.models.FetchIxleVexListRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchIxleVexListResponse
import com.google.gson.Gson
import jumpforward.feature.ixlevex.data.IxleVexListDataSource

class IxleVexListRemoteSource(
    val context: Context?,
    private val apiHelper: ApiHelper
) : IxleVexListDataSource {

    override suspend fun fetchIxleVexList(
        body: FetchIxleVexListRequestBody
    ): FetchIxleVexListResponse? {
        // With no context there is nothing to give apiHelper, so the method returns null before
        // the body is serialized.
        if (context == null) return null

        val json = Gson().toJsonTree(body).asJsonObject
        return apiHelper.execute(
            context,
            JsonBodyRequest(
                "https://mobile.service.example/IxleVex/GetRecruitingBoards",
                json,
                jumpforward.feature.ixlevex.domain.models.FetchIxleVexListResponse::class.java
            )
        )
    }
}

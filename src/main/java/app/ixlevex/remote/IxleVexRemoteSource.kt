/*
 * Loads a board's details and its position athlete list from a remote service. Both methods return
 * null when no context was supplied. Otherwise each serializes its body to a JSON object with Gson
 * and sends it through apiHelper to its own endpoint, naming the response class to parse into. No
 * state is kept between calls.
 */
package app.ixlevex.remote

import android.content.Context
import app.download.ApiHelper
import app.download.JsonBodyRequest
import jumpforward.feature.ixlevex.domain.models.FetchAthletesListRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchAthletesListResponse
import jumpforward.feature.ixlevex.domain.models.FetchBoardInfoRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchBoardInfoResponse
import com.google.gson.Gson
import jumpforward.feature.ixlevex.data.IxleVexDetailDataSource

class IxleVexRemoteSource(
    val context: Context?,
    private val apiHelper: ApiHelper
) : IxleVexDetailDataSource {

    override suspend fun fetchBoardInfo(body: FetchBoardInfoRequestBody): FetchBoardInfoResponse? {
        // Checked before serialization, so a null context never builds a request.
        if (context == null) return null
        val json = Gson().toJsonTree(body).asJsonObject
        return apiHelper.execute(
            context,
            JsonBodyRequest(
                "https://mobile.service.example/IxleVex/GetIxleVexInfo",
                json,
                jumpforward.feature.ixlevex.domain.models.FetchBoardInfoResponse::class.java
            )
        )
    }

    /**
     * Same flow as fetchBoardInfo, differing only in endpoint and response type.
     */
    override suspend fun fetchAthletesList(body: FetchAthletesListRequestBody): FetchAthletesListResponse? {
        if (context == null) return null
        val json = Gson().toJsonTree(body).asJsonObject
        return apiHelper.execute(
            context,
            JsonBodyRequest(
                "https://mobile.service.example/IxleVex/GetIxleVexPositionAthletes",
                json,
                jumpforward.feature.ixlevex.domain.models.FetchAthletesListResponse::class.java
            )
        )
    }
}

/*
 * Sends board filter requests to a remote service. Each public method turns its request body into
 * a JSON object with Gson and pairs it with an endpoint and the class the reply should be parsed
 * into. It then hands the request to executeRequest, which runs it through apiHelper with the
 * stored context. All three therefore return null without calling apiHelper when the context is
 * null.
 */
package app.ixlevex.remote

import android.content.Context
import app.download.ApiHelper
import app.download.JsonBodyRequest
import jumpforward.feature.ixlevex.domain.models.ApplyFilterRequestBody
import jumpforward.feature.ixlevex.domain.models.ApplyFilterResponse
import jumpforward.feature.ixlevex.domain.models.GetFilterDetailRequestBody
import jumpforward.feature.ixlevex.domain.models.GetFilterDetailResponse
import jumpforward.feature.ixlevex.domain.models.GetFilterListRequestBody
import jumpforward.feature.ixlevex.domain.models.GetFilterListResponse
import com.google.gson.Gson
import ixlevex.repository.FilterDataSource

class FilterRemoteSource(
    val context: Context?,
    private val apiHelper: ApiHelper
) : FilterDataSource {

    /**
     * The three methods differ only in endpoint and response class, and each creates a fresh Gson
     * instance per call.
     */
    override suspend fun applyBoardFilter(body: ApplyFilterRequestBody): ApplyFilterResponse? {
        return executeRequest(
            JsonBodyRequest(
                "https://mobile.service.example/IxleVex/ApplyBoardFilter",
                Gson().toJsonTree(body).asJsonObject,
                ApplyFilterResponse::class.java
            )
        )
    }

    override suspend fun getUserFilterList(body: GetFilterListRequestBody): GetFilterListResponse? {
        return executeRequest(
            JsonBodyRequest(
                "https://mobile.service.example/IxleVex/GetUserBoardFilterList",
                Gson().toJsonTree(body).asJsonObject,
                GetFilterListResponse::class.java
            )
        )
    }

    override suspend fun getFilterDetail(body: GetFilterDetailRequestBody): GetFilterDetailResponse? {
        return executeRequest(
            JsonBodyRequest(
                "https://mobile.service.example/IxleVex/GetBoardFilterDetailByFilterId",
                Gson().toJsonTree(body).asJsonObject,
                GetFilterDetailResponse::class.java
            )
        )
    }

    /**
     * The class given to JsonBodyRequest fixes T, so each caller gets back its own response type.
     */
    private suspend fun <T> executeRequest(request: JsonBodyRequest<T>): T? {
        // The null check happens after the body has already been serialized by the caller, so a
        // missing context wastes that work but sends nothing.
        val ctx = context ?: return null
        return apiHelper.execute(ctx, request)
    }
}

/*
 * Fetches the school list by posting the serialized request body to a fixed endpoint through
 * ApiHelper, with the response type given by a private TypeToken.
 */
package school.list

import android.content.Context
import app.data.models.SearchResultResponse
import app.data.models.SearchSchoolEntity
import app.data.models.SearchSchoolRequestBody
import app.download.ApiHelper
import app.download.JsonBodyRequest
import json.JsonBuilder
import com.google.gson.reflect.TypeToken
import workflow.data.SchoolListRepository

class SchoolListRepositoryImpl(val applicationContext: Context?, private val apiDownloadHelper: ApiHelper) : SchoolListRepository {

    override suspend fun getSchoolList(body: SearchSchoolRequestBody): SearchResultResponse<List<SearchSchoolEntity>>? {
        // With no context nothing is sent and the result is null.
        return applicationContext?.let {
            // Turns the request body into a JSON object tree that becomes the request payload.
            val parameterList = JsonBuilder().configure()
                .create()
                .toJsonTree(body)
                .getAsJsonObject()
            val request = JsonBodyRequest(
                "https://mobile.api.example/Prospect/GetSchoolListForPSAProfile",
                parameterList,
                SchoolListTypeToken()
            )
            apiDownloadHelper.execute(it, request)
        }
    }

    /**
     * Subclassing keeps the full generic response type at runtime, which a plain class reference
     * would lose to erasure.
     */
    private class SchoolListTypeToken : TypeToken<SearchResultResponse<List<SearchSchoolEntity>>>() {}
}

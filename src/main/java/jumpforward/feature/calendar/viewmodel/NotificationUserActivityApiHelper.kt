/*
 * Builds a JSON POST request for other-user options from global session data and sends it through
 * httpPost, inherited from JsonApiHelper.
 */
package jumpforward.feature.calendar.viewmodel

import active.jfapplicationdata.GlobalAppData

import android.content.Context

import com.google.gson.JsonObject

import jumpforward.feature.calendar.data.CalendarModels
import app.api2.CalendarUrls
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest

class NotificationUserActivityApiHelper : JsonApiHelper() {

    /**
     * Session key and sport id are read when the request is built, so each getUsers call sends the
     * current values.
     */
    private fun buildUserFetchingApiRequest(): JsonApiRequest<CalendarModels.GetOtherUserOptionsResponse> {

        val sessionHashKey = GlobalAppData.getSessionHashKey()
        val sportId = GlobalAppData.getSportId()

        val jsonRequestObject = JsonObject()
        jsonRequestObject.addProperty("SessionHashKey", sessionHashKey)
        jsonRequestObject.addProperty("SportID", sportId)

        // The response body is parsed into GetOtherUserOptionsResponse.
        return JsonApiRequest<CalendarModels.GetOtherUserOptionsResponse>(
            url = CalendarUrls.Routes.CalendarEndpoint.GetOtherUserOptions.toString(),
            body = jsonRequestObject,
            responseType = CalendarModels.GetOtherUserOptionsResponse::class.java
        )
    }

    /**
     * Must run in a coroutine; returns httpPost's nullable result unchanged, and the repo treats
     * null as a network failure.
     */
    suspend fun getUsers(context: Context) : CalendarModels.GetOtherUserOptionsResponse? {
        return httpPost(context, buildUserFetchingApiRequest())
    }
}

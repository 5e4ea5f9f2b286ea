package app.calendar.viewmodel

import android.content.Context
import app.api2.CalendarUrls
import app.download.ApiHelper
import app.download.JsonBodyRequest
import com.google.gson.JsonObject
import jumpforward.feature.calendar.data.CalendarModels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import session.SessionStore

/**
 * Fetches the users that may be notified of an activity (calendar/GetOtherUserOptions) for the
 * signed-in session and its current sport. Callers launch it in this helper's own scope, which
 * runs on the main thread.
 */
class OtherUserOptionsApiHelper : ApiHelper(), CoroutineScope by CoroutineScope(Dispatchers.Main) {

    /**
     * Null when the request fails or its answer can't be read.
     */
    suspend fun getOtherUserOptions(context: Context): CalendarModels.GetOtherUserOptionsResponse? {
        val params = JsonObject()
        params.addProperty("SessionHashKey", SessionStore.getSessionHashKey())
        params.addProperty("SportID", SessionStore.getSportId())
        return execute(
            context,
            JsonBodyRequest(
                CalendarUrls.Routes.CalendarEndpoint.GetOtherUserOptions.toString(),
                params,
                CalendarModels.GetOtherUserOptionsResponse::class.java,
            ),
        )
    }
}

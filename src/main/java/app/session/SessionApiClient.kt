/*
 * Posts the user type, uid and session hash key as a JSON body to the given url and returns the
 * AthleteResponse parsed by ApiHelper.execute.
 */
package app.session

import android.content.Context
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.sports.SportsModels
import app.userinfo.SessionApi
import com.google.gson.JsonObject

class SessionApiClient(val context: Context?): SessionApi {

    override suspend fun requestSession(
        url: String,
        userType: Int,
        uid: Int,
        sessionHashKey: String
    ): SportsModels.AthleteResponse? {
        val params = JsonObject()
        params.addProperty("UserType", userType)
        params.addProperty("UID", uid)
        params.addProperty("SessionHashKey", sessionHashKey)

        val apiRequest = JsonBodyRequest(
            url = url,
            params = params,
            responseClass = SportsModels.AthleteResponse::class.java
        )

        // Without a context the request is built but never sent, and the result is null.
        if (context == null) {
            return null
        }
        return ApiHelper().execute(context, apiRequest)
    }
}

/*
 * Builds JSON bodies from the SessionStore hash key, the user type and a sport ID, and sends them
 * through the inherited request helper to a caller-supplied URL. Each method pairs a body with the
 * class the reply is parsed into, and returns the nullable result unchanged. The bodies differ
 * only in their fields: the session call adds RecipientTypeID, and the user-info call leaves out
 * UserType.
 */
package app.session2

import android.content.Context
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.sports.SportsModels
import session.SessionStore
import jumpforward.foundation.network.data.BaseModels
import com.google.gson.JsonObject
import recruit.models.MailTemplateModels

class SessionRepository : ApiHelper() {
    suspend fun fetchSession(
        context: Context,
        baseUrl: String,
        sportsId: Int
    ): MailTemplateModels.MailTemplateResponse? {
        // Store values are read on every call rather than kept here, so a changed session key is
        // picked up by the next request.
        val parms = JsonObject()
        parms.addProperty("SessionHashKey", SessionStore.getSessionHashKey())
        parms.addProperty("SportID", sportsId)
        parms.addProperty("UserType", SessionStore.getUserType())
        parms.addProperty("RecipientTypeID", 2)

        val apiRequest = JsonBodyRequest(baseUrl, parms, MailTemplateModels.MailTemplateResponse::class.java)
        return request(context, apiRequest)
    }

    /**
     * The caller chooses the reply class, which must extend ResponseBase, so one body shape serves
     * several response types.
     */
    suspend fun <T : SportsModels.ResponseBase> fetchModel(
        context: Context,
        baseUrl: String,
        sportId: Int,
        responseType: Class<T>
    ): T? {
        val parms = JsonObject()
        parms.addProperty("SessionHashKey", SessionStore.getSessionHashKey())
        parms.addProperty("SportID", sportId)
        parms.addProperty("UserType", SessionStore.getUserType())

        val apiRequest = JsonBodyRequest(baseUrl, parms, responseType)
        return request(context, apiRequest)
    }

    suspend fun fetchUserInfo(
        context: Context,
        baseUrl: String,
        sportsId: Int
    ): BaseModels.ErrorResponse? {
        val parms = JsonObject()
        parms.addProperty("SessionHashKey", SessionStore.getSessionHashKey())
        parms.addProperty("SportID", sportsId)
        val apiRequest = JsonBodyRequest(baseUrl, parms, BaseModels.ErrorResponse::class.java)
        return request(context, apiRequest)
    }
}

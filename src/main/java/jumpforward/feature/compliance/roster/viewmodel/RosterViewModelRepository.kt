/*
 * Builds JSON request bodies for the roster, SMS-compose and email-compose calls and sends each
 * one with the inherited httpPost. The view models call these methods from coroutines launched on
 * this same object. Every body carries the session key from GlobalAppData and the sport ID, and
 * the roster and email calls also send the user type.
 */
package jumpforward.feature.compliance.roster.viewmodel

import active.jfapplicationdata.GlobalAppData

import android.content.Context

import com.google.gson.JsonObject

import jumpforward.feature.compliance.api.model.RosterModel
import jumpforward.feature.zentezo.api.model.MailUserComposeModels
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest

class RosterViewModelRepository : JsonApiHelper() {

    /**
     * The modelType passed to JsonApiRequest fixes the returned subtype T, so one method serves
     * every RosterModel.Response subclass.
     */
    suspend fun <T : RosterModel.Response> fetchRosterData(context: Context, url: String, sportId: Int, modelType: Class<T>): T? {

        val json = JsonObject().apply {
            // The session key and user type are read from GlobalAppData on every call, so a
            // changed session applies to the next request.
            addProperty("SessionHashKey", GlobalAppData.getSessionHashKey())
            addProperty("SportID", sportId)
            addProperty("UserType", GlobalAppData.getUserType())
        }
        val request = JsonApiRequest(url, json, modelType)

        return httpPost(context, request)
    }

    suspend fun fetchSmsComposeInfo(context: Context, apiUrl: String, sportId: Int): BaseModels.BaseResponse? {

        val json = JsonObject().apply {
            addProperty("SessionHashKey", GlobalAppData.getSessionHashKey())
            addProperty("SportID", sportId)
        }

        return httpPost(context, JsonApiRequest(apiUrl, json, BaseModels.BaseResponse::class.java))
    }

    suspend fun fetchEmailComposeInfo(context: Context, apiUrl: String, sportId: Int): MailUserComposeModels.Response? {

        val json = JsonObject().apply {
            addProperty("SessionHashKey", GlobalAppData.getSessionHashKey())
            addProperty("SportID", sportId)
            addProperty("UserType", GlobalAppData.getUserType())
            // A fixed recipient type is sent with every email-compose request.
            addProperty("RecipientTypeID", 2)
        }

        return httpPost(context, JsonApiRequest(apiUrl, json, MailUserComposeModels.Response::class.java))
    }
}

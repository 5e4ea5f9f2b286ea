package network

import android.content.Context
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.download.ResponseCallback
import com.google.gson.JsonObject
import jumpforward.foundation.network.data.BaseModels
import recruit.models.RecruitFilterModels
import session.SessionStore

/**
 * Gets and submits the saved filter of the roster's coaches (request code 6) for the signed-in user and the selected
 * sport. Written from its callers (the tv filter view models), with the endpoints and body keys
 * of the other generation's filter network helpers.
 */
class CoachFilterApi : ApiHelper() {

    /** Body: SessionHashKey, SportID (0 for all sports), UserType. */
    fun fetchFilters(context: Context, callback: ResponseCallback<RecruitFilterModels.CostTagResponse>) {
        val body = JsonObject()
        body.addProperty("SessionHashKey", SessionStore.sessionHash())
        body.addProperty("SportID", maxOf(0, SessionStore.sportId()))
        body.addProperty("UserType", SessionStore.userType())
        execute(context, JsonBodyRequest("https://mobile.sportsapp.example/Coaches/GetCoachesFilter", body, RecruitFilterModels.CostTagResponse::class.java), callback)
    }

    /** Body: SessionHashKey, SportID and FilterData, the chosen values. */
    fun submitFilter(context: Context, filterData: JsonObject, callback: ResponseCallback<BaseModels.ErrorResponse>) {
        val body = JsonObject()
        body.addProperty("SessionHashKey", SessionStore.sessionHash())
        body.addProperty("SportID", maxOf(0, SessionStore.sportId()))
        body.add("FilterData", filterData)
        execute(context, JsonBodyRequest("https://mobile.sportsapp.example/Coaches/SubmitCoachesFilter", body, BaseModels.ErrorResponse::class.java), callback)
    }
}

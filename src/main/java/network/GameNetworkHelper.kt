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
 * Gets and submits the saved filter of the roster's staff (request code 7) for the signed-in user and the selected
 * sport. Written from its callers (the tv filter view models), with the endpoints and body keys
 * of the other generation's filter network helpers.
 */
class GameNetworkHelper : ApiHelper() {

    /** Body: SessionHashKey, SportID (0 for all sports), UserType. */
    fun fetchFilters(context: Context, callback: ResponseCallback<RecruitFilterModels.DpCriteriaResponse>) {
        val body = JsonObject()
        body.addProperty("SessionHashKey", SessionStore.sessionHash())
        body.addProperty("SportID", maxOf(0, SessionStore.sportId()))
        body.addProperty("UserType", SessionStore.userType())
        execute(context, JsonBodyRequest("https://mobile.sportsapp.example/StaffMembers/GetStaffMembersFilter", body, RecruitFilterModels.DpCriteriaResponse::class.java), callback)
    }

    /** Body: SessionHashKey, SportID and FilterData, the chosen values. */
    fun submitFilter(context: Context, filterData: JsonObject, callback: ResponseCallback<BaseModels.ErrorResponse>) {
        val body = JsonObject()
        body.addProperty("SessionHashKey", SessionStore.sessionHash())
        body.addProperty("SportID", maxOf(0, SessionStore.sportId()))
        body.add("FilterData", filterData)
        execute(context, JsonBodyRequest("https://mobile.sportsapp.example/StaffMembers/SubmitStaffMembersFilter", body, BaseModels.ErrorResponse::class.java), callback)
    }
}

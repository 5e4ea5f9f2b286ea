/*
 * Fetches and submits a staff roster filter as JSON POST requests through the inherited httpPost.
 * Both methods read the session hash key and sport id from GlobalAppData at call time. Any sport
 * id that is not above zero is replaced by zero, the value in allSports. The fetch also sends the
 * user type and parses RosterStaffResponse. The submit sends the caller's filter object under
 * FilterData and parses BaseResponse. Nothing is stored between calls, and replies go only to the
 * given CompletionHandler.
 */
package jumpforward.feature.zentezo.filter.network

import active.jfapplicationdata.GlobalAppData

import android.content.Context

import com.google.gson.JsonObject

import jumpforward.feature.zentezo.api.model.FilterModels
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.network.helper.CompletionHandler
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest

class RosterStaffFilterNetworkHelper: JsonApiHelper() {

    // props
    private var allSports = 0
    private val sessionHASHKEY = "SessionHashKey"
    private val sportID = "SportID"
    private val userTYPE = "UserType"
    private val filterDATA = "FilterData"

    // get

    fun getRosterStaffFilter(
        context: Context,
        completionHandler: CompletionHandler<FilterModels.RosterStaffResponse>
    ) {
        // Sends the global sport id only when it is above allSports (0). For example, 12 is sent
        // as 12, while 0 or -4 falls back to 0.
        var inputSportID = allSports
        if(GlobalAppData.getSportId() > allSports) {
            inputSportID = GlobalAppData.getSportId()
        }

        val obj = JsonObject()
        obj.addProperty(sessionHASHKEY, GlobalAppData.getSessionHashKey())
        obj.addProperty(sportID, inputSportID)
        obj.addProperty(userTYPE, GlobalAppData.getUserType())

        // get request
        httpPost(
            context,
            JsonApiRequest(
                "https://mobile.sportsapp.example/StaffMembers/GetStaffMembersFilter",
                obj,
                FilterModels.RosterStaffResponse::class.java
            ),
            completionHandler
        )

    }

    // submit
    fun submitRosterStaffFilter(
        context: Context,
        filterData: JsonObject,
        completionHandler: CompletionHandler<BaseModels.BaseResponse>
    ) {
        // Repeats the fetch's clamp, so fetch and submit agree on the sport for the same global
        // state.
        var inputSportID = allSports
        if(GlobalAppData.getSportId() > allSports) {
            inputSportID = GlobalAppData.getSportId()
        }

        val obj = JsonObject()
        obj.addProperty(sessionHASHKEY, GlobalAppData.getSessionHashKey())
        obj.addProperty(sportID, inputSportID)
        // The caller's object is added whole under FilterData, and no user type is included here.
        obj.add(filterDATA, filterData)

        // submit request
        httpPost(
            context,
            JsonApiRequest(
                "https://mobile.sportsapp.example/StaffMembers/SubmitStaffMembersFilter",
                obj,
                BaseModels.BaseResponse::class.java
            ),
            completionHandler
        )
    }

}

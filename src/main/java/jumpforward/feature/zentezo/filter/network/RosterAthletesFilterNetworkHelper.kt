/*
 * Fetches and submits a student-athlete roster filter as JSON POST requests through the inherited
 * httpPost. Both methods build a new body holding the session hash key and a sport id taken from
 * GlobalAppData. The fetch also sends the user type, while the submit nests the caller's filter
 * object in its place. Any sport id that is not above zero is sent as zero, the value held in
 * allSports. Replies are parsed into RosterAthletesResponse or BaseResponse and passed to the
 * CompletionHandler.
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

class RosterAthletesFilterNetworkHelper: JsonApiHelper() {

    // props
    private var allSports = 0
    private val sessionHASHKEY = "SessionHashKey"
    private val sportID = "SportID"
    private val userTYPE = "UserType"
    private val filterDATA = "FilterData"

    // get

    fun getRosterSAsFilter(
        context: Context,
        completionHandler: CompletionHandler<FilterModels.RosterAthletesResponse>
    ) {
        // Starts from allSports (0) and takes the global sport id only when it is positive. For
        // example, 7 is sent as 7, while 0 or -1 is sent as 0.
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
                "https://mobile.sportsapp.example/StudentAthletes/GetRosterSAsFilter",
                obj,
                FilterModels.RosterAthletesResponse::class.java
            ),
            completionHandler
        )

    }

    // submit
    fun submitRosterSAsFilter(
        context: Context,
        filterData: JsonObject,
        completionHandler: CompletionHandler<BaseModels.BaseResponse>
    ) {
        // Applies the same clamp as the fetch, so both requests name the same sport for the same
        // global state.
        var inputSportID = allSports
        if(GlobalAppData.getSportId() > allSports) {
            inputSportID = GlobalAppData.getSportId()
        }

        val obj = JsonObject()
        obj.addProperty(sessionHASHKEY, GlobalAppData.getSessionHashKey())
        obj.addProperty(sportID, inputSportID)
        // The filter object goes under FilterData, and no user type is sent with the submit.
        obj.add(filterDATA, filterData)

        // submit request
        httpPost(
            context,
            JsonApiRequest(
                "https://mobile.sportsapp.example/StudentAthletes/SubmitRosterSAsFilter",
                obj,
                BaseModels.BaseResponse::class.java
            ),
            completionHandler
        )
    }

}

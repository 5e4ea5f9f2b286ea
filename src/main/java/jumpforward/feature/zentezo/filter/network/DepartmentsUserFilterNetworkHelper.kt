/*
 * Fetches and submits a departments filter as JSON POST requests through the inherited httpPost.
 * Each method builds a new request body at call time, holding the session hash key read from
 * GlobalAppData, so nothing is kept between calls. The fetch sends only that key and parses the
 * reply as DepartmentsGetFilterResponse. The submit also carries a filter object built by the
 * caller and parses the reply as BaseResponse. Results reach the caller only through the
 * CompletionHandler it passes in.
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

class DepartmentsUserFilterNetworkHelper: JsonApiHelper() {

    // props
    private val sessionHashKey = "SessionHashKey"
    /**
     * JSON key under which the submit request nests the caller's filter object.
     */
    private val filterDATA = "FilterData"

    // get

    fun getDepartmentsFilter(
        context: Context,
        completionHandler: CompletionHandler<FilterModels.DepartmentsGetFilterResponse>
    ) {
        val obj = JsonObject()
        obj.addProperty(sessionHashKey, GlobalAppData.getSessionHashKey())

        // get request
        httpPost(
            context,
            JsonApiRequest(
                "https://mobile.sportsapp.example/Departments/GetDepartmentsFilter",
                obj,
                FilterModels.DepartmentsGetFilterResponse::class.java
            ),
            completionHandler
        )

    }

    // submit
    fun submitDepartmentsFilter(
        context: Context,
        filterData: JsonObject,
        completionHandler: CompletionHandler<BaseModels.BaseResponse>
    ) {
        val obj = JsonObject()
        obj.addProperty(sessionHashKey, GlobalAppData.getSessionHashKey())
        // Nests the caller's object under FilterData instead of merging its members into the top
        // level of the body.
        obj.add(filterDATA, filterData)

        // submit request
        httpPost(
            context,
            JsonApiRequest(
                "https://mobile.sportsapp.example/Departments/SubmitDepartmentsFilter",
                obj,
                BaseModels.BaseResponse::class.java
            ),
            completionHandler
        )
    }

}

/*
 * Gson body for one comp ticket window with a required type ID and optional start and end dates
 * kept as strings.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

data class CompTicketWindowDateBody (

    @SerializedName("CompTicketWindowTypeId") val compTicketWindowTypeId : Int,
    @SerializedName("StartDate") val startDate    : String? = null,
    @SerializedName("EndDate")   val endDate      : String?   = null

)

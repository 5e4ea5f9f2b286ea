/*
 * Describes one sport with Gson field names; when it is built in Kotlin code, only the name and id
 * are required, and the rest default to zero, false, empty strings or null.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.domain.models

import com.google.gson.annotations.SerializedName

data class Sport(
    @field:SerializedName("SportName")
    var sportName: String,

    @field:SerializedName("SportId")
    var sportId: Int,

    @field:SerializedName("SportGroup")
    val sportGroup: Int = 0,

    @field:SerializedName("QueryHSInfo")
    val queryHSInfo: Boolean = false,

    @field:SerializedName("RecruitingPeriod")
    val recruitingPeriod: String = "",

    @field:SerializedName("DaysLeft")
    val daysLeft: String = "",

    @field:SerializedName("CompTicketAccessible")
    val compTicketAccessible: CompTicketAccessible? = null
)

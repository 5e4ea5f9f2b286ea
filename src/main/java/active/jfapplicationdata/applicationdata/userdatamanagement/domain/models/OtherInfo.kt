/*
 * Holds two integer counts that Gson maps from the JSON keys WeeksCount and FormsCount.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.domain.models

import com.google.gson.annotations.SerializedName

data class OtherInfo(
    @field:SerializedName("WeeksCount")
    val weeksCount: Int,

    @field:SerializedName("FormsCount")
    val formsCount: Int
)

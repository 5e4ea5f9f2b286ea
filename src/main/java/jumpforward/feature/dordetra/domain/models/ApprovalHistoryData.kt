/*
 * Gson-mapped approval history entry holding the action name, the changing user and the UTC change
 * time, all as nullable strings.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

data class ApprovalHistoryData (

    @SerializedName("ActionName") var actionName: String? = null,
    @SerializedName("ChangedByUserName") var changedByUserName  : String?   = null,
    @SerializedName("ChangedDateUtc") var changedDateUtc: String? = null
)

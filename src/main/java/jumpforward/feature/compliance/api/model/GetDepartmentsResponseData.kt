/*
 * Gson maps the payload of a departments reply into this class: a filter description, an active
 * flag and a list of RosterModel.User entries.
 */
package jumpforward.feature.compliance.api.model

import com.google.gson.annotations.SerializedName

class GetDepartmentsResponseData {
    @SerializedName("FilterDescription")
    var filterDescription: String? = null
    @SerializedName("IsActive")
    var isActive: Boolean? = null
    @SerializedName("Users")
    var users: List<RosterModel.User>? = null
}

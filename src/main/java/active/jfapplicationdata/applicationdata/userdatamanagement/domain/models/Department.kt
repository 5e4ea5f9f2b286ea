/*
 * Gson model pairing a department description with its numeric user type.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.domain.models

import com.google.gson.annotations.SerializedName

data class Department(
    @SerializedName("UserType")
    val userType: Int,

    @SerializedName("Description")
    val description: String
)

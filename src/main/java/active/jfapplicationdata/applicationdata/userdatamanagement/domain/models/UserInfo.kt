/*
 * Holds a user's identity fields, mapped by Gson, and exposes them through UserInfoProvider
 * getters. queryHSInfo is the only field that can change after creation, and it is stored as text,
 * unlike the Boolean flag on Sport.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.domain.models

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.UserInfoProvider

import com.google.gson.annotations.SerializedName

data class UserInfo(
    @field:SerializedName("UserId")
    private val userId: Int,

    @field:SerializedName("JFDataId")
    private val jfDataId: Int,

    @field:SerializedName("SuperUserId")
    private val superUserId: Int,

    @field:SerializedName("UserType")
    private val userType: Int,

    @field:SerializedName("AcademicYearId")
    private val academicYearId: Int,

    @field:SerializedName("CoachName")
    private val userName: String,

    @field:SerializedName("QueryHSInfo")
    private var queryHSInfo: String
) : UserInfoProvider {
    override fun getUserId(): Int = userId

    /**
     * The value comes from the JSON key CoachName.
     */
    override fun getUserName(): String = userName

    override fun getUserType(): Int = userType

    override fun getJFDataId(): Int = jfDataId

    override fun getQueryHSInfo(): String = queryHSInfo

    override fun setQueryHSInfo(queryHSInfo: String) { this.queryHSInfo = queryHSInfo }

    /**
     * Example: 0 gives Unknown, 8 gives Coach and 16 gives FenroVan; any other value, including
     * ComplianceUser's 4, falls through to Compliance.
     */
    override fun getUserTypeName(): String = when (userType) {
        0 -> "Unknown"
        CoachUser -> "Coach"
        SAUser -> "FenroVan"
        else -> "Compliance"
    }

    override fun getAcademicYearId(): Int = academicYearId

    companion object {
        const val SAUser: Int = 16
        const val ComplianceUser: Int = 4
        const val CoachUser: Int = 8
    }
}

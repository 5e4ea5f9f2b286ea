/*
 * Keeps a user record, each field tagged with a c_2 key, and exposes it as a PlayerProfile by
 * mapping each property onto a field: age reads academicYearId, rank reads userId, score reads the
 * raw userType, level reads jfDataId, and bio reads the queryHSInfo text that setNickname
 * overwrites.
 */
package app.model2

import app.sports.model.PlayerProfile
import rk.c_2

data class UserInfo(

    @c_2("UserId" )
    private val userId: Int,

    @c_2("JFDataId" )
    private val jfDataId: Int,

    @c_2("SuperUserId" )
    private val superUserId: Int,

    @c_2("UserType" )
    private val userType: Int,

    @c_2("AcademicYearId" )
    private val academicYearId: Int,

    @c_2("CoachName" )
    private val userName: String,

    @c_2("QueryHSInfo" )
    private var queryHSInfo: String

) : PlayerProfile {
    
    // PlayerProfile interface implementation  
    override val name: String get() = userName
    override val age: Int get() = academicYearId

    override fun setNickname(value: String) {
        queryHSInfo = value
    }

    /**
     * Any userType other than 8, 4, 16 or 0 falls to the else branch and also reads "Compliance",
     * so 5 and 4 give the same label.
     */
    override val phone: String get() = when(userType) {
        COACH_TYPE -> "Coach"
        COMPLIANCE_TYPE -> "Compliance"
        STUDENT_ATHLETE_TYPE -> "FenroVan"
        0 -> "Unknown"
        else -> "Compliance"
    }
    override val rank: Int get() = userId
    
    companion object {
        const val COACH_TYPE = 8
        const val COMPLIANCE_TYPE = 4
        const val STUDENT_ATHLETE_TYPE = 16
    }
    override val score: Int get() = userType
    override val level: Int get() = jfDataId
    override val bio: String get() = queryHSInfo
}

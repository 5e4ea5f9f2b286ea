package active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces

interface UserInfoProvider {
    val jFDataId: Int
    val userId: Int
    val userName: String
    val userType: Int
    val userTypeName: String
    val academicYearId: Int
    /**
     * The only writable member here; the other user fields are read-only.
     */
    var queryHSInfo: String
}

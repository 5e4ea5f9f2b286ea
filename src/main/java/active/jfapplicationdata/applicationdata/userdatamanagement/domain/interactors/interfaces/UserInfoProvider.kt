/*
 * Exposes the current user's ids, name, type and academic year; the query info string is the only
 * value that can be set.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces

interface UserInfoProvider {
    fun getJFDataId(): Int
    fun getUserId(): Int
    fun getUserName(): String
    fun getUserType(): Int
    fun getUserTypeName(): String
    fun getAcademicYearId(): Int
    fun getQueryHSInfo(): String
    fun setQueryHSInfo(queryHSInfo: String)
}

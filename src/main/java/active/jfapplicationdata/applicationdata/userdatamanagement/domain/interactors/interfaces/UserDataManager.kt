/*
 * Loads, saves, cleans and updates user data from a string, reporting update success as a Boolean,
 * with nullable accessors for each data section.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces

interface UserDataManager {
    fun load()
    fun save()
    fun clean()
    fun update(data: String): Boolean
    fun getUserInfo(): UserInfoProvider?
    fun getInstitutionInfo(): InstitutionInfoProvider?
    fun getLoginInfo(): LoginInfoProvider?
    fun getSportsInfo(): SportsInfoProvider?
    fun getFeaturesInfo(): FeaturesInfoProvider?
}

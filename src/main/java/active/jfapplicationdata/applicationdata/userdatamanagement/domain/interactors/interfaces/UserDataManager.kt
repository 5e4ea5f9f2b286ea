package active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces

interface UserDataManager {
    fun load()
    fun save()
    fun clean()
    /**
     * Accepts null text; callers should check the returned Boolean.
     */
    fun update(data: String?): Boolean
    val userInfo: UserInfoProvider
    val institutionInfo: InstitutionInfoProvider
    val loginInfo: LoginInfoProvider
    val sportsInfo: SportsInfoProvider
    val featuresInfo: FeaturesInfoProvider
}

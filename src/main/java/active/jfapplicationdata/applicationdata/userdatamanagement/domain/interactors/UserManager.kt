/*
 * Holds the current AppUserData in memory and persists it as a string through a DataSource, with a
 * DataConverter turning stored or remote text into the entity and back. load restores the entity,
 * update replaces it from remote text and saves it, clean drops both copies, and the getters
 * return null until an entity exists.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors

import active.jfapplicationdata.applicationdata.AppUserData
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.DataConverter
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.DataSource
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.FeaturesInfoProvider
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.InstitutionInfoProvider
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.LoginInfoProvider
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.SportsInfoProvider
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.UserDataManager
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.UserInfoProvider

class UserManager(
    private val dataConverter: DataConverter,
    val dataSource: DataSource<String>
) : UserDataManager {

    private var appUserData: AppUserData? = null

    override fun load() {
        // Text is parsed as local data first; only if that yields null is it parsed as remote
        // data, and a remote result with login info is rewritten in local form so later loads take
        // the first path.
        appUserData = dataSource.getData()?.let { data ->
            dataConverter.localDataToEntity(data) ?: dataConverter.remoteDataToEntity(data)
                ?.apply { if (loginInfo != null) dataSource.writeData(dataConverter.entityToData(this)) }
        }
    }

    override fun update(data: String): Boolean {
        appUserData = dataConverter.remoteDataToEntity(data)?.apply {
            // The selected sport is checked right after parsing, before the entity is saved.
            sportsInfo?.validateSelectedSport()
        }
        save()
        // A failed parse leaves appUserData null, so save writes nothing, the stored data stays,
        // and false is returned; success also needs user info.
        return appUserData?.userInfo != null
    }

    override fun save() {
        appUserData?.apply {
            val data = dataConverter.entityToData(this)
            dataSource.writeData(data)
        }
    }

    override fun clean() {
        dataSource.cleanData()
        appUserData = null
    }

    override fun getUserInfo(): UserInfoProvider? = appUserData?.userInfo

    override fun getInstitutionInfo(): InstitutionInfoProvider? = appUserData?.institutionInfo

    override fun getSportsInfo(): SportsInfoProvider? = appUserData?.sportsInfo

    override fun getLoginInfo(): LoginInfoProvider? = appUserData?.loginInfo

    override fun getFeaturesInfo(): FeaturesInfoProvider? = appUserData?.features
}

/*
 * Gathers several per-user stores behind one object and brings them into a known state when it is
 * constructed. Construction first asks the upgrade check whether the stored schema version
 * differs; on a mismatch the user data is wiped instead of loaded, and then the other stores load
 * their own values. Afterwards, updateData passes new data to the user data manager and, only when
 * that succeeds, stamps the verification time and remembers the login name. save persists only the
 * user data.
 */
package active.jfapplicationdata.applicationdata

import active.jfapplicationdata.applicationdata.backgroundrefresh.BackgroundRefresh
import active.jfapplicationdata.applicationdata.databaseupgrade.DBUpgrade
import active.jfapplicationdata.applicationdata.keeplastloggedinusername.LastLoggedInName
import active.jfapplicationdata.applicationdata.leftmenu.LeftMenuExpandedStatus
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.FeaturesInfoProvider
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.InstitutionInfoProvider
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.LoginInfoProvider
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.SportsInfoProvider
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.UserDataManager
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.UserInfoProvider
import active.jfapplicationdata.applicationdata.userverification.UserVerify
import active.jfapplicationdata.applicationdata.walkthroughmanagement.WalkThrough

class ApplicationData(
    private val userDataManager: UserDataManager,
    val userVerify: UserVerify,
    val walkThrough: WalkThrough,
    val backgroundRefresh: BackgroundRefresh,
    private val dbUpgrade: DBUpgrade,
    val lastLoggedInName: LastLoggedInName,
    val menuExpandedStatus : LeftMenuExpandedStatus
) {

    /**
     * ifDBHasUpgraded also stores the current version, so a second call in the same run would
     * report no upgrade; it is called exactly once here.
     */
    init {
        // Clean if the DB upgrades
        if (dbUpgrade.ifDBHasUpgraded()) {
            // Stored data from a different schema version is discarded rather than loaded.
            userDataManager.clean()
        } else {
            // Load all data if there is no DB upgrade
            userDataManager.load()
        }

        userVerify.loadData()
        walkThrough.loadData()
        backgroundRefresh.loadData()
        lastLoggedInName.loadData()
        menuExpandedStatus.loadData()
    }

    fun save() {
        userDataManager.save()
    }

    fun updateData(data: String) {
        // update reports whether the data was accepted; on false nothing else changes.
        if (userDataManager.update(data)) {
            userVerify.setLastUpdate()

            // With no login info or no login name after the update, the remembered name becomes an
            // empty string rather than null.
            lastLoggedInName
                .lastLoggedInName = userDataManager.getLoginInfo()?.loginName ?: ""
        }
    }

    /**
     * The walkthrough and the last logged-in name are left untouched, so they keep their values
     * across a clean.
     */
    fun clean() {
        userDataManager.clean()
        userVerify.cleanData()
        backgroundRefresh.cleanData()
        menuExpandedStatus.cleanData()
    }

    /**
     * Each getter forwards to the manager and may return null.
     */
    fun getUserInfo(): UserInfoProvider? {
        return userDataManager.getUserInfo()
    }

    fun getInstitutionInfo(): InstitutionInfoProvider? {
        return userDataManager.getInstitutionInfo()
    }

    fun getSportsInfo(): SportsInfoProvider? {
        return userDataManager.getSportsInfo()
    }

    fun getLoginInfo(): LoginInfoProvider? {
        return userDataManager.getLoginInfo()
    }

    fun getFeatures(): FeaturesInfoProvider? {
        return userDataManager.getFeaturesInfo()
    }
}

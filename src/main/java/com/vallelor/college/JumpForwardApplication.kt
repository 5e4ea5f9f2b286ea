package com.vallelor.college

import active.jfapplicationdata.GlobalAppData
import active.jfapplicationdata.applicationdata.ApplicationData
import active.jfapplicationdata.applicationdata.backgroundrefresh.BackgroundRefresh
import active.jfapplicationdata.applicationdata.databaseupgrade.DBUpgrade
import active.jfapplicationdata.applicationdata.keeplastloggedinusername.LastLoggedInName
import active.jfapplicationdata.applicationdata.leftmenu.LeftMenuExpandedStatus
import active.jfapplicationdata.applicationdata.shareddatasources.SharedPreferenceStringSetDataSource
import active.jfapplicationdata.applicationdata.shareddatasources.SharedPreferencesBooleanDataSource
import active.jfapplicationdata.applicationdata.shareddatasources.SharedPreferencesIntDataSource
import active.jfapplicationdata.applicationdata.shareddatasources.SharedPreferencesStringDataSource
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.UserManager
import active.jfapplicationdata.applicationdata.userdatamanagement.frameworks.GSONLoginDataConverter
import active.jfapplicationdata.applicationdata.userverification.UserVerify
import active.jfapplicationdata.applicationdata.walkthroughmanagement.WalkThrough
import android.app.Application
import app.dialog.DialogIconPack
import app.module2.AppModuleHolder
import com.commonsware.cwac.wakeful.WakefulIntentService
import com.joanzapata.iconify.Iconify
import com.pelvivio.android.module.ModuleContext
import jumpforward.feature.coach.api.CoachFeatureApi
import session.SessionStore

/**
 * The app's Application: builds both app modules (generation A's [JumpForwardAppModule], found
 * through ModuleContext, and generation B's app.module.JumpForwardAppModule, found through
 * AppModuleHolder) and loads the stored user data that the first screens read (generation B's
 * SessionStore, generation A's GlobalAppData).
 */
class JumpForwardApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // The data comes before the modules, so a feature built in a module's init can read it.
        SessionStore.init(this)
        setUpAppData()
        // The icon font, before any screen draws an icon (the messages feature registers it too).
        Iconify.with(DialogIconPack())

        ModuleContext.registerAppModule(JumpForwardAppModule(this))
        AppModuleHolder.setAppModule(app.module.JumpForwardAppModule(this))
        // The coach's caller-ID phone book refreshes on the coach feature's alarms.
        WakefulIntentService.scheduleAlarms(CoachFeatureApi.api.getAlarmListener(), this)
    }

    /**
     * Generation A's user data, backed by the "CurrentUser" (per user) and "BaseData" (per
     * install) preferences; a user data format change (DB_VERSION) drops the stored user data.
     */
    private fun setUpAppData() {
        GlobalAppData.setData(
            ApplicationData(
                UserManager(GSONLoginDataConverter(), SharedPreferencesStringDataSource(this, CURRENT_USER, "UserData")),
                UserVerify(SharedPreferencesStringDataSource(this, CURRENT_USER, "UserVerify")),
                WalkThrough(SharedPreferencesBooleanDataSource(this, BASE_DATA, "WalkThrough")),
                BackgroundRefresh(SharedPreferencesBooleanDataSource(this, BASE_DATA, "BackgroundRefresh")),
                DBUpgrade(DB_VERSION, SharedPreferencesIntDataSource(this, BASE_DATA, "DBVersion")),
                LastLoggedInName(SharedPreferencesStringDataSource(this, BASE_DATA, "LastLoggedInName")),
                LeftMenuExpandedStatus(SharedPreferenceStringSetDataSource(this, CURRENT_USER, "MenuExpandedStatus"))
            )
        )
    }

    companion object {
        private const val BASE_DATA = "BaseData"
        private const val CURRENT_USER = "CurrentUser"

        /** Version of the stored user data format. */
        private const val DB_VERSION = 1
    }
}

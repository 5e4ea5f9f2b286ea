/*
 * Declares the navigation and call-handling contract that other modules use to reach this feature
 * without depending on its activity classes. Callers get the implementation through the
 * companion's api property. That property looks up whatever module the app module registered under
 * MODULE_ID and casts it to this interface. The companion also holds shared constants, alongside
 * methods that either return an Intent or start a screen.
 */
package jumpforward.feature.zentezo.api

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.pelvivio.android.module.FeatureModule
import com.pelvivio.android.module.ModuleContext

import jumpforward.feature.zentezo.api.data.EmailComposeParam
import jumpforward.feature.zentezo.api.data.MainAddSubSelectParam
import jumpforward.feature.zentezo.api.data.MainClubProfileParam
import jumpforward.feature.zentezo.api.data.MainProfileParam
import jumpforward.feature.zentezo.api.data.MainSAProfileParam
import jumpforward.feature.zentezo.api.data.MainSchoolProfileParam
import jumpforward.feature.zentezo.api.data.SMSComposeParam

interface ZenteZoFeatureApi {

    companion object {

        /**
         * Must match the id ZenteZoFeature passes to FeatureModule, or the api lookup fails.
         */
        const val MODULE_ID = "ZenteZoFeatureApi"

        /**
         * Public string keys for exchanging the selected school's id and info between modules.
         */
        const val SELECTED_SCHOOL_ID = "selectedSchoolID"

        const val SELECTED_SCHOOL_INFO = "selectedSchoolInfo"

        const val schoolSearchResult = 2

        /**
         * The lookup runs on every access and is not cached. The !! throws if the app module has
         * not been set up yet. The cast throws if nothing is registered under MODULE_ID or if the
         * registered module does not implement this interface.
         */
        val api: ZenteZoFeatureApi
            get() = ModuleContext.appModule()!!
                .getFeatureModule<FeatureModule>(MODULE_ID) as ZenteZoFeatureApi
    }

    /**
     * Methods starting with get return an unstarted Intent for the caller to launch. Methods
     * starting with start launch the screen themselves.
     */
    fun getMainFilterIntent(activity: Activity, filterType: Int): Intent

    fun getMainSearchIntent(activity: Activity, filterType: Int): Intent
    fun startMainSearchActivity(activity: Activity, filterType: Int)

    fun startMainWebViewActivity(activity: Activity, recruitId: Int, requestCode: Int)
    fun startLogActivity(activity: Activity, recruitId: Int, jfDataId: Int, logType: Int)
    fun getEmailComposeIntent(activity: Activity, param: EmailComposeParam): Intent
    fun getSMSComposeIntent(activity: Activity, param: SMSComposeParam): Intent
    fun getMainProfileIntent(context: Context, param: MainProfileParam): Intent
    fun startMainProfileActivity(context: Context, param: MainProfileParam)
    fun startMainSAProfileActivity(context: Context, param: MainSAProfileParam)
    fun startMainClubProfileActivity(context: Context, param: MainClubProfileParam)
    fun getMainAddSubSelectIntent(activity: Activity, param: MainAddSubSelectParam): Intent
    fun startMainSchoolProfileActivity(context: Context, param: MainSchoolProfileParam)
    fun startSearchDepartmentsActivity(activity: Activity, userTypeId: Int?)

    /**
     * receiverId and recruitId default to -1 when a caller omits them, and implementations inherit
     * these defaults.
     */
    fun sendNewOutgoingCallBroadcast(context: Context, phoneNumber: String?, receiverId: Long = -1, recruitId: Long = -1)
    fun startCallEndActivityIfAvailable(context: Context)
}

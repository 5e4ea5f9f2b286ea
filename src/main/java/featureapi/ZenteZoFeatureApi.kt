/*
 * Contract for a feature module that other code reaches through the app module holder. It opens
 * screens, builds intents for result-based flows, creates a bottom sheet, sends a call broadcast
 * and shows dialogs. Callers get the implementation from the companion api property, which looks
 * it up by SERVICE_NAME. The two EXTRA constants are string keys for selected-school intent
 * extras.
 */
package featureapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.module2.AppModuleHolder
import app.module2.FeatureModule
import app.params.MainSAProfileParam
import app.params.MainClubProfileParam
import app.params.EmailComposeParam
import app.params.MainAddSubSelectParam
import app.params.MainSchoolProfileParam
import app.params.SMSComposeParam
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

interface ZenteZoFeatureApi {
    fun initialize(context: Context)

    fun openFeature(context: Context, athleteProfileParam: MainSAProfileParam)

    fun startForResult(
        activity: Activity,
        requestCode: Int,
        extraInt1: Int,
        extraInt2: Int,
    )

    fun createRequestIntent(activity: Activity, requestCode: Int): Intent

    fun launchSettings(context: Context, inputInfo: MainClubProfileParam)
    fun navigateTo(activity: Activity, requestCode: Int)
    fun launchAction(context: Context, inputInfo: MainSchoolProfileParam)

    fun createSelectionIntent(activity: Activity, requestCode: Int): Intent

    fun createDetailIntent(activity: Activity, inputInfo: EmailComposeParam): Intent

    fun createFilterIntent(activity: Activity, inputInfo: SMSComposeParam): Intent

    fun createInfoIntent(activity: Activity, inputInfo: MainAddSubSelectParam): Intent

    fun openForResult(activity: Activity, requestCode: Int, extra: Int)

    fun createBottomSheet(
        onItemSelected: ((position: Int, title: String?) -> Unit)?
    ): BottomSheetDialogFragment

    /**
     * regId and schoolId default to -1 when callers omit them.
     */
    fun sendNewOutgoingCallBroadcast(
        context: Context,
        username: String?,
        regId: Long = -1,
        schoolId: Long = -1,
        profileManagerPermission: String?
    )

    fun showDialog(activity: Activity, dialogType: Int?)

    /**
     * Service constants for the Common Feature API.
     */
    companion object {
        /** Service name used for lookup */
        const val SERVICE_NAME = "ZenteZoFeatureApi"

        /** Service version */
        const val VERSION = 2

        const val EXTRA_SELECTED_SCHOOL_INFO = "selectedSchoolInfo"

        const val EXTRA_SELECTED_SCHOOL_ID = "selectedSchoolID"

        /**
         * Gets the ZenteZoFeatureApi instance from the AppModuleHolder.
         *
         * @return The ZenteZoFeatureApi instance
         * @throws NullPointerException if AppModuleHolder is not initialized or service is not found
         */
        val api: ZenteZoFeatureApi
            get() {
                // The !! throws NullPointerException when no app module is held. The as cast
                // throws if the lookup returns null or another type, and each read of api repeats
                // the lookup.
                val holder = AppModuleHolder.getAppModule()!!
                return holder.getFeature<FeatureModule>(SERVICE_NAME) as ZenteZoFeatureApi
            }
    }
}

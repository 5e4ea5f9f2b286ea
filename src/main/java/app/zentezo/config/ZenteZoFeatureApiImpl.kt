/*
 * Builds the explicit intents that open this feature's screens, copying each parameter object's
 * fields into string-keyed extras. Some methods start the activity from the given context at once,
 * while the create… methods only return the intent for the caller to start. navigateTo reuses
 * createSelectionIntent. initialize consumes an outgoing-call intent held by CallHandlerReceiver,
 * so it acts only after that receiver has stored one. Call placement and the school search sheet
 * are passed on to PhoneCallLauncher and SearchSchoolDialog.
 */
package app.zentezo.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.module2.FeatureModule
import app.params.MainSAProfileParam
import app.params.MainClubProfileParam
import app.params.EmailComposeParam
import app.params.MainAddSubSelectParam
import app.params.MainSchoolProfileParam
import app.params.SMSComposeParam
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import featureapi.ZenteZoFeatureApi
import jumpforward.feature.zentezo.communication.views.EmailComposeActivity
import jumpforward.feature.zentezo.communication.views.SmsComposeActivity
import jumpforward.feature.zentezo.edit.views.MainAddSubSelectActivity
import jumpforward.feature.zentezo.filter.views.MainFilterActivity
import jumpforward.feature.zentezo.phonecall.CallHandlerReceiver
import jumpforward.feature.zentezo.profile.views.clubs.MainClubProfileActivity
import jumpforward.feature.zentezo.profile.views.core.MainWebViewActivity
import jumpforward.feature.zentezo.profile.views.schools.MainSchoolProfileActivity
import jumpforward.feature.zentezo.profile.views.studentathlets.MainSAProfileActivity
import jumpforward.feature.zentezo.search.views.MainSearchActivity
import phonecall.PhoneCallLauncher
import ui.searchschool.SearchSchoolDialog

/**
 * Passes the module name string to FeatureModule; each override below either builds an intent or
 * delegates to another object.
 */
open class ZenteZoFeatureApiImpl : FeatureModule("ZenteZoFeatureApi"), ZenteZoFeatureApi {

    /**
     * Opens the club profile screen with the four club fields as extras; the keys are string
     * literals, so a key changed here no longer matches whatever reads it.
     */
    override fun launchSettings(context: Context, param: MainClubProfileParam) {
        val intent = Intent(context, MainClubProfileActivity::class.java)
        intent.putExtra("ClubId", param.clubId)
        intent.putExtra("ClubName", param.clubName)
        intent.putExtra("LeagueName", param.leagueName)
        intent.putExtra("ClubLocation", param.clubLocation)
        context.startActivity(intent)
    }

    /**
     * Copies all seven athlete fields, including the edit permission and detail API value, into
     * extras and starts the athlete profile screen from the given context.
     */
    override fun openFeature(context: Context, param: MainSAProfileParam) {
        val intent = Intent(context, MainSAProfileActivity::class.java)
        intent.putExtra("AthleteId", param.athleteId)
        intent.putExtra("AthleteHeadshot", param.athleteHeadShot)
        intent.putExtra("AthleteName", param.athleteName)
        intent.putExtra("SportId", param.sportId)
        intent.putExtra("EditAllowed", param.editAllowed)
        intent.putExtra("DetailInfoApi", param.detailInfoApi)
        intent.putExtra("AthleteStatus", param.athleteStatus)
        context.startActivity(intent)
    }

    /**
     * Only builds the email compose intent and leaves starting it to the caller; the selected and
     * excluded id lists go in as integer ArrayList extras next to the select-all flag and
     * recipient type.
     */
    override fun createDetailIntent(activity: Activity, param: EmailComposeParam): Intent {
        val intent = Intent(activity, EmailComposeActivity::class.java)
        intent.putExtra("SelectAll", param.selectAll)
        intent.putIntegerArrayListExtra("SelectedIds", param.selectedIds)
        intent.putIntegerArrayListExtra("ExcludedIds", param.excludedIds)
        intent.putExtra("RecipientTypeID", param.recipientTypeID)
        return intent
    }

    override fun launchAction(context: Context, param: MainSchoolProfileParam) {
        val intent = Intent(context, MainSchoolProfileActivity::class.java)
        intent.putExtra("SchoolId", param.schoolId)
        intent.putExtra("SchoolName", param.schoolName)
        intent.putExtra("SchoolAddress", param.schoolAddress)
        intent.putExtra("SchoolCounty", param.schoolCounty)
        intent.putExtra("SchoolZipCode", param.schoolZipCode)
        intent.putExtra("SchoolLocation", param.schoolLocation)
        // The new-task flag lets this start from a non-Activity context, which Android otherwise
        // rejects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Builds the SMS compose intent with the selected ids and mass SMS type but does not start it.
     */
    override fun createFilterIntent(activity: Activity, param: SMSComposeParam): Intent {
        val intent = Intent(activity, SmsComposeActivity::class.java)
        intent.putIntegerArrayListExtra("SelectedIds", param.selectedIds)
        intent.putExtra("MassSMSType", param.massSMSType)
        return intent
    }

    override fun createInfoIntent(activity: Activity, param: MainAddSubSelectParam): Intent {
        val intent = Intent(activity, MainAddSubSelectActivity::class.java)
        // The extra keys differ from the field names: activityType goes under FilterType and
        // activityTitle under FilterTitle, and the request code is copied in as an extra as well.
        intent.putExtra("FilterType", param.activityType)
        intent.putExtra("IsMultiSelect", param.isMultiSelect)
        intent.putExtra("RequestCode", param.requestCode)
        intent.putExtra("FilterTitle", param.activityTitle)
        return intent
    }

    /**
     * Builds a filter screen intent whose only extra is the request code, so for example 5 becomes
     * RequestCode=5.
     */
    override fun createRequestIntent(activity: Activity, param: Int): Intent {
        val intent = Intent(activity, MainFilterActivity::class.java)
        intent.putExtra("RequestCode", param)
        return intent
    }

    override fun navigateTo(activity: Activity, requestCode: Int) {
        // Uses the same intent as createSelectionIntent but starts it at once with plain
        // startActivity, so the request code reaches the search screen only as an extra.
        activity.startActivity(createSelectionIntent(activity, requestCode))
    }

    override fun sendNewOutgoingCallBroadcast(context: Context, phoneNumber: String?, leadId: Long, uniqueId: Long, resId: String?) {
       // Forwards all five values unchanged; the nullable phone number and resId are not checked
       // here.
       PhoneCallLauncher.sendOutgoingCall(context, phoneNumber, leadId, uniqueId, resId)
    }

    override fun showDialog(activity: Activity, userType: Int?) {
        val intent = Intent(activity, MainSearchActivity::class.java)
        // Uses the fixed request code 8 rather than one supplied by the caller.
        intent.putExtra("RequestCode", 8)
        // Inside the null check userType is smart-cast to Int, so it is stored as an int extra; a
        // null leaves UserType absent instead of writing a null value.
        if (userType != null) {
            intent.putExtra("UserType", userType)
        }
        activity.startActivity(intent)
    }

    override fun createSelectionIntent(activity: Activity, requestCode: Int): Intent {
        val intent = Intent(activity, MainSearchActivity::class.java)
        intent.putExtra("RequestCode", requestCode)
        return intent
    }

    // Starts the call screen left pending by the call receiver, then clears it
    override fun initialize(context: Context) {
        val cls = CallHandlerReceiver.getOutgoingIntent()
        if (cls != null) {
            context.startActivity(cls)
            // Clearing only after the start means a later initialize call will not relaunch the
            // same intent; if startActivity throws, the pending intent stays.
            CallHandlerReceiver.clearOutgoingIntent()
        }
    }

    /**
     * Opens the web view screen with the recruit id, data id and request code; it uses
     * startActivity, so no result comes back to this caller even though a request code is passed.
     */
    override fun startForResult(activity: Activity, param1: Int, param2: Int, param3: Int) {
        val intent = Intent(activity, MainWebViewActivity::class.java)
        intent.putExtra("RecruitId", param1)
        intent.putExtra("JFDataId", param2)
        intent.putExtra("RequestCode", param3)
        activity.startActivity(intent)
    }

    /**
     * Same web view launch as above, but without a JFDataId extra.
     */
    override fun openForResult(activity: Activity, param1: Int, param2: Int) {
        val intent = Intent(activity, MainWebViewActivity::class.java)
        intent.putExtra("RecruitId", param1)
        intent.putExtra("RequestCode", param2)
        activity.startActivity(intent)
    }

    override fun createBottomSheet(function: ((leagueId: Int, name: String?) -> Unit)?): BottomSheetDialogFragment {
        // Hands the optional callback, which takes a league id and name, straight to the dialog
        // factory; a null callback is passed through unchanged.
        return SearchSchoolDialog.newInstance(function)
    }
}

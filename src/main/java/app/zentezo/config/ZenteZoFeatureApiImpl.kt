package app.zentezo.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.module2.FeatureModule
import app.params.AthleteProfileParam
import app.params.ClubProfileParam
import app.params.EmailComposeParam
import app.params.MainAddSubSelectParam
import app.params.SchoolProfileParam
import app.params.SmsComposeParam
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import featureapi.CommonFeatureApi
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
 * Opens screens through explicit intents. Extra keys are plain string literals, so each must match
 * the key the receiving activity reads.
 */
open class ZenteZoFeatureApiImpl : FeatureModule("ZenteZoFeatureApi"), CommonFeatureApi {

    override fun openClubProfile(context: Context, param: ClubProfileParam) {
        val intent = Intent(context, MainClubProfileActivity::class.java)
        intent.putExtra("ClubId", param.clubIdValue)
        intent.putExtra("ClubName", param.clubNameValue)
        intent.putExtra("LeagueName", param.leagueNameValue)
        intent.putExtra("ClubLocation", param.clubLocationValue)
        context.startActivity(intent)
    }

    override fun openAthleteProfile(context: Context, param: AthleteProfileParam) {
        val intent = Intent(context, MainSAProfileActivity::class.java)
        intent.putExtra("AthleteId", param.athleteIdValue)
        intent.putExtra("AthleteHeadshot", param.athleteHeadShotValue)
        intent.putExtra("AthleteName", param.athleteNameValue)
        intent.putExtra("SportId", param.sportIdValue)
        intent.putExtra("EditAllowed", param.isEditAllowed)
        intent.putExtra("DetailInfoApi", param.detailInfoApiValue)
        intent.putExtra("AthleteStatus", param.athleteStatusValue)
        context.startActivity(intent)
    }

    /**
     * Returns the intent without starting it, so the caller chooses how to launch it.
     */
    override fun createEmailComposeIntent(activity: Activity, param: EmailComposeParam): Intent {
        val intent = Intent(activity, EmailComposeActivity::class.java)
        intent.putExtra("SelectAll", param.isSelectAll)
        // Id lists travel as Integer ArrayList extras. A null list is stored as a null extra.
        intent.putIntegerArrayListExtra("SelectedIds", param.selectedIdsValue)
        intent.putIntegerArrayListExtra("ExcludedIds", param.excludedIdsValue)
        intent.putExtra("RecipientTypeID", param.recipientTypeIDValue)
        return intent
    }

    override fun openSchoolProfile(context: Context, param: SchoolProfileParam) {
        val intent = Intent(context, MainSchoolProfileActivity::class.java)
        intent.putExtra("SchoolId", param.schoolIdValue)
        intent.putExtra("SchoolName", param.schoolNameValue)
        intent.putExtra("SchoolAddress", param.schoolAddressValue)
        intent.putExtra("SchoolCounty", param.schoolCountyValue)
        intent.putExtra("SchoolZipCode", param.schoolZipCodeValue)
        intent.putExtra("SchoolLocation", param.schoolLocationValue)
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun createSmsComposeIntent(activity: Activity, param: SmsComposeParam): Intent {
        val intent = Intent(activity, SmsComposeActivity::class.java)
        intent.putIntegerArrayListExtra("SelectedIds", param.selectedIdsValue)
        intent.putExtra("MassSMSType", param.massSMSTypeValue)
        return intent
    }

    override fun createAddSubSelectIntent(activity: Activity, param: MainAddSubSelectParam): Intent {
        val intent = Intent(activity, MainAddSubSelectActivity::class.java)
        intent.putExtra("FilterType", param.activityTypeValue)
        intent.putExtra("IsMultiSelect", param.isMultiSelect)
        intent.putExtra("RequestCode", param.requestCodeValue)
        intent.putExtra("FilterTitle", param.activityTitleValue)
        return intent
    }

    /**
     * The Int is the request code and the only extra sent.
     */
    override fun createFilterIntent(activity: Activity, param: Int): Intent {
        val intent = Intent(activity, MainFilterActivity::class.java)
        intent.putExtra("RequestCode", param)
        return intent
    }

    override fun launchSearch(activity: Activity, requestCode: Int) {
        // Launched with startActivity, so requestCode reaches the screen only as the "RequestCode"
        // extra and no result comes back.
        activity.startActivity(createSearchIntent(activity, requestCode))
    }

    override fun sendNewOutgoingCallBroadcast(context: Context, phoneNumber: String?, leadId: Long, uniqueId: Long, resId: String?) {
       // Arguments, including a null phone number or resId, are passed through unchanged.
       PhoneCallLauncher.startCall(context, phoneNumber, leadId, uniqueId, resId)
    }

    override fun showDialog(activity: Activity, userType: Int?) {
        val intent = Intent(activity, MainSearchActivity::class.java)
        // A fixed request code of 8 is used here. UserType is left out when null, so the receiver
        // sees it as absent rather than as a default value.
        intent.putExtra("RequestCode", 8)
        if (userType != null) {
            intent.putExtra("UserType", userType)
        }
        activity.startActivity(intent)
    }

    override fun createSearchIntent(activity: Activity, requestCode: Int): Intent {
        val intent = Intent(activity, MainSearchActivity::class.java)
        intent.putExtra("RequestCode", requestCode)
        return intent
    }

    // Starts the call screen left pending by the call receiver, then clears it
    override fun initModule(context: Context) {
        val cls = CallHandlerReceiver.getPendingCallIntent()
        if (cls != null) {
            context.startActivity(cls)
            // Cleared only after starting, so a later init does not launch the same call screen
            // again. When nothing is pending, nothing happens.
            CallHandlerReceiver.clearPendingCallIntent()
        }
    }

    /**
     * Both web view launchers send RecruitId and RequestCode. Only this one adds JFDataId.
     */
    override fun openRecruitDataWebView(activity: Activity, param1: Int, param2: Int, param3: Int) {
        val intent = Intent(activity, MainWebViewActivity::class.java)
        intent.putExtra("RecruitId", param1)
        intent.putExtra("JFDataId", param2)
        intent.putExtra("RequestCode", param3)
        activity.startActivity(intent)
    }

    override fun openRecruitWebView(activity: Activity, param1: Int, param2: Int) {
        val intent = Intent(activity, MainWebViewActivity::class.java)
        intent.putExtra("RecruitId", param1)
        intent.putExtra("RequestCode", param2)
        activity.startActivity(intent)
    }

    /**
     * The callback may be null and is handed to the dialog as given.
     */
    override fun createSearchSchoolDialog(function: ((leagueId: Int, name: String) -> Unit)?): BottomSheetDialogFragment {
        return SearchSchoolDialog.newInstance(function)
    }
}

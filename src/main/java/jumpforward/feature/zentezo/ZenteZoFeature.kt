/*
 * Exposes the feature's screens and call handling to other modules through ZenteZoFeatureApi by
 * building explicit Intents for its activities and packing each parameter object's fields into
 * string-keyed extras. The get methods only build and return an Intent. The start methods also
 * launch it from the given Activity or Context, and several of them reuse a get method so both
 * paths carry the same extras. The two call-related methods hand work to PhoneCallHelper and
 * CallHandlerReceiver. That pending outgoing Intent is the only state here, and it is read,
 * launched and then cleared.
 */
package jumpforward.feature.zentezo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build

import com.pelvivio.android.module.FeatureModule

import java.io.Serializable

import jumpforward.feature.zentezo.api.ZenteZoFeatureApi
import jumpforward.feature.zentezo.api.data.EmailComposeParam
import jumpforward.feature.zentezo.api.data.MainAddSubSelectParam
import jumpforward.feature.zentezo.api.data.MainClubProfileParam
import jumpforward.feature.zentezo.api.data.MainProfileParam
import jumpforward.feature.zentezo.api.data.MainSAProfileParam
import jumpforward.feature.zentezo.api.data.MainSchoolProfileParam
import jumpforward.feature.zentezo.api.data.SMSComposeParam
import jumpforward.feature.zentezo.communication.views.EmailComposeActivity
import jumpforward.feature.zentezo.communication.views.SmsComposeActivity
import jumpforward.feature.zentezo.edit.views.MainAddSubSelectActivity
import jumpforward.feature.zentezo.filter.views.MainFilterActivity
import jumpforward.feature.zentezo.phonecall.CallHandlerReceiver
import jumpforward.feature.zentezo.phonecall.PhoneCallHelper
import jumpforward.feature.zentezo.profile.views.clubs.MainClubProfileActivity
import jumpforward.feature.zentezo.profile.views.core.MainProfileActivity
import jumpforward.feature.zentezo.profile.views.core.MainWebViewActivity
import jumpforward.feature.zentezo.profile.views.schools.MainSchoolProfileActivity
import jumpforward.feature.zentezo.profile.views.studentathlets.MainSAProfileActivity
import jumpforward.feature.zentezo.search.views.MainSearchActivity

/**
 * Registered under MODULE_ID, so that the api getter on ZenteZoFeatureApi can look this
 * instance up and cast it back to the interface.
 */
class ZenteZoFeature : FeatureModule(ZenteZoFeatureApi.MODULE_ID), ZenteZoFeatureApi 
{
    // filterType is stored under the "RequestCode" key, not under a filter-named key. The
    // receiving screen reads it by that name. The Intent is returned without being started, so the
    // caller chooses how to launch it.
    override fun getMainFilterIntent(activity: Activity, filterType: Int) =
        Intent(activity, MainFilterActivity::class.java)
            .putExtra("RequestCode", filterType)

    override fun getMainSearchIntent(activity: Activity, filterType: Int): Intent =
        Intent(activity, MainSearchActivity::class.java)
            .putExtra("RequestCode", filterType)

    // Starts the Intent from getMainSearchIntent, so both paths carry the same extras.
    override fun startMainSearchActivity(activity: Activity, filterType: Int) =
        activity.startActivity(
            getMainSearchIntent(activity, filterType))

    override fun startMainWebViewActivity(activity: Activity, recruitId: Int, requestCode: Int) {
        val intent = Intent(activity, MainWebViewActivity::class.java)
        intent.putExtra("RecruitId", recruitId)
        intent.putExtra("RequestCode", requestCode)
        activity.startActivity(intent)
    }

    // Opens the same MainWebViewActivity as startMainWebViewActivity. It adds "JFDataId" and
    // passes logType under "RequestCode", so the screen tells the two uses apart by that value and
    // by the extra id.
    override fun startLogActivity(activity: Activity, recruitId: Int, jfDataId: Int, logType: Int) {
        val intent = Intent(activity, MainWebViewActivity::class.java)
        intent.putExtra("RecruitId", recruitId)
        intent.putExtra("JFDataId", jfDataId)
        intent.putExtra("RequestCode", logType)
        activity.startActivity(intent)
    }

    // selectedIds and excludedIds go in as Integer ArrayList extras, and the receiver has to read
    // them back the same way. Unlike getSMSComposeIntent, this Intent also carries the SelectAll
    // flag and a recipient type.
    override fun getEmailComposeIntent(activity: Activity, param: EmailComposeParam): Intent =
        Intent(activity, EmailComposeActivity::class.java)
            .putExtra("SelectAll", param.selectAll)
            .putIntegerArrayListExtra("SelectedIds", param.selectedIds)
            .putIntegerArrayListExtra("ExcludedIds", param.excludedIds)
            .putExtra("RecipientTypeID", param.recipientTypeID)

    override fun getSMSComposeIntent(activity: Activity, param: SMSComposeParam): Intent =
        Intent(activity, SmsComposeActivity::class.java)
            .putIntegerArrayListExtra("SelectedIds", param.selectedIds)
            .putExtra("MassSMSType", param.massSMSType)

    // A plain Context is accepted here, so a non-Activity caller can build the profile Intent. No
    // launch flags are added.
    override fun getMainProfileIntent(context: Context, param: MainProfileParam): Intent =
        Intent(context, MainProfileActivity::class.java)
            .putExtra("RecruitId", param.recruitId)
            .putExtra("RecruitHeadshot", param.recruitHeadShot)
            .putExtra("RecruitName", param.recruitName)
            .putExtra("RecruitGrad", param.recruitGrad)
            .putExtra("RecruitHSName", param.recruitHSName)

    override fun startMainProfileActivity(context: Context, param: MainProfileParam) =
        context.startActivity(getMainProfileIntent(context, param))

    override fun startMainSAProfileActivity(context: Context, param: MainSAProfileParam) =
        context.startActivity(
            Intent(context, MainSAProfileActivity::class.java).apply {
                putExtra("AthleteId", param.athleteId)
                putExtra("AthleteHeadshot", param.athleteHeadShot)
                putExtra("AthleteName", param.athleteName)
                // The cast picks putExtra's Serializable overload, which also accepts null. A null
                // sportId or editAllowed is still stored as a present extra holding null.
                putExtra("SportId", param.sportId as Serializable?)
                putExtra("EditAllowed", param.editAllowed as Serializable?)
                putExtra("DetailInfoApi", param.detailInfoApi)
                putExtra("AthleteStatus", param.athleteStatus)
            }
        )

    override fun startMainClubProfileActivity(context: Context, param: MainClubProfileParam) =
        context.startActivity(
            Intent(context, MainClubProfileActivity::class.java).apply {
                putExtra("ClubId", param.clubId)
                putExtra("ClubName", param.clubName)
                putExtra("LeagueName", param.leagueName)
                putExtra("ClubLocation", param.clubLocation)
            }
        )

    // activityType and activityTitle are stored under the "FilterType" and "FilterTitle" keys. The
    // request code travels inside the Intent as an extra, and the Intent is returned unstarted.
    override fun getMainAddSubSelectIntent(activity: Activity, param: MainAddSubSelectParam) =
        Intent(activity, MainAddSubSelectActivity::class.java).apply {
            putExtra("FilterType", param.activityType)
            putExtra("IsMultiSelect", param.isMultiSelect)
            putExtra("RequestCode", param.requestCode)
            putExtra("FilterTitle", param.activityTitle)
        }

    override fun startMainSchoolProfileActivity(context: Context, param: MainSchoolProfileParam) =
        context.startActivity(
            Intent(context, MainSchoolProfileActivity::class.java).apply {
                putExtra("SchoolId", param.schoolId)
                putExtra("SchoolName", param.schoolName)
                putExtra("SchoolAddress", param.schoolAddress)
                putExtra("SchoolCounty", param.schoolCounty)
                putExtra("SchoolZipCode", param.schoolZipCode)
                putExtra("SchoolLocation", param.schoolLocation)
                // FLAG_ACTIVITY_NEW_TASK is added only on Android P and later. There it lets a
                // non-Activity context such as an application context start this screen. Below P
                // the Intent carries no extra flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
        )

    override fun startSearchDepartmentsActivity(activity: Activity, userTypeId: Int?) =
        activity.startActivity(
            Intent(activity, MainSearchActivity::class.java).apply {
                // The search screen is reused with a fixed RequestCode of 8 for the departments
                // mode.
                putExtra("RequestCode", 8)
                // When userTypeId is null the "UserType" extra is left out entirely, so the
                // receiver sees it as absent rather than as a sentinel value.
                if (userTypeId != null) {
                    putExtra("UserType", userTypeId)
                }
            }
        )

    // The -1 defaults for receiverId and recruitId come from the interface declaration, so callers
    // through this override may omit them.
    override fun sendNewOutgoingCallBroadcast(context: Context, phoneNumber: String?, receiverId: Long, recruitId: Long) {
        PhoneCallHelper.sendNewOutgoingCallBroadcast(context, phoneNumber, receiverId, recruitId)
    }

    override fun startCallEndActivityIfAvailable(context: Context) {
        // If CallHandlerReceiver holds no pending Intent, nothing happens. Otherwise the Intent is
        // started and then cleared, so a later call does not relaunch it. If startActivity throws,
        // the clear step is skipped and the Intent stays pending.
        CallHandlerReceiver.getOutgoingIntent()?.let {
            context.startActivity(it)
            CallHandlerReceiver.clearOutgoingIntent()
        }
    }
}

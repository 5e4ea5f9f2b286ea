/*
 * Carries out contact actions on prospects from a single Activity: calling, texting, emailing
 * through a device app or the in-app composer, choosing contacts, and opening a prospect's detail
 * screen. Calling first fetches a compliance item from the server and may ask for confirmation
 * before it launches the call intent. In-app email first fetches compose info, posts it as a
 * sticky EventBus event, and then opens the compose screen with an EmailComposeParam. Both network
 * paths share one progress dialog field, and each keeps its own RequestTask so that a repeat tap
 * during a running request is ignored. Texting and device email build their address lists locally
 * and stop at the first prospect that lacks a usable one.
 */
package feature.coach.contact

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Window
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import app.contacts2.ContactsCallback
import app.contacts2.ContactsManagementFeatureApi
import app.dialogs.EmailActionSheet
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.download.RequestTask
import app.download.ResponseCallback
import app.params.EmailComposeParam
import app.util.CommonUtils
import session.SessionStore
import featureapi.ZenteZoFeatureApi
import jumpforward.feature.coach.R
import jumpforward.feature.coach.data.entity.Prospect
import contacts.ContactRecord
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus
import com.google.gson.JsonObject
import recruit.models.MailTemplateModels
import recruit.models.RecruitProfileModels

/**
 * Every dialog, toast and intent launch in this class goes through the Activity given here.
 */
class ProspectContactActions(private val activity: Activity) {

    /**
     * Read once at construction and never reassigned, so a later session change is not seen by
     * requests made from this instance.
     */
    private var sessionHash: String? = SessionStore.getSessionHash()
    private var sportId: Int = SessionStore.getSportId()
    /**
     * Replaced on each showProgressDialog call, so dismissDialog only ever dismisses the most
     * recently shown dialog.
     */
    private var progressDialog: Dialog? = null
    /**
     * Kept so startCall can ignore a new tap while this request is neither done nor cancelled.
     */
    private var callRequest: RequestTask? = null
    /**
     * Kept so requestMailComposeInfo can ignore a new request while this one is neither done nor
     * cancelled.
     */
    private var mailRequest: RequestTask? = null

    /**
     * Returns MPH with leading and trailing characters at or below space removed; if that is null,
     * empty or blank, it falls back to HPH trimmed the same way, which may itself be null or
     * blank. Example: MPH "  " and HPH " 555 " give "555".
     */
    private fun getBestPhone(prospect: Prospect): String? {
        var phone = prospect.MPH?.trim { it <= ' ' }
        if (StringUtils.isEmpty(phone) || StringUtils.isWhitespace(phone)) {
            phone = prospect.HPH?.trim { it <= ' ' }
        }
        return phone
    }

    /**
     * Does nothing when no dialog has been shown yet.
     */
    private fun dismissDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Builds a title-less dialog whose only content is a spinner, 150 by 150 pixels, centred in a
     * full-size layout; it can be cancelled with back, which hides the spinner but leaves the
     * request running.
     */
    private fun showProgressDialog() {
        progressDialog = Dialog(activity)
        // Window features must be requested before content is set, so this call has to come before
        // setContentView.
        progressDialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        progressDialog?.setCancelable(true)

        val layout = RelativeLayout(activity)
        layout.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )

        val progressBar = ProgressBar(activity, null, android.R.attr.progressBarStyle)
        val params = RelativeLayout.LayoutParams(150, 150)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        layout.addView(progressBar, params)

        progressDialog?.window?.setContentView(layout, layout.layoutParams)
        // A transparent background lets only the spinner show over the activity.
        progressDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog?.show()
    }

    /**
     * Checks for a phone number before any network call; if neither MPH nor HPH gives one, an
     * alert titled with FN and LN is shown and no request is made.
     */
    fun callProspect(prospect: Prospect) {
        val bestPhone = getBestPhone(prospect)
        val title = String.format("%s, %s", prospect.FN, prospect.LN)

        if (StringUtils.isEmpty(bestPhone) || StringUtils.isWhitespace(bestPhone)) {
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage("No valid phone number in the system!")
                .setCancelable(false)
                .setNegativeButton("OK") { dialog, _ -> dialog.cancel() }
                .create()
                .show()
        } else {
            startCall(prospect)
        }
    }

    private fun startCall(prospect: Prospect) {
        // Returns silently while an earlier compliance request is still running, so repeated taps
        // cannot stack requests or spinners; once that task is done or cancelled, a new one may
        // start.
        if (callRequest != null && !callRequest!!.isDone() && !callRequest!!.isCancelled()) {
            return
        }
        showProgressDialog()

        val params = JsonObject()
        params.addProperty("SessionHashKey", sessionHash)
        params.addProperty("SportID", sportId)
        params.addProperty("RecruitID", prospect.RID)

        val request = JsonBodyRequest(
            "https://mobile.api.example/Prospect/GetProspectComplianceItem",
            params,
            RecruitProfileModels.RecruitResponse::class.java
        )

        // The returned task is stored for the guard above, and every response path starts by
        // dismissing the spinner.
        callRequest = ApiHelper().execute(activity, request, object : ResponseCallback<RecruitProfileModels.RecruitResponse> {
            override fun onResponse(error: Exception?, response: RecruitProfileModels.RecruitResponse?) {
                dismissDialog()
                // A transport error and a missing or unsuccessful response (below) both show the
                // same offline toast, and no call is placed.
                if (error != null) {
                    Toast.makeText(activity, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                    return
                }

                if (response == null || !response.successInfo.success) {
                    Toast.makeText(activity, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                    return
                }

                val result = response.data
                // Ask for confirmation when the compliance check flags the call
                val shouldWarn = result.isOfficialStatus && (result.isHasViolation || result.isImpermissible)
                // Recomputed from the same prospect, so it matches the number checked in
                // callProspect unless the prospect changed in between.
                val bestPhone = getBestPhone(prospect)

                if (shouldWarn) {
                    AlertDialog.Builder(activity)
                        .setTitle(result.checkWarning)
                        .setMessage(String.format("Are you sure you want to risk calling this person at %s?", bestPhone))
                        .setCancelable(false)
                        .setPositiveButton("Yes") { _, _ ->
                            val phoneName = String.format("%s %s", prospect.FN, prospect.LN)
                            // The outgoing-call broadcast is sent before the call intent, with RID
                            // passed as both long arguments.
                            ZenteZoFeatureApi.api
                                .sendNewOutgoingCallBroadcast(activity, bestPhone, prospect.RID.toLong(),
                                    prospect.RID.toLong(), phoneName)
                            // ACTION_CALL places the call directly without a dialer step and needs
                            // the CALL_PHONE permission; without it the dialer opens instead.
                            val callIntent = Intent(Intent.ACTION_CALL)
                            // Encoding keeps characters such as '#' in the number from being cut
                            // off as a URI fragment.
                            callIntent.data = Uri.parse("tel:" + Uri.encode(getBestPhone(prospect)))
                            try {
                                activity.startActivity(callIntent)
                            } catch (ex: SecurityException) {
                                // Falls back to ACTION_DIAL with the same tel URI, so the user
                                // still has to press call.
                                activity.startActivity(Intent(Intent.ACTION_DIAL, callIntent.data))
                            }
                        }
                        .setNegativeButton("No") { dialog, _ -> dialog.cancel() }
                        .create()
                        .show()
                } else {
                    // Same broadcast-then-call sequence as the confirmed branch, run at once
                    // because no warning applies.
                    val phoneName = String.format("%s %s", prospect.FN, prospect.LN)
                    ZenteZoFeatureApi.api
                        .sendNewOutgoingCallBroadcast(activity, bestPhone, prospect.RID.toLong(),
                            prospect.RID.toLong(), phoneName)
                    val intent = Intent(Intent.ACTION_CALL)
                    intent.data = Uri.parse("tel:${Uri.encode(bestPhone)}")
                    try {
                        activity.startActivity(intent)
                    } catch (ex: SecurityException) {
                        activity.startActivity(Intent(Intent.ACTION_DIAL, intent.data))
                    }
                }
            }
        })
    }

    /**
     * Converts the prospects to ContactRecords and opens the contacts picker with them
     * preselected; a null selected name is passed through orEmpty, and the listener receives the
     * picker's result.
     */
    fun composeMessage(prospects: List<Prospect>, listener: ContactsCallback) {
        val sessionToken = SessionStore.getSelectedName()
        val recruits = toContactList(prospects)
        ContactsManagementFeatureApi.getApi().openContactsWithSelection(activity, sessionToken.orEmpty(), recruits, listener)
    }

    /**
     * One record per prospect in input order, with duplicates kept; the constructor arguments must
     * stay in this order.
     */
    private fun toContactList(prospects: List<Prospect>): ArrayList<ContactRecord> {
        val recruits = ArrayList<ContactRecord>()
        for (prospect in prospects) {
            recruits.add(ContactRecord(prospect.FN, prospect.LN, prospect.HS, prospect.PY,
                prospect.PEM, prospect.HPH, prospect.MPH, prospect.RID))
        }
        return recruits
    }

    fun selectRecipients(selectedProspects: List<Prospect>, excludedProspects: List<Prospect>,
                         totalCount: Int, limit: Int) {
        // Example: total 50, limit 100, 10 selected and 5 excluded give 15 < 50, so the device
        // option is shown; 40 selected and 10 excluded give 50, which is not below 50, and 50 is
        // not the limit, so it is hidden.
        val showDeviceEmail = (totalCount == limit) || (selectedProspects.size + excludedProspects.size < totalCount)

        EmailActionSheet(activity, showDeviceEmail, { isDeviceEmail ->
            if (isDeviceEmail == null) return@EmailActionSheet
            if (isDeviceEmail) {
                emailProspects(selectedProspects)
            } else {
                // When every prospect is selected, check-out mode is used with both id lists
                // empty.
                if (selectedProspects.size == totalCount) {
                    requestMailComposeInfo(true, ArrayList(), ArrayList())
                } else {
                    val bccIds = ArrayList<Int>()
                    for (prospect in selectedProspects) {
                        bccIds.add(prospect.RID)
                    }
                    val checkRecipientIds = ArrayList<Int>()
                    for (prospect in excludedProspects) {
                        checkRecipientIds.add(prospect.RID)
                    }
                    // Example: total 20 with 15 selected and 5 excluded covers everyone, so
                    // check-out mode goes with the 5 excluded ids; with 15 selected and 2
                    // excluded, the 15 selected ids go without check-out.
                    if (bccIds.size + checkRecipientIds.size == totalCount) {
                        requestMailComposeInfo(true, ArrayList(), checkRecipientIds)
                    } else {
                        requestMailComposeInfo(false, bccIds, ArrayList())
                    }
                }
            }
        }).showSheet()
    }

    /**
     * The id lists are not sent to the server; they are only carried into the EmailComposeParam
     * that opens the compose screen after a successful response.
     */
    private fun requestMailComposeInfo(isCheckOut: Boolean, prospectIds: ArrayList<Int>,
                                       checkRecipientIds: ArrayList<Int>) {
        if (mailRequest != null && !mailRequest!!.isDone() && !mailRequest!!.isCancelled()) {
            return
        }
        showProgressDialog()

        val params = JsonObject()
        params.addProperty("SessionHashKey", sessionHash)
        params.addProperty("SportID", sportId)
        params.addProperty("UserType", SessionStore.getUserType())
        params.addProperty("RecipientTypeID", 1)

        val request = JsonBodyRequest(
            "https://mobile.api.example/Account/GetMailUserComposeInfo",
            params,
            MailTemplateModels.MailTemplateResponse::class.java
        )

        mailRequest = ApiHelper().execute(activity, request, object : ResponseCallback<MailTemplateModels.MailTemplateResponse> {
            override fun onResponse(error: Exception?, response: MailTemplateModels.MailTemplateResponse?) {
                dismissDialog()
                if (error != null) {
                    Toast.makeText(activity, "Error loading mail compose information", Toast.LENGTH_LONG).show()
                    return
                }

                if (response == null) {
                    Toast.makeText(activity, "Error loading mail compose information", Toast.LENGTH_LONG).show()
                    return
                }

                // A response the server marks unsuccessful shows its own message in a dialog,
                // while a transport error or a null response only shows a toast.
                if (!response.successInfo.success) {
                    AlertDialog.Builder(activity)
                        .setTitle("Failed Validation")
                        .setMessage(response.successInfo.message)
                        .setCancelable(false)
                        .setNegativeButton("OK") { dialog, _ -> dialog.cancel() }
                        .create()
                        .show()
                    return
                }

                // Posted as sticky before startActivity so that the compose screen can still
                // receive the data after it subscribes.
                EventBus.getDefault().postSticky(response.data)
                val param = EmailComposeParam(isCheckOut, prospectIds, checkRecipientIds, 1)
                val intent = ZenteZoFeatureApi.api.createDetailIntent(activity, param)
                activity.startActivity(intent)
            }
        })
    }

    /**
     * Uses MPH only, with no HPH fallback, and stops at the first prospect without one; in that
     * case no SMS screen opens even if earlier numbers were collected.
     */
    fun sendTextMessage(prospects: List<Prospect>) {
        val numbers = ArrayList<String>()
        for (prospect in prospects) {
            val phone = prospect.MPH?.trim { it <= ' ' }
            if (StringUtils.isEmpty(phone) || StringUtils.isWhitespace(phone)) {
                val title = String.format("%s, %s", prospect.FN, prospect.LN)
                AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage("No mobile phone number in the system!")
                    .setCancelable(false)
                    .setNegativeButton("OK") { dialog, _ -> dialog.cancel() }
                    .create()
                    .show()
                return
            }
            // A null phone has already returned above, since isEmpty treats null as empty.
            if (phone != null) {
                numbers.add(phone)
            }
        }

        // An empty prospect list opens nothing; otherwise the numbers are joined with ';', such as
        // "111;222", and the whole string is encoded, so the URI becomes "smsto:111%3B222".
        if (numbers.size > 0) {
            val builder = StringBuilder()
            for (value in numbers) {
                builder.append(value).append(";")
            }
            // The list is non-empty here, so the builder holds at least one ';' to remove.
            val joined = builder.substring(0, builder.length - 1)
            val smsIntent = Intent(Intent.ACTION_SENDTO)
            smsIntent.data = Uri.parse("smsto:" + Uri.encode(joined))
            activity.startActivity(smsIntent)
        }
    }

    /**
     * Each PEM is trimmed and must be non-blank and pass CommonUtils.isValidEmail; the first
     * prospect that fails shows an alert with its FN and LN and cancels the whole send.
     */
    private fun emailProspects(selectedProspects: List<Prospect>) {
        val emails = ArrayList<String>()
        for (prospect in selectedProspects) {
            val email = prospect.PEM?.trim { it <= ' ' }
            val title = String.format("%s, %s", prospect.FN, prospect.LN)

            if (email == null || StringUtils.isEmpty(email) || StringUtils.isWhitespace(email)) {
                AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage("No preferred email address in the system!")
                    .setCancelable(false)
                    .setNegativeButton("OK") { dialog, _ -> dialog.cancel() }
                    .create()
                    .show()
                return
            } else if (!CommonUtils.isValidEmail(email)) {
                AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(String.format("The following preferred email address %s is invalid!", email))
                    .setCancelable(false)
                    .setNegativeButton("OK") { dialog, _ -> dialog.cancel() }
                    .create()
                    .show()
                return
            } else {
                if (email != null) {
                    emails.add(email)
                }
            }
        }

        if (emails.size > 0) {
            var builder = StringBuilder()
            for (value in emails) {
                builder.append(value).append(";")
            }
            // Drops the trailing ';', turning "a@x;b@y;" into "a@x;b@y".
            builder = StringBuilder(builder.substring(0, builder.length - 1))

            // fromParts encodes the address list as the scheme-specific part of a mailto URI.
            val emailIntent = Intent(
                Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", builder.toString(), null)
            )
            // A chooser is shown so the user picks which mail app handles the ACTION_SENDTO
            // intent.
            activity.startActivity(Intent.createChooser(emailIntent, "Email PSA using..."))
        }
    }

    /**
     * The request code is passed through so that the calling activity can match the result when
     * the detail screen returns it for this RID.
     */
    fun openProspect(requestCode: Int, prospect: Prospect) {
        ZenteZoFeatureApi.api.openForResult(activity, prospect.RID, requestCode)
    }
}

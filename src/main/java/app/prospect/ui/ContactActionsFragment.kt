/*
 * Routes taps on profile contact fields by field type to email, phone, map or web link actions,
 * each of which starts an outside activity. A phone tap opens a PhoneActionSheet, and the sheet
 * reports the chosen number back through onCallRequested. Before dialing, a call reads the current
 * profile's compliance data, asks for confirmation when it shows a violation, and sends the
 * outgoing-call broadcast before starting the call intent. The alert, toast and error helpers show
 * nothing once the fragment has no context.
 */
package app.prospect.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.util.CommonUtils
import app.dialogs.PhoneActionSheet
import app.dialogs.ProgressDialogs
import featureapi.ZenteZoFeatureApi
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.profile.TortaRexActivity
import app.profile.list.ValueListener
import org.apache.commons.lang3.StringUtils
import tortarex.model.ComplianceItemData
import tortarex.model.ProfileFieldType
import tortarex.model.RecruitFieldDisplayData

/**
 * Acts on taps on profile field values. Profile-specific calls only work when the host is
 * TortaRexActivity, and otherwise do nothing.
 */
public open class ContactActionsFragment : Fragment(), ValueListener, PhoneActionSheet.PhoneActionListener {
    /**
     * Only the latest sheet is kept, and showPhoneActionSheet cancels it before making a new one,
     * so repeated taps don't stack sheets.
     */
    private var actionSheet: PhoneActionSheet? = null

    /**
     * Success (the default) shows a check icon in green and failure a cross icon in red, both as a
     * timed dialog.
     */
    fun showAlert(message: String, successful: Boolean = true) {
        context?.let {
            val (icon, color) = if (successful) {
                R.string.ic_check_r to R.color.JFToastGreen
            } else {
                R.string.ic_cross_r to R.color.prospect_status_red
            }
            ProgressDialogs.Factory.showTimed(it, message, icon, color)
        }
    }

    /**
     * A null message shows nothing; otherwise this matches the success case of showAlert.
     */
    fun showSuccessToast(message: String?) {
        message?.let { text ->
            context?.let {
                ProgressDialogs.Factory.showTimed(it, text, R.string.ic_check_r, R.color.JFToastGreen)
            }
        }
    }

    fun showToast(message: String) {
        context?.let {
            Toast.makeText(it, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * A blank message, which is the default, is treated as being offline and gives the offline
     * toast; any other text gets a dialog with an OK button.
     */
    fun showError(message: String = "") {
        context?.let {
            if (message.isNotBlank()) {
                androidx.appcompat.app.AlertDialog.Builder(it)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok) { dialog: DialogInterface, _ ->
                            dialog.dismiss()
                        }.show()
            } else {
                Toast.makeText(it, R.string.network_is_offline, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onValue(data: RecruitFieldDisplayData) {
        val value = data.value
        // Null, empty and all-whitespace values are dropped, so no intent is ever built for a
        // blank field.
        if (value != null && !StringUtils.isEmpty(value) && !StringUtils.isWhitespace(value)) {
            when(data.type) {
                ProfileFieldType.Email -> sendEmail(value)
                ProfileFieldType.Phone -> showPhoneActionSheet(value)
                ProfileFieldType.Address -> openMap(value)
                // The label goes along because WebLinkUrlBuilder picks the site base from it.
                // Field types not listed here do nothing.
                ProfileFieldType.Weblink -> openWebLink(data.label, value)
                else -> {}
            }
        }
    }

    /**
     * Numbers that fail CommonUtils.isValidPhone are dropped without any message.
     */
    override fun onCallRequested(phoneNumber: String) {
        if (CommonUtils.isValidPhone(phoneNumber)) {
            callPhone(phoneNumber)
        }
    }

    fun onPrimaryActionClicked() {
        val profileActivity = activity as? TortaRexActivity
        profileActivity?.reloadProfileData()
    }

    fun onSecondaryActionClicked() {
        val profileActivity = activity as? TortaRexActivity
        profileActivity?.requestDeferredRefresh()
    }

    private fun getTortaRex(): ComplianceItemData? {
        val profileActivity = activity as? TortaRexActivity
        return profileActivity?.getCurrentProfileInfo()
    }

    private fun callPhone(phoneNumber: String) {
        val profileActivity = activity as? TortaRexActivity
        // If the host isn't TortaRexActivity, athleteId falls back to -1, but getTortaRex then
        // returns null too, so nothing below runs.
        val athleteId = profileActivity?.getAthleteId() ?: -1L
        val data = getTortaRex()
        // With no profile info the tap has no effect at all, and not even the dialer opens.
        if (data != null) {
            // On a violation the user must answer Yes or No, because setCancelable(false) stops
            // back and outside taps from closing the dialog.
            if (data.isViolation) {
                AlertDialog.Builder(activity)
                    .setTitle(data.complianceWarning)
                    .setMessage(String.format("Are you sure you want to risk calling this person at %s?", phoneNumber))
                    .setCancelable(false)
                    .setPositiveButton("Yes") { _, _ ->
                        ZenteZoFeatureApi.api.sendNewOutgoingCallBroadcast(requireActivity(),
                            phoneNumber, athleteId, athleteId, null)
                        // ACTION_CALL dials at once and needs the CALL_PHONE permission. Without
                        // it the dialer opens with the number filled in instead. The broadcast
                        // above has already been sent by then.
                        val contactIntent = Intent(Intent.ACTION_CALL)
                        contactIntent.data = Uri.parse("tel:${Uri.encode(phoneNumber)}")
                        try {
                            startActivity(contactIntent)
                        } catch (ex: SecurityException) {
                            startActivity(Intent(Intent.ACTION_DIAL, contactIntent.data))
                        }
                    }
                    .setNegativeButton("No") { dialog, _ ->
                        dialog.cancel()
                    }
                    .create()
                    .show()
            } else {
                // The steps run in the same order as the Yes branch: broadcast first, then
                // ACTION_CALL with the dial fallback.
                ZenteZoFeatureApi.api.sendNewOutgoingCallBroadcast(requireActivity(),
                        phoneNumber, athleteId, athleteId, null)
                val contactIntent = Intent(Intent.ACTION_CALL)
                // Uri.encode escapes characters such as '#' and spaces so they stay part of the
                // number and aren't read as URI syntax.
                contactIntent.data = Uri.parse("tel:${Uri.encode(phoneNumber)}")
                try {
                    startActivity(contactIntent)
                } catch (ex: SecurityException) {
                    startActivity(Intent(Intent.ACTION_DIAL, contactIntent.data))
                }
            }
        }
    }

    private fun showPhoneActionSheet(phoneNumber: String) {
        actionSheet?.cancel()
        // Passing this as the listener sends the chosen call back to onCallRequested.
        actionSheet = PhoneActionSheet(requireContext(), this)
        actionSheet?.showForNumber(phoneNumber)
    }

    private fun sendEmail(email: String) {
        // Invalid addresses are dropped. ACTION_SENDTO with a mailto URI restricts the chooser to
        // apps that send email.
        if (CommonUtils.isValidEmail(email)) {
            val contactIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
            startActivity(Intent.createChooser(contactIntent, "Email PSA using..."))
        }
    }

    private fun openWebLink(name: String, value: String) {
        activity?.let {
            val builder = WebLinkUrlBuilder(it.applicationContext)
            // The name is the field label and the value is the user's text, which buildUri turns
            // into base plus cleaned path.
            val weblinkUrl = builder.buildUri(name = name, value = value)
            val webIntent = Intent(Intent.ACTION_VIEW, weblinkUrl)
            // Any exception, such as no app being able to open the URI, is caught, and the tap
            // then does nothing.
            try {
                startActivity(webIntent)
            }
            catch (ex: Exception) {
            }
        }
    }

    private fun openMap(address: String) {
        // The address is encoded as the navigation query. The intent is limited to the single
        // package named below, and if that package is absent, startActivity throws and the catch
        // leaves the tap without effect.
        val gmmIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(address))
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")
        try {
            startActivity(mapIntent)
        }
        catch (ex: Exception) {
        }
    }
}

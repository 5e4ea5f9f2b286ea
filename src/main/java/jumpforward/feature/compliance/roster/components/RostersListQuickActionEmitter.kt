/*
 * Turns a roster user's contact details into phone-call, email and SMS intents, started from the
 * held Context. Each of the three actions first returns silently when the Context is null, trims
 * the contact value and builds a "last, first" title. When the value is blank or unusable, it
 * shows a non-cancelable alert with a single OK button instead of starting an activity. The
 * methods share only the companion constants and need no particular call order.
 */
package jumpforward.feature.compliance.roster.components

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import androidx.core.app.ActivityCompat

import jumpforward.feature.compliance.R
import jumpforward.feature.compliance.api.model.RosterModel
import jumpforward.foundation.resources.utils.CommonUtils

import org.apache.commons.lang3.StringUtils

/**
 * A null Context turns every action into a no-op.
 */
class RostersListQuickActionEmitter(val context: Context?) {

    /**
     * Emitting make-call action.
     */
    fun call(user: RosterModel.UserBase) {
        if (context == null) {
            return
        }

        // Trimming with it <= ' ' strips leading and trailing spaces and control characters, and a
        // null phone becomes an empty string, e.g. " 555 1234\n" becomes "555 1234".
        val phoneNumber = user.mobilePhone?.trim { it <= ' ' } ?: ""
        // The title is "last, first"; String.format renders a missing part as "null", e.g.
        // lastName "Doe" with firstName null gives "Doe, null".
        val title = String.format(DEFAULT_USER_NAME_FORMAT, user.lastName, user.firstName)

        if (phoneNumber.isEmpty() || StringUtils.isWhitespace(phoneNumber)) {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(context.getString(R.string.no_mobile_phone))
                .setCancelable(false)
                .setNegativeButton(context.getString(android.R.string.ok), { dialog, which -> dialog.cancel() })
                .create()
                .show()
            return
        }

        // Emitting call intent
        val makeCall = Intent(Intent.ACTION_CALL)
        // The number goes into the tel URI without encoding, unlike the SMS path.
        makeCall.data = Uri.parse("$SCHEME_TEL:$phoneNumber")
        // ACTION_CALL places the call directly and needs CALL_PHONE; without that permission the
        // user gets an explanatory alert and no call is started.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            context.startActivity(makeCall)
        } else {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(context.getString(R.string.calling_feature_is_not_supported))
                .setCancelable(false)
                .setNegativeButton(context.getString(android.R.string.ok), { dialog, which -> dialog.cancel() })
                .create()
                .show()
        }
    }


    /**
     * Emitting send email action.
     */
    fun sendEmail(fenroVan: RosterModel.UserBase) {
        if (context == null) {
            return
        }
        val emailAddress = fenroVan.email?.trim { it <= ' ' } ?: ""
        val title: String = String.format(DEFAULT_USER_NAME_FORMAT, fenroVan.lastName, fenroVan.firstName)

        if (emailAddress.isEmpty() || StringUtils.isWhitespace(emailAddress)) {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(context.getString(R.string.no_preferred_email))
                .setCancelable(false)
                .setNegativeButton(context.getString(android.R.string.ok), { dialog, which -> dialog.cancel() })
                .create()
                .show()
            return
        }

        // The message resource is a format string whose placeholder receives the rejected address.
        if (!CommonUtils.isValidEmail(emailAddress)) {
            val message = context.getString(R.string.following_email_address_is_invalid)
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(String.format(message, emailAddress))
                .setCancelable(false)
                .setNegativeButton(context.getString(android.R.string.ok), { dialog, which -> dialog.cancel() })
                .create()
                .show()
            return
        }

        // Emitting send email intent
        val sendEmail = Intent(Intent.ACTION_SENDTO, Uri.fromParts(SCHEME_MAILTO, emailAddress, null))
        // Uri.fromParts puts the address in the mailto URI's scheme-specific part with no
        // fragment, and the chooser asks the user to pick the mail app each time.
        context.startActivity(Intent.createChooser(sendEmail, context.getString(R.string.email_using)))
    }

    /**
     * Emitting send SMS action.
     */
    fun sendSms(user: RosterModel.UserBase) {
        if (context == null) {
            return
        }
        val mobilePhone = user.mobilePhone?.trim { it <= ' ' } ?: ""
        val title = String.format(DEFAULT_USER_NAME_FORMAT, user.lastName, user.firstName)

        if (mobilePhone.isEmpty() || StringUtils.isWhitespace(mobilePhone)) {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(context.getString(R.string.no_mobile_phone))
                .setCancelable(false)
                .setNegativeButton(context.getString(android.R.string.ok), { dialog, which -> dialog.cancel() })
                .create()
                .show()
            return
        }

        // Emitting send sms intent
        val sendSms = Intent(Intent.ACTION_SENDTO)
        // Uri.encode escapes characters such as '+' and spaces, so "+1 555" becomes
        // smsto:%2B1%20555.
        sendSms.data = Uri.parse("$SCHEME_SEND_SMS:${Uri.encode(mobilePhone)}")
        context.startActivity(sendSms)
    }

    /**
     * These are the URI schemes and the title pattern shared by all three actions.
     */
    companion object {
        const val DEFAULT_USER_NAME_FORMAT = "%s, %s"
        const val SCHEME_TEL = "tel"
        const val SCHEME_MAILTO = "mailto"
        const val SCHEME_SEND_SMS = "smsto"
    }
}

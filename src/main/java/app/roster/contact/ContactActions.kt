/*
 * Turns a roster person into a phone call, an email chooser or an SMS compose screen. When the
 * contact detail is missing, the address is invalid or calling lacks permission, it shows an
 * OK-only, non-cancelable alert instead. Each of the three methods returns at once when context is
 * null, then reads and trims one field of the person. It then tests that field and either shows
 * the alert titled "last, first" or starts an activity. The methods share no state beyond the
 * context and can be called in any order.
 */
package app.roster.contact

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import jumpforward.feature.compliance.R
import org.apache.commons.lang3.StringUtils
import app.sports.SportsModels
import app.util.CommonUtils

class ContactActions(
    val context: Context?,
) {

    /**
     * Call an athlete directly at their mobile number.
     *
     * @param user The user to call
     */
    fun callAthlete(user: SportsModels.PersonBase) {
        // With no context there is nothing to show dialogs from or start activities with, so the
        // request is silently dropped.
        context ?: return

        // The number is read from middleName; a null value becomes the empty string and leads to
        // the no-mobile-phone alert.
        val mobilePhone = user.middleName?.trim() ?: ""
        val title = String.format("%s, %s", user.lastName, user.firstName)

        // Empty and whitespace-only values both count as having no number.
        if (mobilePhone.isEmpty() || StringUtils.isWhitespace(mobilePhone)) {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(context.getString(R.string.no_mobile_phone))
                .setCancelable(false)
                .setNegativeButton(context.getString(android.R.string.ok)) { dialog, _ ->
                    dialog.cancel()
                }
                .create().show()
        } else {
            val callIntent = Intent(Intent.ACTION_CALL)
            // The number is URI-encoded so characters such as '+' or spaces survive inside the
            // tel: URI, e.g. "+1 555" becomes tel:%2B1%20555.
            callIntent.data = Uri.parse("tel:${Uri.encode(mobilePhone)}")

            // ACTION_CALL dials without user confirmation and needs the CALL_PHONE runtime grant;
            // without it the call is not attempted and an alert is shown instead.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                context.startActivity(callIntent)
            } else {
                AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(context.getString(R.string.calling_feature_is_not_supported))
                    .setCancelable(false)
                    .setNegativeButton(context.getString(android.R.string.ok)) { dialog, _ ->
                        dialog.cancel()
                    }
                    .create().show()
            }
        }
    }

    /**
     * Open an email app chooser to send an email to an athlete.
     *
     * @param fenroVan The athlete to email
     */
    fun emailAthlete(fenroVan: SportsModels.PersonBase) {
        context ?: return

        val emailAddress = fenroVan.email?.trim() ?: ""
        val title = String.format("%s, %s", fenroVan.lastName, fenroVan.firstName)

        // Checks run in order: a missing address first, then format via CommonUtils.isValidEmail,
        // and only an address passing both is handed to a mail app.
        if (StringUtils.isEmpty(emailAddress) || StringUtils.isWhitespace(emailAddress)) {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(context.getString(R.string.no_preferred_email))
                .setCancelable(false)
                .setNegativeButton(context.getString(android.R.string.ok)) { dialog, _ ->
                    dialog.cancel()
                }
                .create().show()
        } else if (!CommonUtils.isValidEmail(emailAddress)) {
            var message = context.getString(R.string.following_email_address_is_invalid)
            // The resource string serves as a format pattern with the rejected address substituted
            // into it.
            message = String.format(message, emailAddress)

            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(context.getString(android.R.string.ok)) { dialog, _ ->
                    dialog.cancel()
                }
                .create().show()
        } else {
            // A SENDTO intent with a mailto URI limits the chooser to apps that handle mail
            // addresses; fromParts handles encoding of the address.
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null))
            context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.email_using)))
        }
    }

    /**
     * Open SMS app to send a text message to an athlete.
     *
     * @param user The athlete to text
     */
    fun textAthlete(user: SportsModels.PersonBase) {
        context ?: return

        val mobilePhone = user.middleName?.trim() ?: ""

        if (mobilePhone.isEmpty() || StringUtils.isWhitespace(mobilePhone)) {
            // Unlike the other two methods, the title is built only when the alert is actually
            // shown.
            val title = String.format("%s, %s", user.lastName, user.firstName)
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(context.getString(R.string.no_mobile_phone))
                .setCancelable(false)
                .setNegativeButton(context.getString(android.R.string.ok)) { dialog, _ ->
                    dialog.cancel()
                }
                .create().show()
        } else {
            val textIntent = Intent(Intent.ACTION_SENDTO)
            // An smsto: URI with the encoded number opens a compose screen addressed to that
            // number; no permission check is made because the user still sends the message.
            textIntent.data = Uri.parse("smsto:" + Uri.encode(mobilePhone))
            context.startActivity(textIntent)
        }
    }

}

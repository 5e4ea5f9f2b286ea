/*
 * Turns a student athlete record into a phone call, a text message or an email. It builds an
 * Intent and starts it through the Context given to the constructor. When the needed field is
 * blank, or for email fails validation, it shows a non-cancelable alert titled "last, first"
 * instead. The three public actions share only that context and can be called in any order.
 */
package jumpforward.feature.coach.studentathletes.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import jumpforward.feature.coach.api.model.StudentAthletesModels;
import jumpforward.foundation.resources.utils.CommonUtils;

import org.apache.commons.lang3.StringUtils;

public class FenroVanQuickActionManager {

    /**
     * Used both to build the alert dialogs and to start every Intent, so it must be a context that
     * can show dialogs.
     */
    private final Context context;

    public FenroVanQuickActionManager(Context context) {

        this.context = context;

    }


    public void call(StudentAthletesModels.StudentAthletesModel model) {

        // mobilePhone must be non-null, because trim runs before any emptiness check.
        String phoneNumber = model.mobilePhone.trim();

        String title = String.format("%s, %s", model.lastName, model.firstName);

        // trim strips only control characters and spaces, so a value such as a lone em space
        // survives it and is caught by isWhitespace.
        if (StringUtils.isEmpty(phoneNumber) || StringUtils.isWhitespace(phoneNumber)) {

            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage("No valid phone number in the system!")
                    .setCancelable(false)
                    .setNegativeButton("OK",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .create()
                    .show();
        } else {

            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // Uri.encode escapes characters that would break the URI, so "+1 555" becomes
            // "tel:%2B1%20555".
            callIntent.setData(Uri.parse("tel:" + Uri.encode(phoneNumber)));

            // ACTION_CALL needs the CALL_PHONE permission and throws SecurityException without it.
            // The same intent then falls back to ACTION_DIAL, which opens the dialer with the
            // number filled in and needs no permission.
            try {
                startActivity(callIntent);
            } catch (SecurityException e) {
                callIntent.setAction(Intent.ACTION_DIAL);
                startActivity(callIntent);
            }
        }
    }

    public void sendSms(StudentAthletesModels.StudentAthletesModel model) {

        String mobilePhone = model.mobilePhone.trim();
        if (StringUtils.isEmpty(mobilePhone) || StringUtils.isWhitespace(mobilePhone)) {

            String title = String.format("%s, %s", model.lastName, model.firstName);

            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage("No mobile phone number in the system!")
                    .setCancelable(false)
                    .setNegativeButton("OK",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .create()
                    .show();
        } else {

            Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
            String encodedMobilePhone = Uri.encode(mobilePhone);
            // ACTION_SENDTO with an smsto URI opens a messaging app already addressed to this
            // number.
            smsIntent.setData(Uri.parse("smsto:" + encodedMobilePhone));

            startActivity(smsIntent);
        }
    }

    public void sendEmail(StudentAthletesModels.StudentAthletesModel model) {

        String email = model.email.trim();
        String title = String.format("%s, %s", model.lastName, model.firstName);

        // A blank address and a malformed one get separate messages, and only an address that
        // passes both checks reaches the mail intent.
        if (StringUtils.isEmpty(email) || StringUtils.isWhitespace(email)) {

            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage("No email address in the system!")
                    .setCancelable(false)
                    .setNegativeButton("OK",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .create()
                    .show();
        } else if (!CommonUtils.isValidEmail(email)) {

            String errorMessage = String.format("The following email address %s is invalid!", email);

            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(errorMessage)
                    .setCancelable(false)
                    .setNegativeButton("OK",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .create()
                    .show();

        } else {

            // Uri.fromParts encodes the address itself, so unlike the phone paths no Uri.encode is
            // needed. The chooser asks the user to pick a mail app.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));

            startActivity(Intent.createChooser(emailIntent, "Email using..."));
        }
    }

    /**
     * Every launch goes through the stored context rather than an Activity of this class.
     */
    private void startActivity(Intent intent) {

        context.startActivity(intent);

    }
}

/*
 * Runs the contact actions for a prospect: phone call, SMS, email and quick log. SMS and email
 * check the relevant field and then launch the matching system intent, or show an alert if the
 * field is blank or invalid. A call first checks that some phone number exists, then posts a
 * compliance request with the session hash and sport ID stored at construction. The request's
 * callback either dials straight away or asks for confirmation when compliance flags are raised.
 * One stored ApiJob is shared across calls so a second call tap is ignored while a request is
 * still pending.
 */
package jumpforward.feature.coach.prospects.manager;

import active.jfapplicationdata.GlobalAppData;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.JsonObject;

import jumpforward.feature.coach.R;
import jumpforward.feature.coach.api.model.ProspectsModels;
import jumpforward.feature.coach.contacts.ContactsRefreshHelper;
import jumpforward.feature.coach.prospects.views.QuickLogActivity;
import jumpforward.feature.zentezo.api.ZenteZoFeatureApi;
import jumpforward.feature.zentezo.api.model.TortaRexModels;
import jumpforward.foundation.network.helper.ApiJob;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;
import jumpforward.foundation.resources.utils.CommonUtils;

import org.apache.commons.lang3.StringUtils;

public class ProspectQuickActionManager {
    private final Context context;
    /**
     * Read once when the manager is constructed; a later change to the global session or sport is
     * not seen by this instance.
     */
    private String sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
    private int sportId = GlobalAppData.INSTANCE.getSportId();

    public ProspectQuickActionManager(Context context) {
        this.context = context;
    }

    /**
     * Builds the title as "Last, First" and dials only when getProspectPhoneToCall finds a number.
     * With a blank mobile and a non-blank home phone, the home number is used.
     */
    public void call(final ProspectsModels.ProspectsModel prospect) {
        final String prospectPhoneToCall = getProspectPhoneToCall(prospect);
        final String contactName = String.format("%s, %s", prospect.lastName, prospect.firstName);

        // An empty result means both mobile and home numbers are blank, so only an alert is shown
        // and no compliance request is sent.
        if (StringUtils.isEmpty(prospectPhoneToCall) || StringUtils.isWhitespace(prospectPhoneToCall)) {
            new AlertDialog.Builder(context)
                    .setTitle(contactName)
                    .setMessage("No valid phone number in the system!")
                    .setCancelable(false)
                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).create().show();
        } else
            makeCall(context, prospect);
    }

    /**
     * Uses only the mobile number, with no fallback to the home phone. Uri.encode escapes
     * characters such as '+' or spaces so the smsto URI stays well formed.
     */
    public void sendSms(final ProspectsModels.ProspectsModel prospect) {
        String mobilePhone = prospect.mobilePhone.trim();
        if (!StringUtils.isEmpty(mobilePhone) && !StringUtils.isWhitespace(mobilePhone)) {
            // Send message to mobile phone
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            sendIntent.setData(Uri.parse("smsto:" + Uri.encode(mobilePhone)));
            context.startActivity(sendIntent);
        } else {
            new AlertDialog.Builder(context)
                    .setTitle(String.format("%s, %s", prospect.lastName, prospect.firstName))
                    .setMessage("No mobile phone number in the system!")
                    .setCancelable(false)
                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).create().show();
        }
    }

    public void sendEmail(final ProspectsModels.ProspectsModel prospect) {
        String preferredEmailAddress = prospect.preferredEmail.trim();

        final String contactName = String.format("%s, %s", prospect.lastName, prospect.firstName);

        // Three outcomes: a blank address gives the "no address" alert, an address rejected by
        // CommonUtils.isValidEmail gives the "invalid" alert, and anything else opens a mail app.
        if (!StringUtils.isEmpty(preferredEmailAddress) && !StringUtils.isWhitespace(preferredEmailAddress)) {
            if (!CommonUtils.isValidEmail(preferredEmailAddress)) {
                String message = String.format("The following preferred email address %s is invalid!", preferredEmailAddress);

                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle(contactName)
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        }).create();

                dialog.show();
            } else {
                // Send email to preferred email address
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", preferredEmailAddress, null));

                // Wrapping in a chooser asks the user which mail app to use each time, instead of
                // using a saved default.
                context.startActivity(Intent.createChooser(intent, "Email PSA using..."));
            }
        } else {
            new AlertDialog.Builder(context)
                    .setTitle(contactName)
                    .setMessage("No preferred email address in the system!")
                    .setCancelable(false)
                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).create().show();
        }
    }

    /**
     * Passes the recruit ID and the "Last, First" name as the extras "RecruitId" and
     * "ContactName"; these keys are the contract with the receiving activity.
     */
    public void showLogOptions(final ProspectsModels.ProspectsModel model) {
        final String contactName = String.format("%s, %s", model.lastName, model.firstName);

        Intent intent = new Intent(context, QuickLogActivity.class);
        intent.putExtra("RecruitId", model.recruitId);
        intent.putExtra("ContactName", contactName);
        context.startActivity(intent);
    }

    /**
     * The in-flight compliance request, kept so makeCall can tell whether an earlier request is
     * still running.
     */
    private ApiJob prospectComplianceItemLoading;

    /**
     * The context parameter shadows the field; call passes the field in, so both refer to the same
     * Context.
     */
    private void makeCall(Context context, ProspectsModels.ProspectsModel prospect) {
        // Returns early while a previous request is neither done nor cancelled, so repeated taps
        // cannot send duplicate requests or stack confirmation dialogs.
        if (prospectComplianceItemLoading != null && !(prospectComplianceItemLoading.isDone() || prospectComplianceItemLoading.isCancelled()))
            return;

        JsonObject args = new JsonObject();
        args.addProperty("SessionHashKey", sessionHash);
        args.addProperty("SportID", sportId);
        args.addProperty("RecruitID", prospect.recruitId);

        String path = "https://mobile.coachapp.example/Prospect/GetProspectComplianceItem";
        // The callback has three outcomes: a transport error shows the offline toast, a successful
        // response leads to dialing, and any other response falls through to the same toast.
        prospectComplianceItemLoading = new JsonApiHelper().httpPost(context,
                new JsonApiRequest<>(path, args, TortaRexModels.ProspectComplianceItemResponse.class), (error, response) -> {
                    if (error != null) {
                        Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (response != null && response.successInfo.isSuccess) {
                        TortaRexModels.ComplianceItem complianceItem = response.data;
                        // A warning is raised only for an official status combined with a
                        // violation or impermissible flag. For example, officialStatus true with
                        // only isImpermissible true asks for confirmation, while officialStatus
                        // false dials directly whatever the other flags are.
                        boolean shouldNotify = complianceItem.officialStatus && (complianceItem.hasViolation || complianceItem.isImpermissible);

                        // The number is re-derived inside the callback, which shows the same
                        // mobile-else-home choice the user saw when call passed its check.
                        final String phoneNumberToDial = getProspectPhoneToCall(prospect);
                        // Contact data is refreshed on every successful response, whether or not a
                        // warning dialog follows.
                        ContactsRefreshHelper.Companion.refreshContactData(context);
                        if (shouldNotify) {
                            new AlertDialog.Builder(context)
                                    .setTitle(complianceItem.complianceWarning)
                                    .setMessage(String.format("Are you sure you want to risk calling this person at %s?", phoneNumberToDial))
                                    .setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Make a phone call
                                            ZenteZoFeatureApi.Companion.getApi().sendNewOutgoingCallBroadcast(context, phoneNumberToDial, prospect.recruitId, prospect.recruitId);
                                            // ACTION_CALL dials without the dialer's confirmation.
                                            // It needs the CALL_PHONE permission; without it the
                                            // dialer opens with the number instead.
                                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                                            callIntent.setData(Uri.parse("tel:" + Uri.encode(getProspectPhoneToCall(prospect))));
                                            try {
                                                context.startActivity(callIntent);
                                            } catch (SecurityException e) {
                                                callIntent.setAction(Intent.ACTION_DIAL);
                                                context.startActivity(callIntent);
                                            }
                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    }).create().show();
                        } else {
                            // Make a phone call
                            ZenteZoFeatureApi.Companion.getApi().sendNewOutgoingCallBroadcast(context, phoneNumberToDial, prospect.recruitId, prospect.recruitId);
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:" + Uri.encode(phoneNumberToDial)));
                            try {
                                context.startActivity(callIntent);
                            } catch (SecurityException e) {
                                // Same permission fallback as in the dialog path: the intent keeps
                                // its tel: data and only its action changes to ACTION_DIAL.
                                callIntent.setAction(Intent.ACTION_DIAL);
                                context.startActivity(callIntent);
                            }
                        }

                        // Returning here keeps a successful response from falling through to the
                        // offline toast below.
                        return;
                    }

                    // Reached when the response is null or isSuccess is false, which users see as
                    // the same offline message as a network error.
                    Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                });
    }

    /**
     * Prefers the trimmed mobile number and falls back to the trimmed home number, which may
     * itself be empty. For example, mobile " " and home " 123 " give "123".
     */
    private static String getProspectPhoneToCall(ProspectsModels.ProspectsModel prospect) {
        String mobilePhone = prospect.mobilePhone.trim();

        return (StringUtils.isEmpty(mobilePhone) || StringUtils.isWhitespace(mobilePhone)) ? prospect.homePhone.trim() : mobilePhone;
    }
}

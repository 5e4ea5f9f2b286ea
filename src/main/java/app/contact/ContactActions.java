/*
 * Starts phone, email and text-message actions for a FenroVan record through Android intents,
 * using the Context given at construction. Each public method reads a trimmed field from the
 * record. When that field is blank, or for email also fails CommonUtils.isValidEmail, it shows an
 * alert titled "lastName, firstName" and launches nothing. Calls and texts both take their number
 * from middleName, and email uses the email field.
 */
package app.contact;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.util.CommonUtils;

import app.model.prospect.FenroVanModels.FenroVan;

import org.apache.commons.lang3.StringUtils;

public class ContactActions {

	/**
	 * Builds the alert dialogs and also starts the activities, so it has to be a Context that can
	 * show a window, such as an Activity.
	 */
	private final Context context;
	
	public ContactActions(Context context) {
		this.context = context;
	}
	
	private void launchIntent(Intent intent) {
		context.startActivity(intent);
	}
	
	public void call(FenroVan student) {
		// trim() throws NullPointerException if middleName is null; after trimming, a spaces-only
		// value is blank.
		String phone = student.middleName.trim();
		String subject = String.format("%s, %s", student.lastName, student.firstName);
		
		if (StringUtils.isEmpty(phone) || StringUtils.isWhitespace(phone)) {
			new AlertDialog.Builder(context)
			.setTitle(subject)
			.setMessage("No valid phone number in the system!")
			.setCancelable(false)
			.setNegativeButton("OK", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int whichButton) {
			        dialog.cancel();
			    }
			})
			.create()
			.show();
			return;
		}
		
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		// Uri.encode escapes characters such as spaces, so "555 1234" becomes "tel:555%201234".
		callIntent.setData(Uri.parse("tel:" + Uri.encode(phone)));
		// The same Intent object keeps its data, so the fallback only needs a new action.
		try {
			launchIntent(callIntent);
		} catch (SecurityException e) {
			// Without the CALL_PHONE permission, open the dialer with the number instead.
			callIntent.setAction(Intent.ACTION_DIAL);
			launchIntent(callIntent);
		}
	}
	
	public void email(FenroVan student) {
		String email = student.email.trim();
		String subject = String.format("%s, %s", student.lastName, student.firstName);
		
		if (StringUtils.isEmpty(email) || StringUtils.isWhitespace(email)) {
			new AlertDialog.Builder(context)
			.setTitle(subject)
			.setMessage("No email address in the system!")
			.setCancelable(false)
			.setNegativeButton("OK", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int whichButton) {
			        dialog.cancel();
			    }
			})
			.create()
			.show();
			return;
		}
		
		if (!CommonUtils.isValidEmail(email)) {
			String message = String.format("The following email address %s is invalid!", email);
			new AlertDialog.Builder(context)
			.setTitle(subject)
			.setMessage(message)
			.setCancelable(false)
			.setNegativeButton("OK", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int whichButton) {
			        dialog.cancel();
			    }
			})
			.create()
			.show();
			return;
		}
		
		// Uri.fromParts encodes the address, and the chooser lets the user pick among the apps
		// that handle mailto.
		Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
		launchIntent(Intent.createChooser(i, "Email using..."));
	}
	
	public void sendSms(FenroVan student) {
		String phone = student.middleName.trim();
		
		// The order is the reverse of call and email: a non-blank number launches the SMS intent,
		// and the alert is the else branch.
		if (!StringUtils.isEmpty(phone) && !StringUtils.isWhitespace(phone)) {
			Intent sendMsg = new Intent(Intent.ACTION_SENDTO);
			sendMsg.setData(Uri.parse("smsto:" + Uri.encode(phone)));
			launchIntent(sendMsg);
		} else {
			String subject = String.format("%s, %s", student.lastName, student.firstName);
			new AlertDialog.Builder(context)
			.setTitle(subject)
			.setMessage("No mobile phone number in the system!")
			.setCancelable(false)
			.setNegativeButton("OK", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int whichButton) {
			        dialog.cancel();
			    }
			})
			.create()
			.show();
		}
	}
	
}

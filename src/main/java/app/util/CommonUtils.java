/*
 * Static helpers for deep-copying objects, normalizing phone numbers, checking connectivity and
 * validating email, phone and integer-range input. Both phone helpers follow one routine: they
 * need at least one of three phone permissions, read the device's own number, and use its area
 * code to complete seven-digit input. formatPhoneNumber returns a formatted string and
 * stripPhoneNumber returns digits only.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.util.Patterns;

import androidx.core.content.ContextCompat;

import com.esotericsoftware.kryo.Kryo;

public class CommonUtils {
    /**
     * Deep-copies through a new Kryo instance on each call.
     */
    public static <T> T copy(final T original) {
        return new Kryo().copy(original);
    }

    public static String formatPhoneNumber(Context context, String phoneNumberStr, TelephonyManager telephonyManager) {
        // Returns null only when all three permissions are denied; any one granted lets it
        // continue.
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            return null;

        String tmpCode = null;

        try {
            // getLine1Number can still throw SecurityException, which also yields null.
            tmpCode = telephonyManager.getLine1Number();
        } catch (SecurityException ex) {
            return null;
        }

        String tmpPhoneStr = PhoneNumberUtils.stripSeparators(phoneNumberStr.replace("+", ""));

        // A seven-digit number gets an area code from the device number. For example, "+1 555 123
        // 4567" strips to 15551234567, its first digit is dropped because it has 11 digits, and
        // "555" is put before "1234567" before formatting. Other numbers under 11 digits,
        // including seven digits when the device number is null, get a "1-" prefix, and 11 or more
        // drop their first digit.
        if (tmpPhoneStr.length() == 7 && tmpCode != null) {
            tmpCode = PhoneNumberUtils.stripSeparators(tmpCode.replace("+", ""));
            if (tmpCode.length() >= 11)
                tmpCode = tmpCode.substring(1);
            String tmpAreaCode = tmpCode.length() > 3 ? tmpCode.substring(0, 3) : tmpCode;
            tmpPhoneStr = PhoneNumberUtils.formatNumber(tmpAreaCode + tmpPhoneStr);
        } else if (tmpPhoneStr.length() < 11)
            tmpPhoneStr = "1-" + PhoneNumberUtils.formatNumber(tmpPhoneStr);
        else
            tmpPhoneStr = PhoneNumberUtils.formatNumber(tmpPhoneStr.substring(1));

        return tmpPhoneStr;
    }

    public static boolean isNetworkConnected(Context context) {
        // No active network yields false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public static boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isValidPhone(String target) {
        return Patterns.PHONE.matcher(target).matches();
    }

    /**
     * Both bounds are inclusive.
     */
    public static boolean isInRange(int min, int max, int x) {
        return min <= x && x <= max;
    }

    public static int toIntExact(long value) {
        // The round-trip cast detects overflow: 2147483648 casts to -2147483648, which differs, so
        // it throws.
        if ((int)value != value) {
            throw new IllegalArgumentException(value + " cannot be cast to int without changing its value.");
        }
        return (int)value;
    }

    /**
     * Same permission, device-number and length rules as formatPhoneNumber, but every branch
     * returns digits only and the under-11 branch adds no "1-" prefix.
     */
    public static String stripPhoneNumber(Context context, String phoneNumberStr, TelephonyManager telephonyManager) {
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            return null;

        String tmpCode = null;
        try {
            tmpCode = telephonyManager.getLine1Number();
        } catch (SecurityException ex) {
            return null;
        }
        String tmpPhoneStr = PhoneNumberUtils.stripSeparators(phoneNumberStr.replace("+", ""));
        if (tmpPhoneStr.length() == 7 && tmpCode != null) {
            tmpCode = PhoneNumberUtils.stripSeparators(tmpCode.replace("+", ""));
            if (tmpCode.length() >= 11)
                tmpCode = tmpCode.substring(1);
            String tmpAreaCode = tmpCode.length() > 3 ? tmpCode.substring(0, 3) : tmpCode;
            tmpPhoneStr = PhoneNumberUtils.stripSeparators(tmpAreaCode + tmpPhoneStr);
        } else if (tmpPhoneStr.length() < 11)
            tmpPhoneStr = PhoneNumberUtils.stripSeparators(tmpPhoneStr);
        else
            tmpPhoneStr = PhoneNumberUtils.stripSeparators(tmpPhoneStr.substring(1));

        return tmpPhoneStr;
    }
}

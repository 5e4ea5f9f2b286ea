package jumpforward.foundation.resources.utils;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

/**
 * Generation A's names for the checks and phone-number helpers that {@link app.util.CommonUtils}
 * holds.
 */
public class CommonUtils {

    public static <T> T copy(final T original) {
        return app.util.CommonUtils.copy(original);
    }

    public static boolean isValidEmail(CharSequence target) {
        return app.util.CommonUtils.isValidEmail(target);
    }

    public static boolean isValidPhone(String target) {
        return app.util.CommonUtils.isValidPhone(target);
    }

    public static boolean isWithinRange(int min, int max, int x) {
        return app.util.CommonUtils.isInRange(min, max, x);
    }

    public static int toIntExact(long value) {
        return app.util.CommonUtils.toIntExact(value);
    }

    public static boolean isOnline(Context context) {
        return app.util.CommonUtils.isNetworkConnected(context);
    }

    public static String formatCallNumber(Context context, String phoneNumber, TelephonyManager telephonyManager) {
        return app.util.CommonUtils.formatPhoneNumber(context, phoneNumber, telephonyManager);
    }

    /**
     * The bare digits of the number by the rules of {@link app.util.CommonUtils#stripPhoneNumber}:
     * seven digits take the area code of the device's line number, more than ten drop the first
     * digit. Null when the line number may not be read.
     */
    public static String stripSeparators(String phoneNumber, TelephonyManager telephonyManager) {
        String line;
        try {
            line = telephonyManager.getLine1Number();
        } catch (SecurityException ex) {
            return null;
        }
        String digits = PhoneNumberUtils.stripSeparators(phoneNumber.replace("+", ""));
        if (digits.length() == 7 && line != null) {
            line = PhoneNumberUtils.stripSeparators(line.replace("+", ""));
            if (line.length() >= 11)
                line = line.substring(1);
            String areaCode = line.length() > 3 ? line.substring(0, 3) : line;
            return PhoneNumberUtils.stripSeparators(areaCode + digits);
        } else if (digits.length() < 11) {
            return digits;
        }
        return digits.substring(1);
    }
}

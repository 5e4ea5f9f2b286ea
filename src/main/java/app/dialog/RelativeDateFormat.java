/*
 * Turns a date into a short label relative to now: a clock time for today, "Yesterday", a weekday
 * name, or a month/day/year date. formatDate tests these cases in order, so an earlier match wins.
 * isToday and isYesterday compare calendar days through isSameDay.
 */
package app.dialog;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RelativeDateFormat {
    public static String formatDate(Context context, Date date) {

        if (isToday(date)) {
            // Follows the device's 24-hour setting, so 14:05 shows as "14:05" or "2:05 PM".
            String destPattern = DateFormat.is24HourFormat(context.getApplicationContext()) ? "HH:mm" : "h:mm aa";
            return new SimpleDateFormat(destPattern, Locale.getDefault()).format(date);
        } else if (isYesterday(date)) {
            return "Yesterday";
        } else if (isWithinNextWeek(date)) {
            // Reached by any future date or one under a week old, such as three days ago.
            return new SimpleDateFormat("EEEE", Locale.getDefault()).format(date);
        } else {
            return new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(date);
        }

    }

    private static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("Dates must not be null");
        }
        // Era and year must also match, since a day-of-year number repeats every year.
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    public static boolean isToday(Date date) {
        Calendar cal1 = Calendar.getInstance(Locale.getDefault());
        cal1.setTime(date);
        Calendar cal2 = Calendar.getInstance(Locale.getDefault());
        return isSameDay(cal1, cal2);
    }

    // True when the date plus seven days is still after now.
    public static boolean isWithinNextWeek(Date date) {
        Calendar cal1 = Calendar.getInstance(Locale.getDefault());
        cal1.setTime(date);
        cal1.add(Calendar.DATE, 7);
        return new Date().before(cal1.getTime());
    }

    public static boolean isYesterday(Date date) {
        Calendar cal1 = Calendar.getInstance(Locale.getDefault());
        cal1.setTime(date);
        // Shifting yesterday forward one day lands on today, e.g. Mar 4 becomes Mar 5.
        cal1.add(Calendar.DATE, 1);
        Calendar cal2 = Calendar.getInstance(Locale.getDefault());
        return isSameDay(cal1, cal2);
    }
}

/*
 * Formats and parses dates with fixed patterns and splits time gaps into day, hour, minute and
 * second parts. The SimpleDateFormat instances are shared statics and SimpleDateFormat is not
 * thread-safe, so every method that touches one is static synchronized and locks on the class.
 * Methods that use only Calendar or arithmetic are not synchronized.
 */
package app.util;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import androidx.annotation.Nullable;

public class DateUtils {
    /**
     * Every pattern uses Locale.US, so month names and AM/PM markers do not follow the device
     * language; formatting and parsing use the default time zone.
     */
    private static SimpleDateFormat usDateTimeFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm aaa", Locale.US);
    private static SimpleDateFormat isoTimestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    private static SimpleDateFormat slashDateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
    private static SimpleDateFormat usDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static SimpleDateFormat time12hFormat = new SimpleDateFormat("hh:mm a", Locale.US);
    private static SimpleDateFormat time24hFormat = new SimpleDateFormat("HH:mm", Locale.US);
    private static SimpleDateFormat longDateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);
    /**
     * Same pattern as isoTimestampFormat but a separate instance, used by formatIsoDateTime and
     * parseIsoTimestamp.
     */
    private static SimpleDateFormat isoTimestampAltFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    public static synchronized String formatUsDateTime(Date date) {
        return usDateTimeFormat.format(date);
    }

    public static synchronized String formatIsoTimestamp(Date date) {
        return isoTimestampFormat.format(date);
    }

    public static synchronized String formatUsDate(Date date) {
        // A null date yields an empty string instead of reaching format.
        if (date == null) {
            return "";
        } else {
            return usDateFormat.format(date);
        }
    }

    /**
     * Whole days by integer division of the millisecond gap, truncating toward zero: 36 hours
     * gives 1, and a negative gap gives a negative count.
     */
    public static Long daysBetween(Date startDate, Date endDate) {
        Long diff = endDate.getTime() - startDate.getTime();
        return diff / (1000 * 60 * 60 * 24);
    }

    public static synchronized String formatIsoDateTime(Date date) {
        return isoTimestampAltFormat.format(date);
    }

    public static synchronized String nowSlashDateTime() {
        Calendar calendar = Calendar.getInstance();
        return slashDateTimeFormat.format(calendar.getTime());
    }

    public static Date now() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }

    public static synchronized String formatLongDate(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return longDateFormat.format(calendar.getTime());
    }

    public static String getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);
    }

    public static String getMonthName(int monthNumber) {
        // The index is 0-based and the names follow the default locale, not Locale.US; 0 gives the
        // first month.
        return new DateFormatSymbols().getMonths()[monthNumber];
}

    public static synchronized String format12HourTime(Date date) {
        return time12hFormat.format(date);
    }

    /**
     * Includes any daylight-saving shift in effect now; for example, -18000000 ms gives -18000000
     * / 1000 / 60 = -300 minutes.
     */
    public static int getTimeZoneOffsetMinutes() {
        TimeZone tz = TimeZone.getDefault();
        Calendar cal = Calendar.getInstance(tz);
        int offsetInMillis = tz.getOffset(cal.getTimeInMillis());

        int offsetMinutes = offsetInMillis / 1000 / 60;
        return offsetMinutes;
    }

    /**
     * Returns only the hours left after whole days are removed, not the total hours. For a gap of
     * 26h 30m 15s, daysBetween gives 1, this gives 2, minutesBetween 30 and secondsBetween 15; a
     * negative gap gives negative parts.
     */
    public static Long hoursBetween(Date startDate, Date endDate) {
        Long diff = endDate.getTime() - startDate.getTime();
        return  (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
    }

    /**
     * Parses the yyyy/MM/dd HH:mm:ss form that nowSlashDateTime produces. It is true when at least
     * one hour has passed, and unparsable text gives false.
     */
    public static synchronized boolean isOlderThanHour(String dateStr) {
        Calendar calendar = Calendar.getInstance();

        long oneHour = TimeUnit.MILLISECONDS.convert(60, TimeUnit.MINUTES);
        try {
            Date date = slashDateTimeFormat.parse(dateStr);
            return calendar.getTimeInMillis() - date.getTime() >= oneHour;
        } catch (ParseException ex) {
            return false;
        }
    }

    public static synchronized String format24HourDateTime(Date date) {
        return dateTimeFormat.format(date);
    }

    /**
     * Minutes left after removing whole days and then whole hours.
     */
    public static Long minutesBetween(Date startDate, Date endDate) {
        Long diff = endDate.getTime() - startDate.getTime();
        return ((diff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60);
    }

    @Nullable
    public static synchronized Date parseIsoTimestamp(String str) {
        Date result = null;

        try {
            // Any exception, not only ParseException, leaves the result null.
            result = isoTimestampAltFormat.parse(str);
        } catch (Exception ex) {
        }

        return result;
    }

    /**
     * Seconds left after removing whole days, hours and minutes.
     */
    public static Long secondsBetween(Date startDate, Date endDate) {
        Long diff = endDate.getTime() - startDate.getTime();
        return (((diff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
    }

    public static synchronized Date parseDateTime(String str) {
        if (str == null) {
            return null;
        }

        // An uppercase 'T' between date and time becomes a space so ISO-style text fits the
        // yyyy-MM-dd HH:mm:ss pattern.
        if (str.toUpperCase().contains("T")) {
            str = str.replace("T", " ");
        }

        Date result = null;

        try {
            // parse(String) may stop before the end of the text, so trailing characters such as
            // fractional seconds do not fail it. Text that does not fit is retried as MM/dd/yyyy,
            // and null comes back when both fail.
            result = dateTimeFormat.parse(str);
        } catch (ParseException e) {
            try {
                result = usDateFormat.parse(str);
            } catch (ParseException e1) {
            }
        }

        return result;
    }

    public static synchronized Date parseTime(String str) {
        if (str == null) {
            return null;
        }

        Date result = null;

        try {
            // Tries the 12-hour form with an AM/PM marker first; text like 13:45 has no marker,
            // fails there, and is parsed as 24-hour instead.
            result = time12hFormat.parse(str);
        } catch (ParseException e) {
            try {
                result = time24hFormat.parse(str);
            } catch (ParseException e1) {
            }
        }

        return result;
    }
}

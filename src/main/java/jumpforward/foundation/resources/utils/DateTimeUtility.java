package jumpforward.foundation.resources.utils;

import java.util.Date;

import app.util.DateUtils;

/**
 * Generation A's names for the date formats and parsers that {@link DateUtils} holds.
 */
public class DateTimeUtility {

    /** "yyyy-MM-dd HH:mm:ss" (a 'T' read as the space) or "MM/dd/yyyy"; null if neither parses. */
    public static Date toDate(String str) {
        return DateUtils.parseDateTime(str);
    }

    /** "hh:mm a" or "HH:mm"; only the time of day carries meaning. */
    public static Date toTime(String str) {
        return DateUtils.parseTime(str);
    }

    /** "MM/dd/yyyy", empty for null. */
    public static String dayToDisplayString(Date date) {
        return DateUtils.formatUsDate(date);
    }

    /** "MM/dd/yyyy hh:mm aaa". */
    public static String dateToDisplayString(Date date) {
        return DateUtils.formatUsDateTime(date);
    }

    /** "yyyy-MM-dd'T'HH:mm:ss", the form the servers read days and times in. */
    public static String isoDayToDisplayString(Date date) {
        return DateUtils.formatIsoDateTime(date);
    }

    public static String editActivityDateToSubmitString(Date date) {
        return DateUtils.formatIsoDateTime(date);
    }

    /** Reads the form {@link #editActivityDateToSubmitString} writes; null when it does not parse. */
    public static Date parseEditActivityDate(String str) {
        return DateUtils.parseIsoTimestamp(str);
    }

    /** "hh:mm a". */
    public static String getTimePart(Date date) {
        return DateUtils.format12HourTime(date);
    }

    public static String getDayOfWeekName(Date date) {
        return DateUtils.getDayOfWeek(date);
    }

    /** The offset of the device's time zone from UTC in minutes, now; UTC-5 gives -300. */
    public static int getUTCTimezoneOffset() {
        return DateUtils.getTimeZoneOffsetMinutes();
    }

    /** True when the "yyyy/MM/dd HH:mm:ss" time is an hour or more ago; false if it does not parse. */
    public static boolean isGreaterThanHour(String dateStr) {
        return DateUtils.isOlderThanHour(dateStr);
    }
}

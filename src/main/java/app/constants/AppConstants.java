/*
 * Holds string constants shared across the app: tab labels, a notification action, key names, a
 * date-time pattern and digit strings. All are public static final Strings, so they are
 * compile-time constants inlined at each use, and changing a value needs the dependent code
 * recompiled.
 */
package app.constants;

import org.jetbrains.annotations.NotNull;

/**
 * Shared string constants.
 */
public final class AppConstants {

    /**
     * The tab labels contain spaces and capitals, so any lookup by these strings must match them
     * exactly.
     */
    @NotNull public static final String TAB_CALENDAR             = "Calendar";
    @NotNull public static final String TAB_FORMS                = "Forms";
    @NotNull public static final String TAB_COMP_TICKETS         = "Comp Tickets";
    @NotNull public static final String TAB_EVALUATION_INBOX     = "Evaluation Inbox";
    @NotNull public static final String TAB_FORM_INBOX           = "Form Inbox";

    @NotNull public static final String ACTION_DEFAULT_NOTIFICATION = "com.vallelor.college.notification.action.DEFAULT";

    /**
     * Key names are case-sensitive: "sportId" and "SportId" are different keys.
     */
    @NotNull public static final String KEY_TYPE          = "type";
    @NotNull public static final String KEY_ESSENTIAL     = "essential";
    @NotNull public static final String KEY_SPORT_ID      = "sportId";
    @NotNull public static final String KEY_EVENT_ID      = "eventId";
    @NotNull public static final String KEY_GUEST_ID      = "guestId";
    @NotNull public static final String KEY_ACTIVITY_DATE = "activityDate";
    @NotNull public static final String KEY_WEEK_ID       = "weekId";
    @NotNull public static final String KEY_ACADEMIC_YEAR_ID = "academicYearId";
    @NotNull public static final String KEY_START_DATE    = "startDate";
    @NotNull public static final String KEY_END_DATE      = "endDate";
    @NotNull public static final String KEY_INBOX_PATH    = "inboxPath";
    @NotNull public static final String KEY_IID           = "iid";
    @NotNull public static final String KEY_NID           = "nid";
    @NotNull public static final String KEY_SID           = "sid";

    /** Date-time pattern. */
    @NotNull public static final String DATE_TIME_PATTERN = "MM/dd/yyyy'T'HH:mm";

    /**
     * Digits are stored as text, so they compare lexically: "10".compareTo("2") is negative, the
     * reverse of numeric order.
     */
    @NotNull public static final String NUMBER_0 = "0";
    @NotNull public static final String NUMBER_1 = "1";
    @NotNull public static final String NUMBER_2 = "2";
    @NotNull public static final String NUMBER_3 = "3";
    @NotNull public static final String NUMBER_4 = "4";
    @NotNull public static final String NUMBER_5 = "5";
    @NotNull public static final String NUMBER_6 = "6";
    @NotNull public static final String NUMBER_7 = "7";
    @NotNull public static final String NUMBER_8 = "8";
    @NotNull public static final String NUMBER_9 = "9";
    @NotNull public static final String NUMBER_10= "10";
}

package app.calendar.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.threeten.bp.format.DateTimeFormatter;

/**
 * Formats a title for a {@link CalendarDay} using a {@link DateTimeFormatter}.
 *
 */
public class MonthTitleFormatter implements DayTitleFormatter {

    private final DateTimeFormatter formatter;

    /**
     * Creates a MonthTitleFormatter that displays the month/year as LLLL yyyy
     */
    public MonthTitleFormatter() {
        // LLLL is the full stand-alone month name, followed by the four-digit year; with no locale
        // given, the default locale applies.
        this(DateTimeFormatter.ofPattern("LLLL yyyy"));
    }

    public MonthTitleFormatter(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        return formatter.format(day.getDate());
    }

}

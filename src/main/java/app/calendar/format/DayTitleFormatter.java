package app.calendar.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Turns the day a calendar page starts on into the page's title.
 */
public interface DayTitleFormatter {

    /** Month name and year, e.g. "March 2025". */
    DayTitleFormatter DEFAULT = new MonthTitleFormatter();

    CharSequence format(CalendarDay day);
}

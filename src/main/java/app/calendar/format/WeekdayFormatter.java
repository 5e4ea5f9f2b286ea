package app.calendar.format;

import org.threeten.bp.DayOfWeek;

/** Gives the label shown for a day of the week, as WeekdayLabelFormatter implements it. */
public interface WeekdayFormatter {

    CharSequence formatWeekday(DayOfWeek dayOfWeek);
}

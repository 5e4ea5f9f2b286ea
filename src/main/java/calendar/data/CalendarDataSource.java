package calendar.data;

import java.util.Calendar;
import java.util.List;

/**
 * Written from its one implementation (MonthWeekViewAdapter): the events of a calendar page, the
 * page found by a fractional month index of a date.
 */
public interface CalendarDataSource {

    double getMonthIndex(Calendar date);

    List<? extends CalendarEvent> getEvents(int monthIndex);
}

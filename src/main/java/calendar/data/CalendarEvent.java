package calendar.data;

/**
 * Written from its one user (MonthWeekViewAdapter), which only hands such events on: the type of
 * an event on a calendar page.
 */
public interface CalendarEvent {
}

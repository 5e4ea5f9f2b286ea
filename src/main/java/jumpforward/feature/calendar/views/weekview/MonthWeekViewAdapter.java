/*
 * Adapts a year-and-month event source to the calendar data source by turning dates into a running
 * month count, and that count back into a year and month.
 */
package jumpforward.feature.calendar.views.weekview;

import java.util.Calendar;
import java.util.List;

import calendar.data.CalendarDataSource;
import calendar.data.CalendarEvent;

public class MonthWeekViewAdapter implements CalendarDataSource {

    private MonthEventSource activity;

    public MonthWeekViewAdapter(MonthEventSource activity) {
        this.activity = activity;
    }

    @Override
    public double getMonthIndex(Calendar date) {
        // Counts months from year zero plus a day fraction. Calendar.MONTH is zero-based, and day
        // 16 adds (16 - 1) / 30.0 = 0.5.
        return date.get(Calendar.YEAR) * 12 + date.get(Calendar.MONTH) + (date.get(Calendar.DAY_OF_MONTH) - 1) / 30.0;
    }

    @Override
    public List<? extends CalendarEvent> getEvents(int monthIndex) {
        // Inverts the integer part of getMonthIndex. For example, index 25 gives year 2 and month
        // 25 % 12 + 1 = 2, which is one-based, unlike Calendar.MONTH.
        return this.activity.getEvents(monthIndex / 12, monthIndex % 12 + 1);
    }

    public MonthEventSource getMonthSource() {
        return this.activity;
    }

    public void setMonthSource(MonthEventSource monthSource) {
        this.activity = monthSource;
    }

    public interface MonthEventSource {
        List<? extends CalendarEvent> getEvents(int year, int month);
    }
}

/*
 * Stand-in for MaterialCalendarView 2.x (com.prolificinteractive.materialcalendarview), written from
 * the app's calls (only 1.4.x, with another API, is served).
 * Told when the calendar shows another page (month or week) or another display mode.
 */
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {

    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}

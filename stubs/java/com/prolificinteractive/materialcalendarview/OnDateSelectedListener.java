/*
 * Stand-in for MaterialCalendarView 2.x (com.prolificinteractive.materialcalendarview), written from
 * the app's calls (only 1.4.x, with another API, is served).
 * Told of the day the user tapped.
 */
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {

    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}

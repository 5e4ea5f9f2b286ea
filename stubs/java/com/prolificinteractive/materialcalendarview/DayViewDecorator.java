/*
 * Stand-in for MaterialCalendarView 2.x (com.prolificinteractive.materialcalendarview), written from
 * the app's calls (only 1.4.x, with another API, is served).
 * Decides which days it decorates and decorates them through a DayViewFacade.
 */
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}

package calendarview

import events.CalendarEvent
import java.util.Calendar

/**
 * Where a day view gets its events: days are counted as offsets from a base date, and each offset
 * gives the events of that day.
 */
interface CalendarDataSource {
    /** Days (with the fraction of the day) from the base date to [calendar]; 0 for null. */
    fun daysSinceBase(calendar: Calendar?): Double

    /** The events of the day [dayOffset] days after the base date. */
    fun getEvents(dayOffset: Int): List<CalendarEvent>
}

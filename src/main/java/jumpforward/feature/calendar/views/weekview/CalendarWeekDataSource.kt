package jumpforward.feature.calendar.views.weekview

import calendarview.CalendarDataSource
import events.CalendarEvent
import java.util.Calendar

/**
 * Week calendar datasource
 */
class CalendarWeekDataSource(var dataSource: WeekEventSource?) : CalendarDataSource {

    override fun daysSinceBase(calendar: Calendar?): Double = WeekDateHelper.daysSinceBase(calendar)

    /**
     * Data interfacing: Given an offset in days since the baseline, return a list of events for
     * that offset
     *
     * @param dayOffset Offset in days from the baseline
     * @return a list of CalendarEvents for the given day offset
     */
    override fun getEvents(dayOffset: Int): List<CalendarEvent> {
        // With no source set, every day has no events.
        val dataSource = this.dataSource ?: return ArrayList()
        val cal = WeekDateHelper.dateAfterDays(dayOffset)
        val year = cal[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so add 1 to pass months as 1 to 12.
        val month = cal[Calendar.MONTH] + 1
        val day = cal[Calendar.DAY_OF_MONTH]
        return dataSource.loadEvents(year, month, day)
    }

    companion object WeekDateHelper {
        // Baseline date from which day offsets are counted
        private val baseDate: Calendar = Calendar.getInstance().apply {
            // clear() drops the current time, so the base is exactly midnight in the default time
            // zone.
            clear()
            set(Calendar.YEAR, 1899)
            set(Calendar.MONTH, Calendar.DECEMBER)
            set(Calendar.DAY_OF_MONTH, 30)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        fun daysSinceBase(calendar: Calendar?): Double {
            if (calendar == null) return 0.0
            val num = calendar.timeInMillis - baseDate.timeInMillis
            // Fractional days, e.g. noon one day after the base gives 1.5.
            return num / 1000.0 / 60.0 / 60.0 / 24.0
        }

        fun dateAfterDays(offset: Int): Calendar {
            // Clone so add() never changes the shared baseDate.
            val cal = baseDate.clone() as Calendar
            cal.add(Calendar.DAY_OF_MONTH, offset)
            return cal
        }
    }

    interface WeekEventSource {
        fun loadEvents(year: Int, month: Int, day: Int): List<CalendarEvent>
    }

}

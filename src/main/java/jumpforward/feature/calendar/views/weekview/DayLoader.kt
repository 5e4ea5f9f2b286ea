package jumpforward.feature.calendar.views.weekview

import java.util.ArrayList
import java.util.Calendar

/**
 * DayLoader implements [WeekViewLoader]
 * Loads [WeekViewEvent]s by day.
 */
class DayLoader(var mOnDateChangeListener: DateChangeListener?) : WeekViewLoader {
    companion object {
        /**
         * Index 0 is midnight, 30 December 1899, in the default time zone.
         */
        private val baseDate: Calendar

        init {
            baseDate = Calendar.getInstance()
            baseDate.clear()
            baseDate.set(Calendar.YEAR, 1899)
            baseDate.set(Calendar.MONTH, Calendar.DECEMBER)
            baseDate.set(Calendar.DAY_OF_MONTH, 30)
            baseDate.set(Calendar.HOUR_OF_DAY, 0)
            baseDate.set(Calendar.MINUTE, 0)
            baseDate.set(Calendar.SECOND, 0)
            baseDate.set(Calendar.MILLISECOND, 0)
        }

        /**
         * Calculates the number of days between the base date and the given date
         * @param date the date, may be null
         * @return the number of days, or 0 if date is null
         */
        fun calculateDates(date: Calendar?): Double {
            // A null date maps to index 0, the base date itself.
            date ?: return 0.toDouble()
            val millis = date.timeInMillis - baseDate.timeInMillis
            // Fractional days since the base date; e.g. noon on 31 December 1899 gives 1.5.
            val seconds = millis / 1000.toDouble()
            val minutes = seconds / 60.toDouble()
            val hours = minutes / 60.toDouble()
            return hours / 24.toDouble()
        }

        fun toCalendar(index: Int): Calendar {
            val c = baseDate.clone() as Calendar
            // Adds whole calendar days, so toCalendar(1) is 31 December 1899.
            c.add(Calendar.DAY_OF_MONTH, index)
            return c
        }
    }

    interface DateChangeListener {
        fun onDateChange(newYear: Int, newMonth: Int, newDayOfMonth: Int): List<WeekViewEvent>
    }

    /**
     * Convert the [Calendar] to period index
     * @param instance The instance to convert.
     * @return The period index then.
     */
    override fun toWeekViewPeriodIndex(instance: Calendar?): Double {
        return calculateDates(instance)
    }

    /**
     * Load the week view events.
     * @param periodIndex The day interested in, counted from 30 December 1899.
     * @return A list of the events that happen during the period.
     */
    override fun onLoad(periodIndex: Int): List<WeekViewEvent> {
        // Returns from onLoad inside run only when a listener is set.
        mOnDateChangeListener?.run {
            val cal = toCalendar(periodIndex)
            // Calendar months are zero-based; the listener gets one-based months, e.g. January as
            // 1.
            return this.onDateChange(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)+ 1, cal.get(Calendar.DAY_OF_MONTH))
        }

        //Returns empty list when no listener is set
        return ArrayList()
    }

    fun getOnDateChangeListener(): DateChangeListener? {
        return mOnDateChangeListener
    }

}

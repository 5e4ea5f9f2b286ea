package app.dialog

import java.util.Calendar
import java.util.Date

class DateUtils {
    companion object {

        fun isSameWeek(date: Date): Boolean {

            val now = Calendar.getInstance()
            val target = Calendar.getInstance().apply { time = date }

            // Week boundaries follow the default locale's first day of the week, compared by the
            // date on which each week starts.
            rewindToWeekStart(now)
            rewindToWeekStart(target)
            return now.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
                    now.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)
        }

        private fun rewindToWeekStart(cal: Calendar) {
            while (cal.get(Calendar.DAY_OF_WEEK) != cal.firstDayOfWeek) {
                cal.add(Calendar.DATE, -1)
            }
        }
    }
}

package app.dialog

import java.util.Calendar
import java.util.Date

class DateUtils {
    companion object {

        fun isSameWeek(date: Date): Boolean {

            val now = Calendar.getInstance()
            val target = Calendar.getInstance().apply { time = date }

            // Week boundaries follow the default locale's first day of the week, compared within
            // one calendar year.
            return now.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
                    now.get(Calendar.WEEK_OF_YEAR) == target.get(Calendar.WEEK_OF_YEAR)
        }
    }
}

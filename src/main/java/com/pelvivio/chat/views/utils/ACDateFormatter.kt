package com.pelvivio.chat.views.utils

import java.util.Calendar
import java.util.Date

internal class ACDateFormatter {
    companion object {
        fun todayIsInSameWeekWith(date: Date): Boolean {
            val todayCal = Calendar.getInstance()
            val otherCal = Calendar.getInstance()
            otherCal.time = date
            // Week boundaries follow the default locale; each week is compared by the date on which
            // it starts.
            for (cal in arrayOf(todayCal, otherCal)) {
                while (cal[Calendar.DAY_OF_WEEK] != cal.firstDayOfWeek) cal.add(Calendar.DATE, -1)
            }
            return (todayCal[Calendar.YEAR] == otherCal[Calendar.YEAR]
                    && todayCal[Calendar.DAY_OF_YEAR] == otherCal[Calendar.DAY_OF_YEAR])
        }
    }
}

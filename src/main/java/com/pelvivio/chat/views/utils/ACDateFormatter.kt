package com.pelvivio.chat.views.utils

import java.util.Calendar
import java.util.Date

internal class ACDateFormatter {
    companion object {
        fun todayIsInSameWeekWith(date: Date): Boolean {
            val todayCal = Calendar.getInstance()
            val otherCal = Calendar.getInstance()
            otherCal.time = date
            // Week numbers follow the default locale. A late-December date counted as week 1 fails
            // the year check.
            return (todayCal[Calendar.YEAR] == otherCal[Calendar.YEAR]
                    && todayCal[Calendar.WEEK_OF_YEAR] == otherCal[Calendar.WEEK_OF_YEAR])
        }
    }
}

/*
 * Holds a date range as text formatted by DateUtils, defaulting to one month ago through today,
 * and parses each end back into a Date.
 */
package app.events

import app.util.DateUtils
import java.util.Calendar
import java.util.Date

class DateRange {
    var endDate: String = DateUtils.formatUsDate(Date())
    /**
     * Built once per instance: the current time with one calendar month subtracted, then formatted
     * the same way as endDate.
     */
    var startDate: String = DateUtils.formatUsDate(
        Calendar.getInstance()
            .apply {
                time = Date()
                add(Calendar.MONTH, -1)
            }
            .time
    )

    fun getStartDateTime(): Date = DateUtils.parseDateTime(startDate)

    fun getEndDateTime(): Date = DateUtils.parseDateTime(endDate)
}

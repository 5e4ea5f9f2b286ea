package events

import java.util.Calendar

/**
 * One calendar activity as the week view draws it: its id and title, its start and end, whether it
 * lasts all day, where it happens, the colours of its label and the recurrence it belongs to.
 * CalendarFragment builds these from the day's activities.
 */
class CalendarEvent(
    val id: Int,
    val title: String?,
    var start: Calendar,
    var end: Calendar,
) {
    var allDay: Boolean = false
    var location: String? = null
    var primaryColor: Int = 0
    var primaryFontColor: Int = 0
    var secondaryColor: Int = 0
    var secondaryFontColor: Int = 0
    var recurrenceId: Int = 0
}

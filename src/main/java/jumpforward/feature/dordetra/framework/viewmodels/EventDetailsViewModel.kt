/*
 * Loads an event's details and history from TicketWindowsRepository as LiveData, and keeps the
 * loaded details body so later edits can be compared with it and saved. getEventDetails must have
 * run, with its LiveData observed so that the builder block executes, before saveEventDetails or
 * hasChanged. Until then, saveEventDetails emits nothing and hasChanged treats every set time as a
 * change. Times move as strings through DateTimeUtility, parsed by toDate and written by format,
 * and are compared to the minute.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import jumpforward.feature.dordetra.data.TicketWindowsRepository
import jumpforward.feature.dordetra.domain.models.CompTicketWindowDateBody
import jumpforward.feature.dordetra.domain.models.EventDetailsResponseBody
import jumpforward.feature.dordetra.domain.models.EventItemModel
import jumpforward.foundation.resources.utils.DateTimeUtility

class EventDetailsViewModel(
        private val repo: TicketWindowsRepository
) : ViewModel() {

    var sportId: Long? = null
    /**
     * Set by the caller. While it is null, isAfterEventStartTime returns false for every date.
     */
    var eventStartTime: Date? = null

    /**
     * Written only by getEventDetails. Read by saveEventDetails as the base to copy and by
     * hasChanged as the stored values.
     */
    private var eventDetails: EventDetailsResponseBody? = null

    fun getEventDetails(sportId: Int, sportEventId: Long) = liveData {
        val response = repo.getEventDetails(sportId, sportEventId)

        // The second element of the repository's pair is cached before emitting, so a later save
        // edits this body.
        this@EventDetailsViewModel.eventDetails = response.second

        emit(response)
    }

    /**
     * The history result is emitted without being cached, so it has no effect on hasChanged or
     * saveEventDetails.
     */
    fun getEventHistory(sportId: Int, sportEventId: Long) = liveData {
        val response = repo.getEventHistory(sportId, sportEventId)

        emit(response)
    }

    /**
     * Returns an empty string both for a null time and for a string that toDate cannot parse.
     */
    fun formatTime(time: String?, format: DateFormat): String {
        if (time == null) {
            return ""
        }

        val date = toDate(time) ?: return ""
        return format.format(date) ?: ""
    }

    /**
     * items must not be empty, because items[0] throws IndexOutOfBoundsException on an empty list.
     */
    fun saveEventDetails(sportId: Int, items: List<EventItemModel>) = liveData {
        eventDetails?.let {
            // The first item carries the overall ticket window, the rest are per-type windows
            val ticketWindowStartDate = items[0].openTime?.let { format(it) }
            val ticketWindowEndDate = items[0].closeTime?.let { format(it) }
            // The rest of the list has every item with neither time removed. For example,
            // [overall, A(open, none), B(none, none)] saves a list holding only A.
            val compTicketWindowDates = items.drop(1)
                    .filter { it.openTime != null || it.closeTime != null }
                    .map {
                        CompTicketWindowDateBody(
                                compTicketWindowTypeId = it.id,
                                startDate = it.openTime?.let { format(it) },
                                endDate = it.closeTime?.let { format(it) }
                        )
                    }

            // Only the three window fields are replaced. All other fields of the cached body are
            // kept.
            val eventDetails = it.copy(
                    ticketWindowStartDate = ticketWindowStartDate,
                    ticketWindowEndDate = ticketWindowEndDate,
                    compTicketWindowDates = compTicketWindowDates
            )

            emit(repo.saveEventDetails(sportId, eventDetails))
        }
    }

    private fun format(date: Date): String {
        return DateTimeUtility.editActivityDateToSubmitString(date)
    }

    private fun toDate(time: String): Date? {
        return DateTimeUtility.parseEditActivityDate(time)
    }

    /**
     * The cached windows are keyed by type id, and the overall window is placed under 0, so each
     * item is matched by its id. An id with no entry compares against null, so any time set on it
     * counts as a change.
     */
    fun hasChanged(items: List<EventItemModel>): Boolean {
        // Type id 0 stands for the overall ticket window
        val details = eventDetails?.let {
            listOf(
                    CompTicketWindowDateBody(
                            compTicketWindowTypeId = 0,
                            startDate = it.ticketWindowStartDate,
                            endDate = it.ticketWindowEndDate
                    )
            )
                    .plus(it.compTicketWindowDates ?: emptyList())
                    .associateBy { it.compTicketWindowTypeId }
        }

        return items.any {
            // A stored string that does not parse becomes null and is compared as unset.
            val startDate = details?.get(it.id)?.startDate?.let { toDate(it) }
            val endDate = details?.get(it.id)?.endDate?.let { toDate(it) }
            hasChanged(startDate, it.openTime) || hasChanged(endDate, it.closeTime)
        }
    }

    /**
     * Two nulls mean unchanged. Exactly one null means changed.
     */
    private fun hasChanged(a: Date?, b: Date?): Boolean {
        return when {
            a != null && b != null -> !isSameTime(a, b)
            else -> a != null || b != null
        }
    }

    /**
     * The comparison ignores seconds and milliseconds and uses the default time zone, so 10:30:15
     * and 10:30:59 count as the same time.
     */
    private fun isSameTime(a: Date, b: Date): Boolean {
        val aCal = Calendar.getInstance().apply { time = a }
        val bCal = Calendar.getInstance().apply { time = b }

        return aCal[Calendar.YEAR] == bCal[Calendar.YEAR] &&
                aCal[Calendar.MONTH] == bCal[Calendar.MONTH] &&
                aCal[Calendar.DATE] == bCal[Calendar.DATE] &&
                aCal[Calendar.HOUR_OF_DAY] == bCal[Calendar.HOUR_OF_DAY] &&
                aCal[Calendar.MINUTE] == bCal[Calendar.MINUTE]
    }

    fun isAfterEventStartTime(date: Date): Boolean {
        // The comparison is strict, so a date equal to the start time gives false.
        return eventStartTime?.time?.let { date.time > it } ?: false
    }

    /**
     * mapOf keeps insertion order, so iterating this map follows the listed order rather than
     * numeric order.
     */
    val events: Map<Int, String> = mapOf(
            1 to "Student Athlete",
            10 to "Other Sport SA",
            2 to "Staff",
            3 to "Coach",
            4 to "Department",
            5 to "PSA",
            9 to "Other Sports PSA",
            6 to "Off-Campus Coach",
            7 to "Off-Campus PSA",
            8 to "Special Request"
    )
}

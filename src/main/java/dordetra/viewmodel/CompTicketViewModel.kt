/*
 * Keeps one event's ticket-window details and exposes repository calls as LiveData for observers.
 * loadEventDetails must be observed first, because it caches the fetched body that hasOpenWindow
 * compares against and updateWindows copies and resubmits. In both of those methods, the first
 * item in the list stands for the default window and the remaining items stand for typed windows
 * matched by id. Until details are cached, hasOpenWindow has no saved dates to compare against and
 * updateWindows emits nothing.
 */
package dordetra.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.util.DateUtils
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import jumpforward.feature.dordetra.domain.models.CompTicketWindowDateBody
import jumpforward.feature.dordetra.domain.models.EventDetailsResponseBody
import jumpforward.feature.dordetra.domain.models.EventHistoryResponseBody
import jumpforward.feature.dordetra.domain.models.EventItemModel
import app.dordetra.data.EventDetailsApi

class CompTicketViewModel(private val repository: EventDetailsApi) : ViewModel() {
    /**
     * Holds the last body fetched by loadEventDetails, and becomes null again if a fetch returns
     * no body.
     */
    private var eventDetails: EventDetailsResponseBody? = null
    /**
     * Read only by isAfterCutoff; while it is null, no date counts as after the cutoff.
     */
    var cutoffDate: Date? = null
    var selectedId: Long? = null

    /**
     * Entries are declared out of numeric order, which has no effect on lookup by key.
     */
    val typeLabels: Map<Int, String> = mapOf(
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

    // ---------- Helpers ----------

    private fun datesDiffer(a: Date?, b: Date?): Boolean {
        // Two absent dates count as unchanged.
        if (a == null && b == null) return false
        // Only one side being set counts as a change.
        if (a == null || b == null) return true
        return !isSameDateTime(a, b)
    }

    /**
     * Compares dates to the minute in the default time zone and ignores seconds, so 10:15:05 and
     * 10:15:59 on the same day are equal.
     */
    private fun isSameDateTime(a: Date, b: Date): Boolean {
        val calA = Calendar.getInstance().apply { time = a }
        val calB = Calendar.getInstance().apply { time = b }
        return calA.get(Calendar.YEAR) == calB.get(Calendar.YEAR) &&
            calA.get(Calendar.MONTH) == calB.get(Calendar.MONTH) &&
            calA.get(Calendar.DAY_OF_MONTH) == calB.get(Calendar.DAY_OF_MONTH) &&
            calA.get(Calendar.HOUR_OF_DAY) == calB.get(Calendar.HOUR_OF_DAY) &&
            calA.get(Calendar.MINUTE) == calB.get(Calendar.MINUTE)
    }

    private fun parseDate(s: String): Date? = DateUtils.parseIsoTimestamp(s)

    /**
     * Formats a Date for submission.
     */
    private fun formatSubmitDate(date: Date): String = DateUtils.formatIsoDateTime(date)

    // ---------- Public API ----------

    fun formatOrEmpty(value: String?, format: DateFormat): String {
        // Returns an empty string when the value is null or parseDate yields null.
        return value?.let(::parseDate)?.let { format.format(it) }.orEmpty()
    }

    fun loadEventDetails(typeId: Int, eventId: Long): LiveData<Pair<Boolean, EventDetailsResponseBody?>> {
        return liveData {
            val result = repository.fetchEventDetails(typeId, eventId)
            // The cache is set before emitting, so observers can rely on it when the result
            // arrives.
            eventDetails = result.second
            emit(result)
        }
    }

    fun loadEventHistory(typeId: Int, eventId: Long): LiveData<Pair<Boolean, List<EventHistoryResponseBody>?>> {
        return liveData {
            emit(repository.fetchEventHistory(typeId, eventId))
        }
    }

    /** Returns true if any item's open or close time differs from the saved window dates. */
    fun hasOpenWindow(items: List<EventItemModel>): Boolean {
        // Maps window type id to dates, with the top-level window stored under key 0; associateBy
        // keeps the last entry per key, so a typed entry with id 0 would replace it.
        val windowDates = eventDetails?.let { details ->
            (listOf(
                CompTicketWindowDateBody(
                    0,
                    details.ticketWindowStartDate,
                    details.ticketWindowEndDate
                )
            ) + (details.compTicketWindowDates ?: emptyList()))
                .associateBy { it.compTicketWindowTypeId }
        }

        return items.any { item ->
            val window = windowDates?.get(item.id)
            // An item with no matching window is compared against null, so any time set on it
            // counts as a difference.
            val saved = window?.startDate?.let(::parseDate)
            val cached = item.openTime
            val savedEnd = window?.endDate?.let(::parseDate)
            val cachedEnd = item.closeTime
            datesDiffer(saved, cached) || datesDiffer(savedEnd, cachedEnd)
        }
    }

    /**
     * Uses a strict comparison, so a date exactly equal to the cutoff is not after it.
     */
    fun isAfterCutoff(date: Date): Boolean = cutoffDate != null && date.time > cutoffDate!!.time

    fun updateWindows(windowType: Int, items: List<EventItemModel>): LiveData<Pair<Boolean, String>> {
        return liveData {
            // Without cached details the block returns before emitting, and observers receive
            // nothing.
            val details = eventDetails ?: return@liveData
            // Throws on an empty list; the first item supplies the top-level start and end dates.
            val defaultItem = items[0]

            val updatedDetails = details.copy(
                ticketWindowStartDate = defaultItem.openTime?.let { formatSubmitDate(it) },
                ticketWindowEndDate = defaultItem.closeTime?.let { formatSubmitDate(it) },
                compTicketWindowDates = items.drop(1)
                    .filter { it.openTime != null || it.closeTime != null }
                    .map { item ->
                        CompTicketWindowDateBody(
                            item.id,
                            item.openTime?.let { formatSubmitDate(it) },
                            item.closeTime?.let { formatSubmitDate(it) }
                        )
                    }
            )
            emit(repository.saveEventDetails(windowType, updatedDetails))
        }
    }
}

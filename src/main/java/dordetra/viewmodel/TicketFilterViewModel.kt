/*
 * Keeps time and location filter choices plus a selected window id, and turns each refresh trigger
 * into a ticket-window fetch built from those settings and session values. Changing filters or the
 * window id fetches nothing by itself; refreshWindows must follow, and the request reads the
 * current state when it runs.
 */
package dordetra.viewmodel

import app.dordetra.data.EventDetailsApi
import jumpforward.feature.dordetra.domain.models.DordeTraBaseRequest
import jumpforward.feature.dordetra.domain.models.DordeTraBaseResponse
import jumpforward.feature.dordetra.domain.models.TicketWindowsRequestBody
import jumpforward.feature.dordetra.domain.models.TicketWindowsResponseBody
import jumpforward.foundation.network.data.BaseModels.FilterOption
import session.SessionStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

class TicketFilterViewModel(
    private val repo: EventDetailsApi
) : ViewModel() {

    /** Selected window ID */
    var selectedWindowId: Long? = null

    /**
     * The value string becomes a nullable boolean in the request: "True" gives true, "False" gives
     * false, and the blank first option gives null; "Future events" starts selected.
     */
    val timeFilters: List<FilterOption> = listOf(
        FilterOption().apply { value = "";     label = "Future & past events"; selected = false},
        FilterOption().apply { value = "True";  label = "Future events"; selected = true },
        FilterOption().apply { value = "False"; label = "Past events"; selected = false }
    )
    val locationFilters: List<FilterOption> = listOf(
        FilterOption().apply { value = "";      label = "All events";selected = true },
        FilterOption().apply { value = "True";  label = "Home events";selected = false },
        FilterOption().apply { value = "False"; label = "Away events";selected = false }
    )


    /**
     * Serves only as a trigger; its value is always null and the switchMap body ignores it.
     */
    private val _refresh = MutableLiveData<Void?>()

    /**
     * Each trigger replaces the previous inner source, so only the latest request's result reaches
     * observers.
     */
    val ticketWindows = _refresh.switchMap {
        liveData<DordeTraBaseResponse<List<TicketWindowsResponseBody>>?> {
            val sessionKey = SessionStore.sessionKey
            val academicYearId = SessionStore.academicYearId
            val institutionId = SessionStore.orgId
            val body = TicketWindowsRequestBody(
                academicYearId,
                institutionId,
                null,
                null,
                selectedWindowId?.toInt(),
                getSelectedTimeFilter().value?.takeIf { it.isNotBlank() }?.let { it == "True" },
                getSelectedLocationFilter().value?.takeIf { it.isNotBlank() }?.let { it == "True" }
            )
            val req = DordeTraBaseRequest(sessionHashKey = sessionKey, data = body)
            emit(repo.fetchTicketWindows(req))
        }
    }

    fun refreshWindows() {
        // postValue allows calls from any thread; several posts before the main thread handles
        // them may collapse into one fetch.
        _refresh.postValue(null)
    }

    fun selectTimeFilter(value: FilterOption) {
        // An option is selected exactly when its value equals the given one; a value matching no
        // option deselects all of them.
        timeFilters.forEach { it.selected = it.value == value.value }
    }
    fun selectLocationFilter(value: FilterOption) {
        locationFilters.forEach { it.selected = it.value == value.value }
    }

    /**
     * With nothing selected this falls back to the first option, whose blank value sends null for
     * the time filter.
     */
    fun getSelectedTimeFilter(): FilterOption {
        return timeFilters.firstOrNull { it.selected }
            ?: timeFilters.first()
    }

    fun getSelectedLocationFilter(): FilterOption {
        return locationFilters.firstOrNull { it.selected }
            ?: locationFilters.first()
    }

}

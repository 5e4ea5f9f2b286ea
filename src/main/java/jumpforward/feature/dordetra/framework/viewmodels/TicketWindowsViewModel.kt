/*
 * Holds the filter state for a ticket-window search and exposes each search's repository response
 * as LiveData. The period and location lists each track one selected option. Those selections,
 * sportId and the session, year and institution ids from GlobalAppData are all read only when a
 * search block runs. Callers set the filters, call searchTicketWindows, and observe ticketWindows.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import active.jfapplicationdata.GlobalAppData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import jumpforward.feature.dordetra.data.TicketWindowsRepository
import jumpforward.feature.dordetra.domain.models.DordeTraBaseRequest
import jumpforward.feature.dordetra.domain.models.DordeTraBaseResponse
import jumpforward.feature.dordetra.domain.models.TicketWindowsRequestBody
import jumpforward.feature.dordetra.domain.models.TicketWindowsResponseBody
import jumpforward.foundation.network.data.BaseModels.SelectItemModel

class TicketWindowsViewModel(internal val repo: TicketWindowsRepository) : ViewModel() {

    /**
     * This is read when a search runs and narrowed to Int for the request body. A null value
     * passes through as null.
     */
    var sportId: Long? = null

    /**
     * Option values become the request flag at search time. A blank value gives null, "True" gives
     * true, and any other string gives false. "Future events" starts selected.
     */
    private val periodTypes = listOf(
        SelectItemModel().apply {
            value = ""
            description = "Future & past events"
            selected = false
        },
        SelectItemModel().apply {
            value = "True"
            description = "Future events"
            selected = true
        },
        SelectItemModel().apply {
            value = "False"
            description = "Past events"
            selected = false
        }
    )

    /**
     * Uses the same encoding as periodTypes, but for the home flag. "All events" starts selected.
     */
    private val locationTypes = listOf(
        SelectItemModel().apply{
            value = ""
            description = "All events"
            selected = true
        },
        SelectItemModel().apply{
            value = "True"
            description = "Home events"
            selected = false
        },
        SelectItemModel().apply{
            value = "False"
            description = "Away events"
            selected = false
        }
    )

    fun getPeriodTypes() = periodTypes
    fun getLocationTypes() = locationTypes

    /**
     * The setter selects by value, not by identity. Passing any item whose value is "False"
     * selects "Past events" and clears the others. A value that matches no entry clears every
     * entry, and the getter then falls back to the first entry.
     */
    var selectedPeriodType: SelectItemModel
        get() = periodTypes.firstOrNull { it.selected } ?: periodTypes.first()
        set(value) = periodTypes.forEach { it.selected = it.value == value.value }

    var selectedLocationType: SelectItemModel
        get() = locationTypes.firstOrNull { it.selected } ?: locationTypes.first()
        set(value) = locationTypes.forEach { it.selected = it.value == value.value }

    /**
     * Carries no data. Each posted null only triggers ticketWindows to run another search.
     */
    private val searchEvent = MutableLiveData<Nothing?>()

    // Every posted search event starts a new request with the current filters
    val ticketWindows: LiveData<DordeTraBaseResponse<List<TicketWindowsResponseBody>>?> = searchEvent.switchMap {
        liveData {
            val sessionHashKey = GlobalAppData.getSessionHashKey()
            val academicYearId = GlobalAppData.getAcademicYearId()
            val institutionId = GlobalAppData.getInstitutionId()
            val sportId = sportId?.toInt()
            val isFuture = selectedPeriodType.value.run { if (isNullOrBlank()) null else this == "True" }
            val isHome = selectedLocationType.value.run { if (isNullOrBlank()) null else this == "True" }

            val requestBody = TicketWindowsRequestBody(
                academicYearId = academicYearId,
                institutionId = institutionId,
                sportId = sportId,
                isFutureGame = isFuture,
                isHomeGame = isHome
            )
            val response = repo.searchTicketWindows(
                DordeTraBaseRequest(
                    sessionHashKey,
                    requestBody
                )
            )

            emit(response)
        }
    }

    /**
     * postValue works from any thread. Several posts made before the main thread handles them can
     * collapse into a single search.
     */
    fun searchTicketWindows() {
        searchEvent.postValue(null)
    }
}

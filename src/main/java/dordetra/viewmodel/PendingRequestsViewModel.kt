/*
 * Holds the state of a pending-requests inbox screen. It loads sports and events, then pending
 * requests, in viewModelScope coroutines. Once both are present it merges them into per-event
 * request counts, which the list getters and filters then read. loadSportsAndEvents has to succeed
 * first: it never triggers the merge, and before it finishes the request body carries null
 * sportIds and mergeInboxIntoEvents returns early. Each load returns a new LiveData that gets null
 * when the use case returns null, and otherwise the response's successInfo.
 */
package dordetra.viewmodel

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.viewModelScope
import domain.EventFilter
import domain.EventSelectionSpinner
import domain.GetInboxMainInfoUseCase
import domain.InboxEventGrouper
import domain.InboxEventRequestMapper
import domain.InboxGetRequestsUseCase
import domain.SportFilter
import jumpforward.feature.dordetra.domain.models.CompTicketRequestType
import jumpforward.feature.dordetra.domain.models.CompTicketStatus
import jumpforward.feature.dordetra.domain.models.InboxGetRequestsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxGetSportsAndEventsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxMainEvent
import jumpforward.feature.dordetra.domain.models.InboxMainEventWithRequestCount
import jumpforward.feature.dordetra.domain.models.InboxMainInfoResponseData
import jumpforward.feature.dordetra.domain.models.InboxMainSport
import jumpforward.feature.dordetra.domain.models.InboxRequestsData
import jumpforward.foundation.network.data.BaseModels.SuccessInfo
import kotlinx.coroutines.launch

class PendingRequestsViewModel(
    private val fetchAllSportsAndEvents: GetInboxMainInfoUseCase,
    private val fetchPendingRequests: InboxGetRequestsUseCase,
    private val mergeInboxRequests: InboxEventRequestMapper,
    private val searchRequestsForSpecificSportAndEvent: EventFilter,
    private val sortAllPendingRequestEvents: InboxEventGrouper,
    private val pickSport: SportFilter,
    private val pickEvent: EventSelectionSpinner
) : BaseViewModel() {

    /**
     * Stays null until both responses are merged, then holds the grouped and sorted result that
     * every count and position getter reads.
     */
    private var eventsWithCounts: List<InboxMainEventWithRequestCount>? = null
    private var requestsData: InboxRequestsData? = null
    private var mainInfo: InboxMainInfoResponseData? = null
    /**
     * Both ids start at -1 and change only through the setters, so filters run before any
     * selection compare against -1.
     */
    private var selectedSportId: Long = -1
    private var selectedEventId: Long = -1

    // Only runs once both the sports/events info and the pending requests are loaded.
    private fun mergeInboxIntoEvents() {
        val events = mainInfo?.sportEvents
        val inbox = requestsData?.inboxData
        if (events == null || inbox == null) return
        // The merged counts are grouped right away, so callers only ever see the sorted form.
        eventsWithCounts = mergeInboxRequests.groupEventsWithRequestCounts(events, inbox)
        sortEvents()
    }

    private fun sortEvents() {
        val merged = eventsWithCounts ?: return
        mainInfo?.let { response ->
            val sports = response.sports
            val events = response.sportEvents
            // If either list is missing, eventsWithCounts keeps the merged but unsorted order.
            if (sports != null && events != null) {
                eventsWithCounts = sortAllPendingRequestEvents.groupEvents(merged, sports, events)
            }
        }
    }

    fun filterEventsBySport() {
        val events = mainInfo?.sportEvents
        // With no sport selected yet, only events whose sportId is -1 pass. If events are not
        // loaded, null is handed to the spinner.
        val filtered = events?.filter { it.sportId == selectedSportId }
        pickEvent.updateEvents(filtered)
    }

    fun selectSports() {
        pickSport.updateSports(mainInfo?.sports)
    }

    fun loadPendingRequests(sessionHashKey: String): LiveData<SuccessInfo?> {
        val result = MutableLiveValue<SuccessInfo?>()
        viewModelScope.launch {
            val body = InboxGetRequestsRequestBody().apply {
                this.sessionHashKey = sessionHashKey
                // Sports without an id are sent as -1, and this whole list is null when
                // loadSportsAndEvents has not succeeded.
                this.sportIds = mainInfo?.sports?.map { it.sportId ?: -1L }
                // Enum ordinals are sent, so reordering CompTicketRequestType or CompTicketStatus
                // constants changes the request.
                requestType = CompTicketRequestType.ALL.ordinal
                // The -1 values leave the event and requested sport unset, so requests for all
                // loaded sports come back.
                sportingEventId = -1L
                requestedSportId = -1L
                status = CompTicketStatus.Pending.ordinal
            }
            val response = fetchPendingRequests.getInboxRequests(body)
            if (response == null) {
                result.value = null
                return@launch
            }
            val info = response.successInfo
            if (info?.success == true) {
                // Only a successful response replaces requestsData. A failed one keeps the earlier
                // data but still posts its successInfo.
                requestsData = response.data
                mergeInboxIntoEvents()
            }
            result.value = info
        }
        return result
    }

    fun loadSportsAndEvents(sessionHashKey: String): LiveData<SuccessInfo?> {
        val result = MutableLiveValue<SuccessInfo?>()
        viewModelScope.launch {
            val body = InboxGetSportsAndEventsRequestBody(sessionHashKey)
            val response = fetchAllSportsAndEvents(body)
            if (response == null) {
                result.value = null
                return@launch
            }
            val info = response.successInfo
            if (info?.success == true) {
                mainInfo = response.data
            }
            result.value = info
        }
        return result
    }

    /**
     * A new list is built on each call; it is empty until sports are loaded.
     */
    fun getSportList(): ArrayList<InboxMainSport> =
        ArrayList<InboxMainSport>().apply { mainInfo?.sports?.let { addAll(it) } }

    fun getEventCount(): Int = eventsWithCounts?.size ?: 0

    /**
     * Returns null only before a merge. A position outside the list throws instead of returning
     * null.
     */
    fun getEventAt(position: Int): InboxMainEventWithRequestCount? =
        eventsWithCounts?.get(position)

    fun getSelectedEventId(): Long = selectedEventId

    /**
     * Returns null when no loaded event has the selected id, including while it is still -1.
     */
    fun findSelectedEvent(): InboxMainEvent? {
        return mainInfo?.sportEvents?.firstOrNull { it.eventId == selectedEventId }
    }

    fun getSelectedSportId(): Long = selectedSportId

    /**
     * Returns null before a merge, and 0 for a merged but empty list.
     */
    fun getTotalRequestedCount(): Int? {
        return eventsWithCounts?.sumOf { it.requestedCount }
    }

    fun resetEventPick() {
        pickEvent.reset()
    }

    fun searchSelectedRequests(): List<InboxMainEventWithRequestCount>? {
        // Returns null before a merge; otherwise EventFilter gets the current sport and event ids.
        return eventsWithCounts?.let { events ->
            searchRequestsForSpecificSportAndEvent.filterEvents(selectedSportId, selectedEventId, events)
        }
    }

    fun setSelectedEventId(eventId: Long) {
        selectedEventId = eventId
    }

    fun setSelectedSportId(sportId: Long) {
        selectedSportId = sportId
    }
}

/*
 * Backs an inbox screen of pending ticket requests by loading sports and events, then pending
 * requests, through injected interactors on a background coroutine scope, and reporting each
 * load's success info through a new LiveData per call. Results are kept in mutable fields that
 * later calls read. fetchSportsAndSportingEvents must finish before fetchAllPendingRequests, since
 * the request body and the merge both read the sports data. A successful request load merges
 * requests into per-event counts and sorts them, and that merged list feeds search, counts and
 * positional lookup.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import jumpforward.feature.dordetra.domain.interactors.FetchAllSportsAndEvents
import jumpforward.feature.dordetra.domain.interactors.FetchPendingRequests
import jumpforward.feature.dordetra.domain.interactors.MergeInboxRequests
import jumpforward.feature.dordetra.domain.interactors.PickEvent
import jumpforward.feature.dordetra.domain.interactors.PickSport
import jumpforward.feature.dordetra.domain.interactors.SearchRequestsForSpecificSportAndEvent
import jumpforward.feature.dordetra.domain.interactors.SortAllPendingRequestEvents
import jumpforward.feature.dordetra.domain.models.CompTicketRequestType
import jumpforward.feature.dordetra.domain.models.CompTicketStatus
import jumpforward.feature.dordetra.domain.models.InboxGetRequestsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxGetSportsAndEventsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxMainEvent
import jumpforward.feature.dordetra.domain.models.InboxMainEventWithRequestCount
import jumpforward.feature.dordetra.domain.models.InboxMainInfoResponseData
import jumpforward.feature.dordetra.domain.models.InboxMainSport
import jumpforward.feature.dordetra.domain.models.InboxRequestsData
import jumpforward.foundation.network.data.BaseModels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DordeTraInboxViewModel(

    internal val fetchAllSportsAndEvents: FetchAllSportsAndEvents,
    internal val fetchPendingRequests: FetchPendingRequests,
    private val mergeInboxRequests: MergeInboxRequests,
    private val searchRequestsForSpecificSportAndEvent: SearchRequestsForSpecificSportAndEvent,
    private val sortAllPendingRequestEvents: SortAllPendingRequestEvents,

    private val pickSport: PickSport,
    private val pickEvent: PickEvent

) : ViewModel() {

    /**
     * Set only by a successful fetch; every reader treats null as not loaded yet.
     */
    internal var sportingEvents: InboxMainInfoResponseData? = null
    internal var pendingRequests: InboxRequestsData? = null
    /**
     * Stays null until both loads succeed, so search and getTotalCountOfPendingRequests return
     * null until then.
     */
    private var mergedEventsWithRequestCount: List<InboxMainEventWithRequestCount>? = null

    /**
     * SupervisorJob keeps one failed launch from cancelling the other fetches in this scope.
     */
    private val fetchScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCleared() {
        // Cancels any fetch still running so it cannot post into a cleared view model.
        fetchScope.cancel()
        super.onCleared()
    }

    /**
     * Both selections start at -1 and are read by enableEventOptions, search and
     * findSelectedEvent.
     */
    var selectedSport: Long = -1
    var selectedEvent: Long = -1

    fun fetchSportsAndSportingEvents(sessionHashKey: String): LiveData<BaseModels.SuccessInfoModel> {
        val result = MutableLiveData<BaseModels.SuccessInfoModel>()

        // fetchScope.launch runs on Dispatchers.Default, off the main thread, so results go out
        // with postValue. A null response posts null.
        fetchScope.launch {

            val body = InboxGetSportsAndEventsRequestBody(sessionHashKey)
            val response = fetchAllSportsAndEvents(body)

            response?.let {

                val successInfo = it.successInfo

                // sportingEvents is stored before the post, so an observer reacting to success can
                // read it.
                if (successInfo?.isSuccess == true) {
                    sportingEvents = it.data
                    result.postValue(it.successInfo)
                }

                result.postValue(successInfo)

            } ?: result.postValue(null)
        }

        return result
    }

    fun fetchAllPendingRequests(sessionHashKey: String): LiveData<BaseModels.SuccessInfoModel> {
        val result = MutableLiveData<BaseModels.SuccessInfoModel>()

        fetchScope.launch {

            val body = InboxGetRequestsRequestBody().apply {
                this.sessionHashKey = sessionHashKey
                this.sportingEventId = -1
                this.requestedSportId = -1
                this.status = CompTicketStatus.Pending.ordinal
                this.requestType = CompTicketRequestType.ALL.ordinal
                // Is null when the sports load has not succeeded; a sport with a null id is sent
                // as -1, so ids 3 and null become [3, -1].
                this.sportIds = sportingEvents?.sports?.map { it.sportId ?: -1 }
            }

            val response = fetchPendingRequests(body)

            response?.let {
                val baseSuccessInfo = it.successInfo

                if (baseSuccessInfo?.isSuccess == true) {
                    pendingRequests = it.data
                    // Runs on the fetch thread right after pendingRequests is set, so the merged
                    // list is rebuilt from the latest data.
                    mergeRequests()
                }

                result.postValue(baseSuccessInfo)
            } ?: result.postValue(null)
        }

        return result
    }

    private fun mergeRequests() {
        // If either input is missing, the previous merged list is left unchanged.
        if (sportingEvents?.sportEvents != null
            && pendingRequests?.inboxData != null) {

            mergedEventsWithRequestCount = mergeInboxRequests.invoke(
                    sportingEvents?.sportEvents!!,
                    pendingRequests?.inboxData!!
            )

            sortRequests()
        }
    }

    private fun sortRequests() {
        if (mergedEventsWithRequestCount != null
            && sportingEvents?.sports != null
                && sportingEvents?.sportEvents != null) {

            // Replaces the merged list with the sorted one, which is the order used by
            // getMergedEventAt.
            mergedEventsWithRequestCount = sortAllPendingRequestEvents(
                    mergedEventsWithRequestCount!!,
                    sportingEvents?.sports!!,
                    sportingEvents?.sportEvents!!
            )
        }
    }

    fun enableSportOptions() {
        pickSport(sportingEvents?.sports)
    }

    fun enableEventOptions() {
        // Offers only events whose sportId equals selectedSport, so selectedSport 5 yields just
        // sport 5's events; with no events loaded it passes an empty list.
        pickEvent(sportingEvents
                ?.sportEvents
                ?.filter { it.sportId == selectedSport } ?: emptyList())
    }

    fun search(): List<InboxMainEventWithRequestCount>? {
        return mergedEventsWithRequestCount?.let {
            // This return exits search directly from inside the let block, returning the
            // interactor's result filtered by the current selections.
            return searchRequestsForSpecificSportAndEvent(
                    selectedSportId = selectedSport,
                    selectedEventId = selectedEvent,
                    allEvents = it
            )
        }
    }

    fun getTotalCountOfPendingRequests() : Int? {
        // Sums requestedCount across merged events, so counts 2, 0 and 3 give 5; returns null
        // before a merge.
        return mergedEventsWithRequestCount?.fold(0) { sum, event ->
                sum + event.requestedCount
            }
    }

    fun getMergedEventAt(position: Int) : InboxMainEventWithRequestCount? {
        // position must be in 0 until getCountOfMergedEvents(), or List.get throws.
        return mergedEventsWithRequestCount?.get(position)
    }

    fun getCountOfMergedEvents(): Int {
        return mergedEventsWithRequestCount?.size ?: 0
    }

    fun resetEventSelection() {
        pickEvent.resetOptions()
    }

    fun getAllSports(): ArrayList<InboxMainSport> {
        // A new list is built on each call, so callers may change it without touching
        // sportingEvents; it is empty when sports are not loaded.
        val sports = ArrayList<InboxMainSport>()

        if (sportingEvents?.sports != null) {
            sportingEvents?.sports!!.forEach {
                sports.add(it)
            }
        }

        return sports
    }

    fun findSelectedEvent(): InboxMainEvent? {
        val selectedEvents = sportingEvents?.sportEvents ?: return null
        // Returns null when events are not loaded or no event has the selectedEvent id.
        return selectedEvents.find { it.eventId == selectedEvent }
    }
}

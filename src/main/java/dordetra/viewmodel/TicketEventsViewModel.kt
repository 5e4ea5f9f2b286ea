package dordetra.viewmodel

import app.dordetra.data.SportsEventsRepository
import jumpforward.feature.dordetra.domain.models.GetAllSportsRequestBody
import jumpforward.feature.dordetra.domain.models.GetAllSportsResponse
import jumpforward.feature.dordetra.domain.models.GetTicketEventsRequestBody
import jumpforward.feature.dordetra.domain.models.TicketEvent
import jumpforward.foundation.network.data.BaseModels.FilterOption
import kotlinx.coroutines.launch
import session.SessionStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel

class TicketEventsViewModel(private val repo: SportsEventsRepository) : ViewModel() {

    val sportsLoaded   = MutableLiveData<Boolean>()
    val eventsLoaded   = MutableLiveData<Boolean>()

    var sports: ArrayList<FilterOption> = ArrayList()
    var ticketEvents: ArrayList<TicketEvent> = ArrayList()

    // Loads all sports when observed
    val sportsResponse = liveData<GetAllSportsResponse?> {
        // The session key is read each time this block runs, not when the view model is built.
        val sessionKey = SessionStore.sessionKey.orEmpty()
        val body = GetAllSportsRequestBody(sessionKey)
        val resp = repo.getAllSports(body)
        emit(resp)
    }

    /**
     * Fetches sports and maps them into the `sports` list,
     * then updates [sportsLoaded].
     */
    fun loadSports() {
        val sessionKey = SessionStore.sessionKey.orEmpty()
        val body = GetAllSportsRequestBody(sessionKey)

        // Existing entries are cleared first, so the list holds only the latest fetched sports.
        viewModelScope.launch {
            // Fetch sports
            val resp = repo.getAllSports(body)
            sports.clear()
            // Map to FilterOptions
            resp?.data?.forEach { sportItem ->
                sports.add(FilterOption().apply {
                    // The server key becomes the option's id and value and the display text its
                    // name, as the sport picker reads them.
                    name = sportItem.value
                    id = sportItem.key
                    value = sportItem.key
                    selected = false
                })
            }
            // Determine success
            val success = (resp?.successInfo?.success == true)
                    && (resp.data?.isNotEmpty() == true)
            // Update LiveData
            sportsLoaded.postValue(success)
        }
    }

    /**
     * Fetches ticket events for the given [sportId] and [eventType],
     * stores them in [ticketEvents], and updates [eventsLoaded].
     */
    fun loadTicketEvents(sportId: String?, eventType: Int) {
        val sessionKey = SessionStore.sessionKey.orEmpty()
        // A null sportId is sent as "0"
        val bodyRequest = GetTicketEventsRequestBody(
            sessionHashKey = sessionKey,
            sportId = sportId ?: "0",
            recruitId = eventType
        )

        viewModelScope.launch {
            // A null response or null data keeps the previous events, while eventsLoaded still
            // reports the success flag.
            val resp = repo.getTicketEvents(bodyRequest)
            // Store the resulting events
            resp?.data?.let { eventsList ->
                ticketEvents.clear()
                ticketEvents.addAll(eventsList)
            }
            // Unlike loadSports, an empty event list counts as success here.
            val success = resp?.successInfo?.success == true
            eventsLoaded.postValue(success)
        }
    }
}

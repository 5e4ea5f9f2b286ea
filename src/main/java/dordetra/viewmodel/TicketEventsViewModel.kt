package dordetra.viewmodel

import app.dordetra.data.SportsEventsRepository
import jumpforward.feature.dordetra.domain.models.GetAllSportsRequestBody
import jumpforward.feature.dordetra.domain.models.GetAllSportsResponse
import jumpforward.feature.dordetra.domain.models.GetTicketEventsRequestBody
import jumpforward.feature.dordetra.domain.models.TicketEvent
import jumpforward.foundation.network.data.BaseModels.FilterOption
import kotlinx.coroutines.launch
import session.SessionStore
import app.base.a
import androidx.lifecycle.MutableLiveData
import app.base.h
import androidx.lifecycle.ViewModel

class TicketEventsViewModel(private val repo: SportsEventsRepository) : ViewModel() {

    val sportsLoaded   = MutableLiveData<Boolean>()
    val eventsLoaded   = MutableLiveData<Boolean>()

    var sports: ArrayList<FilterOption> = ArrayList()
    var ticketEvents: ArrayList<TicketEvent> = ArrayList()

    // Loads all sports when observed
    val sportsResponse = h<GetAllSportsResponse?> {
        // The session key is read each time this block runs, not when the view model is built.
        val sessionKey = SessionStore.sessionKey()
        val body = GetAllSportsRequestBody(sessionKey)
        val resp = repo.getAllSports(body)
        emit(resp)
    }

    /**
     * Fetches sports and maps them into the `sports` list,
     * then updates [sportsLoaded].
     */
    fun loadSports() {
        val sessionKey = SessionStore.sessionKey()
        val body = GetAllSportsRequestBody(sessionKey)

        // Entries are appended without clearing, so each call adds the fetched sports again.
        a().launch {
            // Fetch sports
            val resp = repo.getAllSports(body)
            // Map to FilterOptions
            resp?.data?.forEach { sportItem ->
                sports.add(FilterOption().apply {
                    // The server key becomes the option value and the display text becomes the
                    // label.
                    label = sportItem.value
                    value = sportItem.key
                    selected = false
                })
            }
            // Determine success
            val success = (resp?.successInfo?.success == true)
                    && (resp.data?.isNotEmpty() == true)
            // Update LiveData
            sportsLoaded.o(success)
        }
    }

    /**
     * Fetches ticket events for the given [sportId] and [eventType],
     * stores them in [ticketEvents], and updates [eventsLoaded].
     */
    fun loadTicketEvents(sportId: String?, eventType: Int) {
        val sessionKey = SessionStore.sessionKey()
        // A null sportId is sent as "0"
        val bodyRequest = GetTicketEventsRequestBody(
            sessionKey = sessionKey,
            sportId = sportId ?: "0",
            eventFilter = eventType
        )

        a().launch {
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
            eventsLoaded.o(success)
        }
    }
}

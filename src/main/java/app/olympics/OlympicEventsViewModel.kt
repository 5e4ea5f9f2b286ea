/*
 * Acts as the data source for an OlympicEventAdapter, answering count and item queries from a
 * cached event list that reloadEvents fills from the repository. createAdapter must run before
 * reloadEvents, because reloadEvents notifies the adapter held in a lateinit field. Delete clicks
 * publish the event id through selectedEventId, and requestEvents reports progress through
 * loading.
 */
package app.olympics

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import prospect.profile.OlympicSportRepository
import tortarex.model.Event

/**
 * A view model for the list of events of a profile.
 */
class OlympicEventsViewModel(
    private val profileOlympicEvents: OlympicSportRepository,
    val profileId: Long
) : BaseViewModel(), OlympicEventAdapter.DataSource {
    /** Records the selected event. */
    var selectedEventId: MutableLiveValue<Long> = MutableLiveValue()
    /** Indicates whether the list of events is loading. */
    var loading: MutableLiveValue<Boolean> = MutableLiveValue()
    /** List of events. */
    private var events: ArrayList<Event>? = null
    private lateinit var olympicEventsListAdapter: OlympicEventAdapter

    fun createAdapter(): OlympicEventAdapter {
        olympicEventsListAdapter = OlympicEventAdapter(this)
        return olympicEventsListAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    fun reloadEvents() {
        events = profileOlympicEvents.getSelectedSports()
        olympicEventsListAdapter.notifyDataSetChanged()
    }

    fun fetchEventResult(sportId: Long): LiveData<Pair<Boolean, String>> = liveData<Pair<Boolean, String>> {
        // The LiveData emits the single pair that removeSport returns.
        emit(profileOlympicEvents.removeSport(sportId))
    }

    fun requestEvents(sportId: Long, forceFetch: Boolean) {
        // A request is skipped only when the cached list already has items and forceFetch is
        // false; a null or empty list always triggers one.
        if ((forceFetch) || (events.isNullOrEmpty())) {
            viewModelScope.launch {
                profileOlympicEvents.selectSport(sportId) { loading.value = it }
            }
        }
    }

    override fun getCount(): Int {
        return events?.size ?: 0
    }

    override fun onDeleteClicked(event: Event) {
        // Stores the id of the selected event.
        event.eventId?.let { eventId ->
            selectedEventId.value = eventId
        }
    }

    override fun getEvent(i: Int): Event? {
        // Any index outside 0 until the count gives null, so with 3 events, i = 3 returns null.
        return if (getCount() == 0 || i < 0 || i >= getCount()) null else events?.get(i)
    }
}

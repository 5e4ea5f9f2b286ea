/*
 * The view model loads inbox events for the current session through the use case, builds date and
 * sport filter options from the response, and serves the resulting list to an EventsAdapter it
 * creates, acting as that adapter's data source, text filter factory and click listener. Two lists
 * back the adapter: displayedEvents holds the date and sport filter result, and filteredEvents
 * holds the text search result; searchActive decides which one count and getEvent read. A load
 * with data and sportEvents must finish before refreshEvents runs, since fetchedEvents is
 * lateinit, and getAdapter must run before refreshEvents or publishResults. LiveData fields report
 * the load outcome, emptiness and the tapped event.
 */
package dordetra.viewmodel

import app.dordetra.adapters.EventsAdapter
import android.annotation.SuppressLint
import android.widget.Filter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import java.util.Locale
import jumpforward.feature.dordetra.domain.models.InboxGetSportsAndEventsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxMainEvent
import jumpforward.feature.dordetra.domain.models.InboxMainInfoResponseData
import jumpforward.feature.dordetra.domain.models.InboxMainSport
import jumpforward.foundation.network.data.BaseModels.FilterOption
import jumpforward.foundation.network.data.BaseModels.SuccessInfo
import kotlinx.coroutines.launch
import session.SessionStore
import domain.GetInboxMainInfoUseCase

class InboxEventsViewModel(private val fetchAllEvents: GetInboxMainInfoUseCase) : ViewModel(),
    EventsAdapter.DataSource, EventsAdapter.TextFilterFactory, EventsAdapter.ItemClickListener {

    /**
     * Read once when the view model is built, so every loadEvents call sends this same key.
     */
    private var accountId = SessionStore.currentSessionHashKey()
    private lateinit var fetchedEvents: List<InboxMainEvent>
    private var displayedEvents: List<InboxMainEvent> = ArrayList()
    /**
     * Stays null until the first search publishes results; count treats null as zero items.
     */
    private var filteredEvents: ArrayList<InboxMainEvent>? = null
    private lateinit var adapter: EventsAdapter
    private val allDateKey = "all"
    private val futureDateKey = "future"
    private val pastDateKey = "past"

    private val allSportsKey = "0"
    var searchActive: MutableLiveData<Boolean> = MutableLiveData()
    var successInfo: MutableLiveData<SuccessInfo?> = MutableLiveData()
    var isEmpty: MutableLiveData<Boolean> = MutableLiveData()
    var selectedEvent: MutableLiveData<InboxMainEvent?> = MutableLiveData()
    var dateFilters =  mutableListOf<FilterOption>()
    var sportFilters =  mutableListOf<FilterOption>()
    var queryText =  MutableLiveData<String?>()
    private val dateFilterLabels = mapOf(
        allDateKey to "All events",
        futureDateKey to "Future events",
        pastDateKey to "Past events"
    )
    /**
     * Matches text such as "/Date(1000)/"; matchesDateFilter rejects dates that do not contain it.
     */
    private val dateRegex = """/Date\(\d+\)/"""

    init {
        searchActive.postValue(false)
    }


    fun loadEvents() {
        viewModelScope.launch {
            // A null response clears successInfo and leaves filters and events from any earlier
            // load untouched.
            val response = fetchAllEvents(
                InboxGetSportsAndEventsRequestBody(accountId)
            ) ?: run {
                successInfo.value = null
                return@launch
            }

            // Data is applied only on success, but successInfo is set in both cases so observers
            // also see failures.
            if (response.successInfo?.success == true) {
                applyResponseData(response.data)
            }
            successInfo.value = response.successInfo
        }
    }

    private fun applyResponseData(data: InboxMainInfoResponseData?) {
        data ?: return
        buildSportFilters(data.sports)
        buildDateFilters()
        // When sportEvents is null the filter options are still rebuilt, but the events and
        // isEmpty keep their earlier values.
        data.sportEvents?.let {
            fetchedEvents = it
            applyFilters()
        }
    }

    fun getAdapter(): EventsAdapter {
        // Each call replaces the stored adapter, and only the newest one is notified by
        // refreshEvents and publishResults.
        adapter = EventsAdapter(this, this, this)
        return adapter
    }

    private fun applyFilters() {
        displayedEvents = ArrayList(fetchedEvents)

        val selectedDate = dateFilters.firstOrNull { it.selected }
        val selectedDateKey = selectedDate?.key
        val selectedSport = sportFilters.firstOrNull { it.selected }
        val selectedSportKey = selectedSport?.key

        // Date filter
        if (selectedDateKey != null && selectedDateKey != allDateKey) {
            // A missing selection or the "all" key skips this step, so every event passes.
            displayedEvents = displayedEvents.filter { event ->
                matchesDateFilter(event.eventDate, selectedDateKey)
            }
        }

        // Sport filter
        if (selectedSportKey != null && selectedSportKey != allSportsKey) {
            // Keys are compared as strings, so sportId 7 matches the key "7" built in
            // buildSportFilters.
            displayedEvents = displayedEvents.filter { event ->
                event.sportId.toString() == selectedSportKey
            }
        }

        isEmpty.value = displayedEvents.isEmpty()
    }

    private fun matchesDateFilter(eventDate: String?, filterKey: String): Boolean {
        if (eventDate.isNullOrEmpty()) return false

        val regex = Regex(dateRegex)
        // The pattern may sit anywhere in the string; without it the event matches neither future
        // nor past.
        regex.find(eventDate) ?: return false

        // The timestamp is made of all digits in the date string
        val eventTimestamp = Regex("[^\\d]").replace(eventDate, "")

        val currentTime = Date().time
        return when {
            // An event whose timestamp equals the current time passes both the future and the past
            // filter; any other key gives false.
            filterKey == futureDateKey -> eventTimestamp.toLong() >= currentTime
            filterKey == pastDateKey -> eventTimestamp.toLong() <= currentTime
            else -> false
        }
    }
    private fun buildDateFilters() {

        // Options are rebuilt on every successful load, and applyFilters uses the first selected
        // option in each list.
        dateFilters.clear()
        for ((key, label) in dateFilterLabels) {
            // mapOf keeps insertion order, giving all, future, past; the future option starts
            // selected, so each load shows only upcoming events until the user changes it.
            val filter = createFilterItem(key, label, label == "Future events")
            dateFilters.add(filter)
        }
    }
    private fun buildSportFilters(sports: List<InboxMainSport>?) {
        sportFilters.clear()
        // The "All sports" option with key "0" comes first and starts selected; a sport with a
        // null name gets an empty label.
        val allSports = createFilterItem(allSportsKey, "All sports", true)
        sportFilters.add(allSports)
        sports?.forEach { sport ->
            val filter = createFilterItem(sport.sportId.toString(), sport.sportFriendlyName.orEmpty(), false)
            sportFilters.add(filter)
        }
    }

    private fun createFilterItem(key: String, label: String, selected: Boolean): FilterOption {
        val filter = FilterOption()
        filter.key = key
        filter.label = label
        filter.selected = selected
        return filter
    }

    override val count: Int
        get() = if (searchActive.value == true) {
            filteredEvents?.size ?: 0
        } else {
            displayedEvents.size
        }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshEvents() {
        applyFilters()
        // The adapter is lateinit, so getAdapter must have been called first.
        adapter.notifyDataSetChanged()
    }

    fun setSearching(active: Boolean) {
        // postValue applies later on the main thread, so searchActive.value can still hold the old
        // mode right after this call while isEmpty changes at once.
        searchActive.postValue(active)
        if (active) {
            isEmpty.value = false
        } else {
            isEmpty.value = displayedEvents.isEmpty()
            // Re-entering search shows no items until the filter publishes new results.
            filteredEvents?.clear()
        }
    }

    override fun onItemClicked(position: Int) {
        // Positions outside the current list give null and leave selectedEvent unchanged.
        getEvent(position)?.let { selectedEvent.value = it }
    }

    override fun create(adapter: RecyclerView.Adapter<*>): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filterPattern = charSequence.toString().lowercase(Locale.getDefault())
                val results = FilterResults()
                // Android runs performFiltering on a worker thread and hands the results to
                // publishResults on the main thread.
                results.values = filterSections(filterPattern)
                return results
            }

            private fun filterSections(filterPattern: String?): ArrayList<InboxMainEvent> {
                val filteredSections = ArrayList<InboxMainEvent>()
                // An empty query yields an empty list, not every event.
                if (filterPattern.isNullOrEmpty() || displayedEvents.isEmpty()) return filteredSections
                for (event in displayedEvents) {
                    // An event matches when any of the four fields contains the query, ignoring
                    // case; null fields never match, so "park" matches a site of "Central Park".
                    if (event.sportName.containsQuery(filterPattern) ||
                        event.opponent.containsQuery(filterPattern) ||
                        event.eventSite.containsQuery(filterPattern) ||
                        event.eventFacility.containsQuery(filterPattern)
                    ) {
                        filteredSections.add(event)
                    }
                }
                return filteredSections
            }

            private fun String?.containsQuery(query: String): Boolean {
                return this?.lowercase(Locale.getDefault())?.contains(query) ?: false
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                val list = ArrayList<InboxMainEvent>()
                val rawValues = filterResults.values
                // FilterResults.values is typed Any, so only InboxMainEvent elements are copied
                // into the new list.
                if (rawValues is ArrayList<*>) {
                    for (value in rawValues) {
                        if (value is InboxMainEvent) {
                            list.add(value)
                        }
                    }
                }
                filteredEvents = list
                if (searchActive.value == true) {
                    // The empty state shows only for a non-empty query with no matches; a cleared
                    // query shows zero items without it.
                    isEmpty.value = charSequence.isNotEmpty() && (filteredEvents?.isEmpty() ?: true)
                }
                // This notifies the adapter stored in the view model, not the adapter passed to
                // create.
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun getEvent(position: Int): InboxMainEvent? {
        return if (searchActive.value == true) {
            // A null list or an out-of-range position gives null instead of throwing.
            filteredEvents?.takeIf { position in it.indices }?.get(position)
        } else {
            displayedEvents.takeIf { position in it.indices }?.get(position)
        }
    }
}

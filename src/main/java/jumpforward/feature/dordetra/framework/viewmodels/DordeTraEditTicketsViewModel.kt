/*
 * Loads the session's sports and events, builds selectable period and sport filter lists, and
 * serves the matching events to a list adapter. A fetch runs processEventsData, which rebuilds
 * both filter lists and then runs filterEvents to fill filteredEvents. handleFilterAction
 * re-applies the selections after they change. In search mode a text filter narrows filteredEvents
 * into queriedEvents, and inSearchMode decides which of the two lists eventDataAt and eventCount
 * read. getEditTicketsListAdapter and a successful fetch must both come before handleFilterAction,
 * because adapter and fetchedEvents are lateinit.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import active.jfapplicationdata.GlobalAppData

import android.widget.Filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.Date
import java.util.Locale

import jumpforward.feature.dordetra.domain.interactors.FetchAllSportsAndEvents
import jumpforward.feature.dordetra.domain.models.InboxGetSportsAndEventsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxMainEvent
import jumpforward.feature.dordetra.domain.models.InboxMainInfoResponseData
import jumpforward.feature.dordetra.domain.models.InboxMainSport
import jumpforward.feature.dordetra.framework.adapters.EditTicketsListAdapter
import jumpforward.foundation.network.data.BaseModels.SelectItemModel
import jumpforward.foundation.network.data.BaseModels.SuccessInfoModel

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The view model passes itself to the adapter as data source, text filter and click listener.
 */
class DordeTraEditTicketsViewModel(private val fetchAllEvents: FetchAllSportsAndEvents) :
        ViewModel(), EditTicketsListAdapter.DataSource, EditTicketsListAdapter.TextFilter, EditTicketsListAdapter.ItemClickListener {

    /**
     * Set only in getEditTicketsListAdapter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: EditTicketsListAdapter
    /**
     * Assigned only after a successful response whose sportEvents is non-null.
     */
    private lateinit var fetchedEvents: List<InboxMainEvent>

    /**
     * Holds text search results; stays null until the first publishResults.
     */
    private var queriedEvents: ArrayList<InboxMainEvent>? = null
    /**
     * Read once, when the view model is constructed.
     */
    private var sessionHashKey = GlobalAppData.getSessionHashKey()
    private var filteredEvents = listOf<InboxMainEvent>()
    private val periodAll = "all"
    private val periodFuture = "future"
    private val periodPast = "past"
    private val allSports = "0"
    private val dateRegex = "/Date\\(\\d+\\)/"

    var inSearchMode = MutableLiveData<Boolean>()
    var onFetchFinished = MutableLiveData<SuccessInfoModel>()
    var showEmptyView = MutableLiveData<Boolean>()
    var selectedEvent = MutableLiveData<InboxMainEvent>()
    var eventPeriodsList = mutableListOf<SelectItemModel>()
    var userSportsList = mutableListOf<SelectItemModel>()
    var queryText = MutableLiveData<String>()

    /**
     * mapOf keeps insertion order, so the period list is built as all, future, past.
     */
    private val eventPeriodsMap = mapOf(periodAll to "All events", periodFuture to "Future events", periodPast to "Past events")

    init {
        // Starts false so the adapter reads filteredEvents until search is enabled.
        inSearchMode.value = false
    }

    fun getEditTicketsListAdapter(): EditTicketsListAdapter {
        // Each call builds a new adapter and replaces the stored one, so handleFilterAction
        // notifies only the latest.
        this.adapter = EditTicketsListAdapter(this, this, this)
        return adapter
    }

    fun fetchAllEventsList() {
        // The coroutine runs off the main thread, which is why every LiveData update here uses
        // postValue.
        GlobalScope.launch {
            val response = fetchAllEvents(InboxGetSportsAndEventsRequestBody(sessionHashKey))
            if (response == null)
                // A null response posts null, so observers can tell a missing response from a
                // failed one.
                onFetchFinished.postValue(null)
            else {
                val successModel = response.successInfo
                // Data is processed only when isSuccess is true, but successInfo is posted either
                // way.
                if (successModel?.isSuccess == true)
                    processEventsData(response.data)
                onFetchFinished.postValue(response.successInfo)
            }
        }
    }

    fun handleFilterAction() {
        this.filterEvents()
        this.adapter.notifyDataSetChanged()
    }

    fun setSearchModel(enable: Boolean) {
        // Setting value directly requires the main thread. Leaving search clears queriedEvents and
        // shows the empty view if filteredEvents is empty.
        inSearchMode.value = enable
        if (enable)
            showEmptyView.postValue(false)
        else {
            showEmptyView.postValue(filteredEvents.isNullOrEmpty())
            queriedEvents?.clear()
        }
    }

    private fun processEventsData(data: InboxMainInfoResponseData?) {
        // With null data nothing is rebuilt and fetchedEvents keeps its previous state.
        data ?: return
        this.createUserSportsData(data.sports)
        this.createEventPeriodsData()
        // If sportEvents is null, the filter lists are rebuilt but the events are not refiltered.
        data.sportEvents?.let {
            fetchedEvents = it
            filterEvents()
        }
    }

    private fun createUserSportsData(sports: List<InboxMainSport>?) {
        // "0" stands for all sports and is selected by default. The list is rebuilt on every
        // call.
        userSportsList.clear()
        userSportsList.add(createFilterData(allSports, "All sports", true))
        sports?.forEach {
            userSportsList.add(createFilterData(it.sportId.toString(), it.sportFriendlyName.orEmpty(), false))
        }
    }

    private fun createEventPeriodsData() {
        eventPeriodsList.clear()
        // Only "Future events" starts selected, so the future period is the default.
        eventPeriodsMap.forEach { (key, value) ->
            eventPeriodsList.add(createFilterData(key, value, value == "Future events"))
        }
    }

    private fun createFilterData(value: String, description: String, selected: Boolean): SelectItemModel {
        val model = SelectItemModel()
        model.value = value
        model.description = description
        model.selected = selected
        return model
    }

    private fun filterEvents() {
        filteredEvents = fetchedEvents.toMutableList()

        // The first selected item wins, and if none is selected that filter is skipped.
        val filterSportPeriod = eventPeriodsList.firstOrNull { it.selected }?.value
        val filterSport = userSportsList.firstOrNull { it.selected }?.value
        // Events are kept by date only for "future" or "past". An event with an unparsable date is
        // dropped then, but kept under "all".
        if (filterSportPeriod != null && filterSportPeriod != periodAll) {
            filteredEvents = filteredEvents.filter {
                compareToPeriod(it.eventDate, filterSportPeriod)
            }
        }

        if (filterSport != null && filterSport != allSports) {
            // sportId is compared as text, so sportId 5 matches the value "5".
            filteredEvents = filteredEvents.filter { it.sportId.toString() == filterSport }
        }
        showEmptyView.postValue(filteredEvents.isEmpty())
    }

    // Event dates come as "/Date(<millis>)/"; the digits are compared with the current time.
    private fun compareToPeriod(date: String?, period: String): Boolean {
        if (date.isNullOrEmpty()) return false

        if (!dateRegex.toRegex().containsMatchIn(date)) return false

        val digitRegex = """[^\d]""".toRegex()
        // Strips every non-digit, so "/Date(1500)/" becomes "1500".
        var numericDate = date.replace(digitRegex, "")

        val nowDate = Date().time

        // An event dated exactly now passes both the future and the past checks.
        if (period == periodFuture)
            return (numericDate.toLong() >= nowDate)
        if (period == periodPast)
            return (numericDate.toLong() <= nowDate)

        return false
    }

    override fun eventDataAt(position: Int): InboxMainEvent? {
        if (inSearchMode.value == true)
            // In search mode, a null queriedEvents or an out-of-range position yields null.
            queriedEvents?.let { if (position >= 0 && position < it.size) return it[position] }
        else
            if (position >= 0 && position < filteredEvents.size)
                return filteredEvents[position]
        return null
    }

    override fun eventCount(): Int {
        return if (inSearchMode.value == true)
            queriedEvents?.size ?: 0
        else
            filteredEvents.size
    }

    override fun onItemClicked(position: Int) {
        val event = eventDataAt(position)
        // Clicks on positions with no event are ignored.
        event?.let {
            selectedEvent.postValue(it)
        }
    }

    override fun getFilter(adapter: RecyclerView.Adapter<*>): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
                // Runs on the Filter's worker thread. The query is lowercased with the same locale
                // that checkContains uses.
                val charQuery = constraint.toString().toLowerCase(Locale.getDefault())
                val queryList = filterQueryText(charQuery)

                val filterResults = FilterResults()
                filterResults.values = queryList

                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Results that are not an ArrayList become an empty list.
                queriedEvents = if (results.values is ArrayList<*>)
                    (results.values as ArrayList<*>).filterIsInstance<InboxMainEvent>() as ArrayList<InboxMainEvent>
                else
                    arrayListOf()

                if (inSearchMode.value == true)
                    // The empty view appears only for a non-empty query with no matches, so an
                    // empty query never shows it.
                    showEmptyView.postValue(constraint.isNotEmpty() && queriedEvents.isNullOrEmpty())

                // Notifies the adapter passed to getFilter, not necessarily the stored one.
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun filterQueryText(queryText: String): ArrayList<InboxMainEvent> {
        val filteredEventsTemp = arrayListOf<InboxMainEvent>()
        // Searches only within filteredEvents, so the period and sport selections still apply, and
        // an empty query returns no results.
        if (queryText.isNotEmpty() && !filteredEvents.isNullOrEmpty()) {
            filteredEvents.forEach {
                if (it.sportName.checkContains(queryText)
                        || it.opponent.checkContains(queryText)
                        || it.eventSite.checkContains(queryText)
                        || it.eventFacility.checkContains(queryText)) {
                    filteredEventsTemp.add(it)
                }
            }
        }
        return filteredEventsTemp
    }

    /**
     * A null field never matches. The match is case-insensitive because the caller has already
     * lowercased the query.
     */
    private fun String?.checkContains(queryText: String): Boolean {
        this?.let {
            if (it.toLowerCase(Locale.getDefault()).contains(queryText))
                return true
        }
        return false
    }
}

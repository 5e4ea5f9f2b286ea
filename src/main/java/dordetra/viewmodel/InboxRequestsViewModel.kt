/*
 * Backs a comp ticket request inbox screen. It loads requests for one sporting event through
 * InboxGetRequestsUseCase and turns them into name-sorted TicketRequestEntity rows. It serves
 * those rows to TicketRequestListAdapter as its data source, search filter and click listener, and
 * sends bulk status changes through UpdateRequestsStatusUseCase. initialize must run before any
 * fetch or status update, and createAdapter before selection or filtering touches the adapter.
 * ticketRequests holds the displayed rows, inboxRequests holds the raw items for lookup by id, and
 * filteredRequests holds search hits while filtering is on; LiveData fields report loading,
 * results, empty state and selection to observers.
 */
package dordetra.viewmodel

import android.content.Context
import android.widget.Filter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.dordetra.adapters.TicketRequestListAdapter
import dordetra.ui.ButtonsConfig
import dordetra.ui.CompTicketActionFactory
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.CompTicketRequestType
import jumpforward.feature.dordetra.domain.models.CompTicketStatus
import jumpforward.feature.dordetra.domain.models.InboxGetRequestsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxMainEvent
import jumpforward.feature.dordetra.domain.models.InboxMainSport
import jumpforward.feature.dordetra.domain.models.InboxRequest
import jumpforward.feature.dordetra.domain.models.InboxRequestsData
import jumpforward.feature.dordetra.domain.models.TicketRequestEntity
import jumpforward.feature.dordetra.domain.models.UpdateRequestsStatusBody
import domain.InboxGetRequestsUseCase
import domain.UpdateRequestsStatusUseCase
import jumpforward.feature.dordetra.views.common.DordeTraButtonsGroupView
import jumpforward.foundation.network.data.BaseModels.FilterOption
import jumpforward.foundation.network.data.BaseModels.SuccessInfo
import kotlinx.coroutines.launch
import java.util.Locale

class InboxRequestsViewModel(private val context: Context,
                             private val fetchPendingRequests: InboxGetRequestsUseCase,
                             private val updateRequestsStatus: UpdateRequestsStatusUseCase) :
    ViewModel(),
    TicketRequestListAdapter.TicketRequestDataSource,
    TicketRequestListAdapter.SearchTextFilter,
    TicketRequestListAdapter.TicketRequestClickListener,
    DordeTraButtonsGroupView.OnActionButtonClickListener{

    companion object {
        const val NO_ID: Long = -1
    }

    /**
     * Stays null until the first successful response that carries data; bindData then overwrites
     * it on each later one.
     */
    var availableTicketTotal: Int? = null
    /**
     * The three filter fields are what refresh sends; a requestedSportId of -1 matches the value
     * of the all-sports option built in addSportOptions.
     */
    var statusFilter: Int = CompTicketStatus.Pending.ordinal
    var requestTypeFilter: Int = CompTicketRequestType.ALL.ordinal
    var requestedSportId: Long = -1

    private var sportingEventId: Long? = null
    private lateinit var adapter: TicketRequestListAdapter
    private val ticketRequests = ArrayList<TicketRequestEntity>()
    /**
     * Stays null until the first publishResults; setFiltering(false) empties it rather than
     * dropping it.
     */
    private var filteredRequests: ArrayList<TicketRequestEntity>? = null
    /**
     * Keeps the server order, while ticketRequests is sorted by name, so the two lists are matched
     * only by request id, never by position.
     */
    private val inboxRequests = ArrayList<InboxRequest>()
    var selectedEvent: InboxMainEvent? = null
    private lateinit var sessionHashKey: String
    private lateinit var allSports: ArrayList<InboxMainSport>

    var requestTypeOptions: MutableList<FilterOption> = mutableListOf()
    var statusOptions: MutableList<FilterOption> = mutableListOf()
    var sportOptions: MutableList<FilterOption> = mutableListOf()

    var loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var filteringLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var searchQueryLiveData: MutableLiveData<String> = MutableLiveData()
    var successInfoLiveData: MutableLiveData<SuccessInfo?> = MutableLiveData()
    var selectedEventLiveData: MutableLiveData<InboxMainEvent> = MutableLiveData()
    /**
     * Starts true so the empty state shows before the first load finishes.
     */
    var emptyStateLiveData: MutableLiveData<Boolean> = MutableLiveData(true)
    var selectionMode: MutableLiveData<Boolean> = MutableLiveData()
    var selectedCount: MutableLiveData<Int> = MutableLiveData()
    var updatingStatusLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var statusUpdateResult: MutableLiveData<SuccessInfo?> = MutableLiveData()
    var selectedRequest: MutableLiveData<InboxRequest> = MutableLiveData()
    var noResultsLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Request type and status options can be built at once; sport options wait for the first
     * response, because the sports come from its data.
     */
    init {
        filteringLiveData.postValue(false)
        loadFilterOptions()
    }

    private fun createOption(value: String, label: String?, selected: Boolean): FilterOption {
        val option = FilterOption()
        option.value = value
        option.label = label
        option.selected = selected
        return option
    }

    /**
     * Each option value is an enum ordinal as a string, so a selected value can be parsed back to
     * the Int that the filters and the action factory use; ALL starts selected.
     */
    private fun addRequestTypeOptions() {
        var option = createOption(CompTicketRequestType.ALL.ordinal.toString(),
            context.getString(R.string.comp_tickets_request_filter_all_guest), true)
        requestTypeOptions.add(option)
        option = createOption(CompTicketRequestType.PSA.ordinal.toString(),
            context.getString(R.string.comp_tickets_request_filter_psa), false)
        requestTypeOptions.add(option)
        option = createOption(CompTicketRequestType.HSCoach.ordinal.toString(),
            context.getString(R.string.comp_tickets_request_filter_coaches), false)
        requestTypeOptions.add(option)
        option = createOption(CompTicketRequestType.Special.ordinal.toString(),
            context.getString(R.string.comp_tickets_request_filter_special), false)
        requestTypeOptions.add(option)
    }

    /**
     * The guard builds sport options only from the first response that carries data; later
     * responses leave the list as it is.
     */
    private fun addSportOptions(sports: List<InboxMainSport>) {
        if (sportOptions.size > 0) {
            return
        }

        var option = createOption("-1",
            context.getString(R.string.comp_tickets_request_filter_all_request_sports), true)
        sportOptions.add(option)

        sports.forEach {
            option = createOption(it.sportId.toString(), it.sportFriendlyName, false)
            sportOptions.add(option)
        }
    }

    private fun loadFilterOptions() {
        addRequestTypeOptions()
        addStatusOptions()
    }

    /**
     * Pending starts selected to match the default of statusFilter.
     */
    private fun addStatusOptions() {
        var option = createOption(CompTicketStatus.ALL.ordinal.toString(),
            context.getString(R.string.comp_tickets_request_filter_all_status), false)
        statusOptions.add(option)
        option = createOption(CompTicketStatus.Pending.ordinal.toString(),
            context.getString(R.string.comp_tickets_request_filter_pending), true)
        statusOptions.add(option)
        option = createOption(CompTicketStatus.Accepted.ordinal.toString(),
            context.getString(R.string.comp_tickets_request_filter_accepted), false)
        statusOptions.add(option)
        option = createOption(CompTicketStatus.Rejected.ordinal.toString(),
            context.getString(R.string.comp_tickets_request_filter_rejected), false)
        statusOptions.add(option)
    }

    // Maps the server's request type id to the local enum; unknown ids become Other
    private fun toRequestType(typeId: Long?): CompTicketRequestType? {
        return when (typeId) {
            null -> null
            1L -> CompTicketRequestType.PSA
            2L -> CompTicketRequestType.HSCoach
            3L -> CompTicketRequestType.ClubCoach
            4L -> CompTicketRequestType.Special
            5L -> CompTicketRequestType.Other
            6L -> CompTicketRequestType.TwoYearCoach
            else ->
                CompTicketRequestType.Other
        }
    }

    /**
     * A null data leaves both lists untouched but still updates the empty flags from the current
     * rows; non-null data must carry availableTicketTotal and requestedSports or the !! calls
     * throw.
     */
    private fun bindData(data: InboxRequestsData?) {
        data?.let {
            availableTicketTotal = data.availableTicketTotal!!
            val sports = data.requestedSports!!
            addSportOptions(sports)

            if (ticketRequests.isNotEmpty())
                ticketRequests.clear()
            // Both lists are rebuilt from scratch on each response, so rows from an earlier filter
            // never linger.
            inboxRequests.clear()

            val requests = data.inboxData
            if (requests != null) {
                inboxRequests.addAll(requests)

                requests.forEach {
                    val ticketRequestEntity = TicketRequestEntity()
                    ticketRequestEntity.ticketRequestId = it.compTicketRequestId
                    // Blank or missing name parts are dropped before joining, e.g. first " Ana "
                    // and last null give "Ana", and both null give an empty name.
                    val requestName = listOfNotNull(it.firstName?.trim(), it.lastName?.trim()).joinToString(" ")
                    ticketRequestEntity.requestName = requestName

                    // requestInfo is set only when a grad year exists; it is the localized label,
                    // a space, and the year.
                    it.gradYear?.let {
                        val requestInfo = "${context.getString(R.string.comp_tickets_request_grad_year)} $it"
                        ticketRequestEntity.requestInfo = requestInfo
                    }
                    ticketRequestEntity.ticketQuantity = it.ticketCount
                    ticketRequestEntity.requestType = toRequestType(it.requestTypeId)

                    ticketRequests.add(ticketRequestEntity)
                }
            }

            // compareValues orders a null requestName before any name.
            if (ticketRequests.size > 1)
                ticketRequests.sortWith(RequestNameComparator())
        }

        // Both flags come from the unfiltered rows; publishResults adjusts noResults afterwards
        // while a search is active.
        emptyStateLiveData.value = ticketRequests.isEmpty()
        noResultsLiveData.value = ticketRequests.isEmpty()
    }

    /**
     * Ignored in selection mode, so a tap there only toggles selection; first throws if the id is
     * absent from inboxRequests.
     */
    override fun onCancel(requestId: Long) {
        if (selectionMode.value == true)
            return

        val inboxRequest: InboxRequest = inboxRequests.first { it.compTicketRequestId == requestId }
        selectedRequest.value = inboxRequest
    }

    /**
     * filteringLiveData changes via postValue, so its value updates later on the main thread,
     * while noResults is set right away; entering a search hides no-results until publishResults
     * decides.
     */
    fun setFiltering(filtering: Boolean) {
        filteringLiveData.postValue(filtering)
        if (filtering) {
            noResultsLiveData.value = false
        } else {
            noResultsLiveData.value = ticketRequests.isEmpty()
            if (filteredRequests != null) {
                filteredRequests!!.clear()
            }
        }
    }

    override fun getQuery(): String? {
        return searchQueryLiveData.value
    }

    /**
     * Uses the first selected status option, and first throws if none is selected; its value is
     * parsed as the status ordinal for the action factory.
     */
    fun buildSelectedStatus(): ButtonsConfig {
        val actionFactory = CompTicketActionFactory(context)
        val selectedOption = statusOptions.first { x -> x.selected }
        return actionFactory.getActionsForStatus(selectedOption.value.toInt())
    }

    /**
     * Sets the count directly instead of scanning, since every row now has the same flag.
     */
    fun selectAll(selectAll: Boolean) {
        ticketRequests.forEach { it.selected = selectAll}

        if (selectAll)
            selectedCount.value = ticketRequests.size
        else
            selectedCount.value = 0

        adapter.notifyDataSetChanged()
    }

    /**
     * The loading flag is set before the coroutine starts; the body needs initialize to have run,
     * and a sport with a null id is sent as -1.
     */
    fun fetchInboxRequests(requestType: Int, status: Int, requestedSportId: Long) {
        loadingLiveData.value = true
        viewModelScope.launch {
            val param = InboxGetRequestsRequestBody()
            param.sessionHashKey = sessionHashKey
            param.sportIds = allSports.map { it.sportId ?: -1L }
            param.requestType = requestType
            param.sportingEventId = sportingEventId
            param.requestedSportId = requestedSportId
            param.status = status

            val response = fetchPendingRequests.getInboxRequests(param)
            // A null response leaves the rows as they were and reports null success info.
            if (response == null) {
                successInfoLiveData.value = null
                loadingLiveData.value = false
            } else {
                loadingLiveData.value = false
                // The list is rebound before successInfoLiveData changes, so observers reacting to
                // success already see the new rows.
                if (response.successInfo?.success == true)
                    bindData(response.data)

                successInfoLiveData.value = response.successInfo
                selectedEventLiveData.value = selectedEvent
            }
        }
    }

    /**
     * Records the last status sent by onActionButtonClick so observers can read it after the
     * update result arrives.
     */
    var selectedStatus: Int? = null

    /**
     * Sends the ids of all rows whose selected flag is set, from the full list and not the search
     * hits; each selected row needs a non-null ticketRequestId.
     */
    override fun onActionButtonClick(status: Int) {
        selectedStatus = status

        updatingStatusLiveData.value = true
        viewModelScope.launch {
            val param = UpdateRequestsStatusBody()
            param.sessionHashKey = sessionHashKey
            param.sportingEventId = sportingEventId
            param.sportId = selectedEvent?.sportId
            param.status = status

            val requestIds  = ArrayList<Long>()
            ticketRequests.forEach {
                if (it.selected)
                    requestIds.add(it.ticketRequestId!!)
            }

            param.dordeTraRequestIds = requestIds
            val response = updateRequestsStatus.updateRequestsStatus(param)
            if (response == null) {
                updatingStatusLiveData.value = false
                statusUpdateResult.value = null
            }
            else {
                updatingStatusLiveData.value = false
                statusUpdateResult.value = response.successInfo
            }
        }
    }

    /**
     * Orders rows by requestName with compareValues.
     */
    class RequestNameComparator: Comparator<TicketRequestEntity> {
        override fun compare(
            o1: TicketRequestEntity,
            o2: TicketRequestEntity,
        ) = compareValues(o1.requestName, o2.requestName)
    }

    /**
     * While filtering, the count is the number of search hits, and 0 before the first result is
     * published.
     */
    override fun getCount(): Int {
        return if (filteringLiveData.value == true) {
            filteredRequests?.size ?: 0
        } else {
            ticketRequests.size
        }
    }

    /**
     * Returns null once i is past the end of the full list.
     */
    override fun getEntity(i: Int): TicketRequestEntity? {
        if (filteringLiveData.value == true && filteredRequests != null && i < filteredRequests!!.size)
            return filteredRequests!![i]

        return if (i < ticketRequests.size) {
            ticketRequests[i]
        } else {
            null
        }
    }

    /**
     * Android's Filter runs performFiltering off the main thread and publishResults on it.
     */
    override fun getFilter(adapter: RecyclerView.Adapter<*>): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                // Matching is a case-insensitive substring test on requestName in the default
                // locale, e.g. "an" matches "Ana Lee" and "Dan Roe"; an empty query gives an empty
                // result list.
                val seq = constraint.toString().lowercase(Locale.getDefault())
                val filterResults = FilterResults()
                val values = ArrayList<TicketRequestEntity>()
                if (seq.isNotEmpty()) {
                    if (ticketRequests.isNotEmpty()) {
                        ticketRequests.forEach {
                            if (it.requestName?.lowercase(Locale.getDefault())?.contains(seq) == true)
                                values.add(it)
                        }
                    }
                    filterResults.values = values
                } else {
                    filterResults.values = values
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Copies only the ticket request entries of the filter result into a new list
                filteredRequests = if (results.values is ArrayList<*>)
                    (results.values as ArrayList<*>).filterIsInstanceTo(ArrayList<TicketRequestEntity>())
                else
                    null
                // No-results is only changed during a search, and an empty query never shows it.
                if (filteringLiveData.value == true) {
                    noResultsLiveData.value = if (constraint.isNotEmpty())
                        filteredRequests == null || filteredRequests!!.isEmpty()
                    else
                        false
                }
                // Notifies the adapter passed to getFilter, not the field set by createAdapter.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The same instance is passed as the adapter's data source, filter and click listener, and the
     * reference is kept for selection updates.
     */
    fun createAdapter(): TicketRequestListAdapter {
        adapter = TicketRequestListAdapter(context, this, this, this)
        return adapter
    }

    /**
     * Must run before fetchInboxRequests, refresh or onActionButtonClick, which read these
     * lateinit fields.
     */
    fun initialize(sessionHashKey: String, allSports: ArrayList<InboxMainSport>, sportingEventId: Long) {
        this.sessionHashKey = sessionHashKey
        this.allSports = allSports
        this.sportingEventId = sportingEventId
    }

    /**
     * Throws if filteringLiveData has no value yet.
     */
    override fun isFiltering(): Boolean {
        return filteringLiveData.value!!
    }

    /**
     * Leaves selection mode and shows the empty state until the new response is bound; a
     * successful load rebuilds the rows with cleared selection flags.
     */
    fun refresh() {
        selectionMode.value = false
        emptyStateLiveData.value = true
        fetchInboxRequests(requestTypeFilter, statusFilter, requestedSportId)
    }

    /**
     * Selection is ignored during a search; the first tap turns selection mode on, and the count
     * is recomputed by scanning all rows.
     */
    override fun onSelect(requestId: Long) {
        if (isFiltering())
            return

        if (selectionMode.value != true) {
            selectionMode.value = true
        }

        val ticketRequest = ticketRequests.first { it.ticketRequestId == requestId }
        ticketRequest.selected = !ticketRequest.selected
        adapter.notifyDataSetChanged()
        selectedCount.value = ticketRequests.count { x -> x.selected }
    }
}

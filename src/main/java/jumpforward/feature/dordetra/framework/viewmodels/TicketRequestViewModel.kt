/*
 * Backs a screen that lists ticket requests for one sporting event. It loads requests through
 * FetchPendingRequests, turns each InboxRequest into a TicketRequestEntity sorted by name, and
 * hands them to TicketRequestListAdapter through the data-source, filter and click interfaces it
 * implements. Results and screen state go out through MutableLiveData fields that the view
 * observes. initRequestParameters must run before fetchRequests or onButtonClicked, because both
 * read the lateinit session key and sports list. getTicketRequestListAdapter must run before
 * onItemSelected or updateAllSelection, because both notify the stored adapter, and
 * onButtonClicked sends the ids of the selected rows to UpdateRequestsStatus.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import android.content.Context
import android.widget.Filter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.interactors.FetchPendingRequests
import jumpforward.feature.dordetra.domain.interactors.UpdateRequestsStatus
import jumpforward.feature.dordetra.domain.models.CompTicketRequestType
import jumpforward.feature.dordetra.domain.models.CompTicketStatus
import jumpforward.feature.dordetra.domain.models.InboxGetRequestsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxMainEvent
import jumpforward.feature.dordetra.domain.models.InboxMainSport
import jumpforward.feature.dordetra.domain.models.InboxRequest
import jumpforward.feature.dordetra.domain.models.InboxRequestsData
import jumpforward.feature.dordetra.domain.models.TicketRequestEntity
import jumpforward.feature.dordetra.domain.models.UpdateRequestsStatusBody
import jumpforward.feature.dordetra.framework.adapters.TicketRequestListAdapter
import jumpforward.feature.dordetra.views.common.ButtonsGroupConfig
import jumpforward.feature.dordetra.views.common.DordeTraButtonsGroupCreator
import jumpforward.feature.dordetra.views.common.DordeTraButtonsGroupView
import jumpforward.foundation.network.data.BaseModels.SelectItemModel
import jumpforward.foundation.network.data.BaseModels.SuccessInfoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The context is used to look up filter and label strings and to build the adapter and the
 * button-group creator.
 */
class TicketRequestViewModel (private val context: Context,
                              private val fetchPendingRequests: FetchPendingRequests,
                              private val updateRequestsStatus: UpdateRequestsStatus)
    : ViewModel(),
    TicketRequestListAdapter.DataSource,
    TicketRequestListAdapter.TextFilter,
    TicketRequestListAdapter.ItemClickListener,
    DordeTraButtonsGroupView.OnClickListener
{
    // Assigned only by getTicketRequestListAdapter; reading it before then throws
    // UninitializedPropertyAccessException.
    private lateinit var adapter: TicketRequestListAdapter
    private lateinit var sessionHashKey: String
    private lateinit var allSports: ArrayList<InboxMainSport>
    private var eventId: Long? = null
    // Rows shown outside search mode, and the only list that selection and status updates read.
    private var allRequests = ArrayList<TicketRequestEntity>()
    // Raw server items kept so that onItemClicked can post the full InboxRequest for a tapped row.
    private var allInboxRequests = ArrayList<InboxRequest>()
    // Search hits, written by publishResults and read only while inSearchMode is true; null until
    // the first filter pass.
    private var filteredTicketRequests: ArrayList<TicketRequestEntity>? = null
    // Taken from each successful response by processRequestData.
    var availableTicketTotal: Int? = null

    // The defaults match the preselected filter entries: Pending status, all guest types and all
    // sports; refreshList passes these three values to fetchRequests.
    var currentRequestStatus: Int = CompTicketStatus.Pending.ordinal
    var currentRequestType: Int = CompTicketRequestType.ALL.ordinal
    var currentRequestSport: Long = ALL_SPORTS_ID

    var guestTypeList = mutableListOf<SelectItemModel>()
    var statusList = mutableListOf<SelectItemModel>()
    var sportList = mutableListOf<SelectItemModel>()

    // Holds the last action value passed to onButtonClicked.
    var requestsStatus: Int? = null

    var isLoading: MutableLiveData<Boolean> = MutableLiveData()
    var inSearchMode: MutableLiveData<Boolean> = MutableLiveData()
    var queryText: MutableLiveData<String> = MutableLiveData()
    var onFetchFinished: MutableLiveData<SuccessInfoModel> = MutableLiveData()
    var selectedEvent: InboxMainEvent? = null
    var eventDetail: MutableLiveData<InboxMainEvent> = MutableLiveData()
    // Starts true so the multi-select controls stay hidden until a fetch produces at least one
    // row.
    var hideMultiSelectMode: MutableLiveData<Boolean> = MutableLiveData(true)
    var inMultiSelectMode: MutableLiveData<Boolean> = MutableLiveData()
    var selectedCount: MutableLiveData<Int> = MutableLiveData()
    var inProgress: MutableLiveData<Boolean> = MutableLiveData()
    var onUpdateStatusFinished: MutableLiveData<SuccessInfoModel> = MutableLiveData()
    var selectedRequest: MutableLiveData<InboxRequest> = MutableLiveData()
    var showEmptyView: MutableLiveData<Boolean> = MutableLiveData()

    // inSearchMode must be non-null before inSearchMode() is called, because that method unwraps
    // it with !!.
    init {
        inSearchMode.value = false
        setupFilterData()
    }

    fun initRequestParameters(
        sessionHashKey: String,
        allSports: ArrayList<InboxMainSport>,
        eventId: Long)
    {
        this.sessionHashKey = sessionHashKey
        this.allSports = allSports
        this.eventId = eventId
    }

    // setValue on inSearchMode requires the main thread. Entering search hides the empty view so a
    // blank query does not show it. Leaving search shows the empty view based on the full list and
    // clears the hits.
    fun setSearchMode(enable: Boolean) {
        inSearchMode.value = enable
        if (enable) {
            showEmptyView.postValue(false)
        } else {
            showEmptyView.postValue(allRequests.isEmpty())
            filteredTicketRequests?.clear()
        }
    }

    // Builds a new adapter on each call and replaces the stored one; this object serves as the
    // adapter's data source, text filter and click listener.
    fun getTicketRequestListAdapter(): TicketRequestListAdapter {
        adapter = TicketRequestListAdapter(context, this, this, this)
        return adapter
    }

    private fun setupFilterData() {
        createGuestFilterData()
        createStatusFilterData()
    }

    // Each value is the enum ordinal as text, and only the all-guests entry starts selected, which
    // matches currentRequestType.
    private fun createGuestFilterData() {
        val allModel = createFilterData(
            CompTicketRequestType.ALL.ordinal.toString(),
            context.getString(R.string.comp_tickets_request_filter_all_guest),
            true
        )
        guestTypeList.add(allModel)

        val psaModel = createFilterData(
            CompTicketRequestType.PSA.ordinal.toString(),
            context.getString(R.string.comp_tickets_request_filter_psa),
            false
        )
        guestTypeList.add(psaModel)

        val hsCoachesModel = createFilterData(
            CompTicketRequestType.HSCoach.ordinal.toString(),
            context.getString(R.string.comp_tickets_request_filter_coaches),
            false
        )
        guestTypeList.add(hsCoachesModel)

        val specialModel = createFilterData(
            CompTicketRequestType.Special.ordinal.toString(),
            context.getString(R.string.comp_tickets_request_filter_special),
            false
        )
        guestTypeList.add(specialModel)
    }

    // Pending starts selected, which matches currentRequestStatus. createOperationButtonsGroup
    // reads whichever entry is selected.
    private fun createStatusFilterData() {
        val allModel = createFilterData(
            CompTicketStatus.ALL.ordinal.toString(),
            context.getString(R.string.comp_tickets_request_filter_all_status),
            false
        )
        statusList.add(allModel)

        val pendingModel = createFilterData(
            CompTicketStatus.Pending.ordinal.toString(),
            context.getString(R.string.comp_tickets_request_filter_pending),
            true
        )
        statusList.add(pendingModel)

        val acceptedModel = createFilterData(
            CompTicketStatus.Accepted.ordinal.toString(),
            context.getString(R.string.comp_tickets_request_filter_accepted),
            false
        )
        statusList.add(acceptedModel)

        val rejectedModel = createFilterData(
            CompTicketStatus.Rejected.ordinal.toString(),
            context.getString(R.string.comp_tickets_request_filter_rejected),
            false
        )
        statusList.add(rejectedModel)
    }

    // Built only once, so later fetches keep the sports from the first response that had data. The
    // "-1" value is ALL_SPORTS_ID as text.
    private fun createSportFilterData(requestedSports: List<InboxMainSport>) {
        if (sportList.isNotEmpty()) {
            return
        }
        
        val allModel = createFilterData(
            "-1",
            context.getString(R.string.comp_tickets_request_filter_all_request_sports),
            true
        )
        sportList.add(allModel)

        for (sport in requestedSports) {
            val model = createFilterData(
                sport.sportId.toString(),
                sport.sportFriendlyName,
                false
            )
            sportList.add(model)
        }
    }

    private fun createFilterData(
        value: String,
        description: String?,
        selected: Boolean): SelectItemModel
    {
        val model = SelectItemModel()
        model.value = value
        model.description = description
        model.selected = selected

        return model
    }

    // Posts isLoading, then builds the request body and calls the interactor inside
    // GlobalScope.launch. A null response posts null to onFetchFinished. Otherwise the lists are
    // rebuilt only when successInfo.isSuccess is true, and successInfo is posted either way.
    fun fetchRequests(requestType: Int, requestStatus: Int, requestSport: Long) {
        isLoading.postValue(true)
        GlobalScope.launch {
            val body = InboxGetRequestsRequestBody()
            body.sessionHashKey = sessionHashKey
            // A null sportId becomes ALL_SPORTS_ID, so the lambda never yields null and each sport
            // contributes one id.
            body.sportIds = allSports.mapNotNull { it.sportId ?: ALL_SPORTS_ID }
            body.requestType = requestType
            body.sportingEventId = eventId
            body.requestedSportId = requestSport
            body.status = requestStatus

            val response = fetchPendingRequests(body)
            if (response == null) {
                onFetchFinished.postValue(null)
                isLoading.postValue(false)
            } else {
                isLoading.postValue(false)
                val successInfo = response.successInfo
                successInfo?.let {
                    if (it.isSuccess == true) {
                        // The lists are replaced on the main thread, the same thread RecyclerView
                        // uses to call requestDataAt and requestCount.
                        withContext(Dispatchers.Main) {
                            processRequestData(response.data)
                        }
                    }
                }
                onFetchFinished.postValue(successInfo)
                // selectedEvent is set from outside; it is echoed after every non-null response,
                // successful or not.
                eventDetail.postValue(selectedEvent)
            }
        }
    }

    // When data is present, it must carry availableTicketTotal and requestedSports, or the !!
    // calls throw. When data is null, the lists stay as they were, but both visibility flags are
    // still posted from the current list.
    private fun processRequestData(data: InboxRequestsData?) {
        data?.let {
            availableTicketTotal = it.availableTicketTotal!!
            val requestSports = it.requestedSports!!
            createSportFilterData(requestSports)

            // Fresh lists, so a search filter or status update still reading the old ones never
            // sees them change.
            allRequests = ArrayList()
            allInboxRequests = ArrayList()
            it.inboxData?.let { requests ->
                allInboxRequests.addAll(requests)

                if (requests.isNotEmpty()) {
                    for (request in requests) {
                        val requestItem = TicketRequestEntity()
                        requestItem.ticketRequestId = request.compTicketRequestId
                        // Trimmed first and last names, those present, joined by one space; sorting
                        // and search both use this text.
                        requestItem.requestName = listOfNotNull(request.firstName?.trim(), request.lastName?.trim()).joinToString(" ")
                        // requestInfo stays unset when the request has no gradYear.
                        if (request.gradYear != null) {
                            requestItem.requestInfo = "${context.getString(R.string.comp_tickets_request_grad_year)} ${request.gradYear}"
                        }
                        requestItem.ticketQuantity = request.ticketCount
                        // The numeric type id is mapped to the enum by getRequestType.
                        requestItem.requestType = getRequestType(request.requestTypeId)

                        allRequests.add(requestItem)
                    }
                }
            }

            // Ordinary String order is case-sensitive, so "bob" sorts after "Zed".
            if (allRequests.size > 1) {
                allRequests.sortBy { it.requestName }
            }
        }

        // Hides the multi-select controls when there are no rows, so nothing can be selected.
        hideMultiSelectMode.postValue(allRequests.isEmpty())

        showEmptyView.postValue(allRequests.isEmpty())
    }

    // Ids 1 to 6 map to the listed types, and any other id, such as 7, maps to Other. Only a null
    // id returns null.
    private fun getRequestType(typeId: Long?): CompTicketRequestType? {
        typeId?.let {
            return when (typeId) {
                1L -> CompTicketRequestType.PSA
                2L -> CompTicketRequestType.HSCoach
                3L -> CompTicketRequestType.ClubCoach
                4L -> CompTicketRequestType.Special
                5L -> CompTicketRequestType.Other
                6L -> CompTicketRequestType.TwoYearCoach
                else -> {
                    CompTicketRequestType.Other
                }
            }
        }

        return null
    }

    // In search mode, a position inside the hits returns that hit. A position past the hits falls
    // through to allRequests at the same index, and a position past allRequests returns null.
    override fun requestDataAt(position: Int): TicketRequestEntity? {
        if (inSearchMode.value == true) {
            if (filteredTicketRequests != null && position < filteredTicketRequests!!.size)
                return filteredTicketRequests!![position]
        }

        if (position >= allRequests.size) {
            return null
        }

        return allRequests[position]
    }

    // In search mode this is 0 until publishResults has produced a list.
    override fun requestCount(): Int {
        if (inSearchMode.value == true) {
            return filteredTicketRequests?.size ?: 0
        }

        return allRequests.size
    }

    // Matching is a case-insensitive substring test on requestName in the default locale, so "an"
    // matches both "Ann Lee" and "Dan Roe". An empty query gives an empty hit list, not the full
    // list.
    override fun getFilter(adapter: RecyclerView.Adapter<*>): Filter {
        return object: Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val query = constraint.toString().toLowerCase(Locale.getDefault())
                val results = FilterResults()
                val resultSet = arrayListOf<TicketRequestEntity>()

                if (query.isNotEmpty()) {
                    if (allRequests.isNotEmpty()) {
                        for (request in allRequests) {
                            if (request.requestName?.toLowerCase(Locale.getDefault())?.contains(query) == true) {
                                resultSet.add(request)
                            }
                        }
                    }

                    results.values = resultSet
                } else {
                    results.values = resultSet
                }

                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Copies the hits into a new typed list. Any result that is not an ArrayList
                // leaves filteredTicketRequests null.
                filteredTicketRequests = if (results.values is ArrayList<*>) {
                    ArrayList((results.values as ArrayList<*>).filterIsInstance<TicketRequestEntity>())
                } else {
                    null
                }

                if (inSearchMode.value == true) {
                    // The empty view appears only for a non-empty query with no hits. A blank
                    // query leaves the empty view hidden, even though the hit list is empty.
                    val hasNoResults = constraint.isNotEmpty() && filteredTicketRequests.isNullOrEmpty()
                    showEmptyView.postValue(hasNoResults)
                }

                // Notifies the adapter passed into getFilter, not the stored field.
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun inSearchMode(): Boolean {
        // The init block sets the value to false, so the !! does not throw unless the field is
        // later set to null.
        return inSearchMode.value!!
    }

    override fun getQueryText(): String? {
        return queryText.value
    }

    // Taps are ignored while multi-select is on. first throws NoSuchElementException if the id is
    // not in allInboxRequests.
    override fun onItemClicked(ticketRequestId: Long) {
        if (inMultiSelectMode.value == true) {
            return
        }

        val request = allInboxRequests.first { it.compTicketRequestId == ticketRequestId }
        selectedRequest.postValue(request)
    }

    // Ignored in search mode. Otherwise it turns on multi-select, flips the row's flag and
    // recounts all flags, so with two rows selected, toggling one of them posts 1.
    override fun onItemSelected(ticketRequestId: Long) {
        if (inSearchMode()) {
            return
        }

        if (inMultiSelectMode.value != true) {
            inMultiSelectMode.postValue(true)
        }

        val selectedItem = allRequests.first { it.ticketRequestId == ticketRequestId }
        selectedItem.selected = !selectedItem.selected
        adapter.notifyDataSetChanged()

        selectedCount.postValue(allRequests.count { it.selected })
    }

    // The posted count is the full list size or 0, which matches the flags just set on every row.
    fun updateAllSelection(selected: Boolean) {
        allRequests.forEach { it.selected = selected }

        if (selected) {
            selectedCount.postValue(allRequests.size)
        } else {
            selectedCount.postValue(0)
        }

        adapter.notifyDataSetChanged()
    }

    fun createOperationButtonsGroup(): ButtonsGroupConfig {
        val buttonsGroupCreator = DordeTraButtonsGroupCreator(context)
        // The selected status ordinal decides which buttons are built. first throws if no status
        // entry is selected, and the !! throws if an entry's selected is null.
        val action = statusList.first { it.selected!! }.value.toInt()

        return buttonsGroupCreator.createRequestStatusButtonsGroup(action)
    }

    // Sends the action as the new status for every selected id, in list order. Selection flags are
    // left as they are, and the list is not refetched here.
    override fun onButtonClicked(action: Int) {
        requestsStatus = action
        inProgress.postValue(true)

        GlobalScope.launch {
            val body = UpdateRequestsStatusBody()
            body.sessionHashKey = sessionHashKey
            body.sportingEventId = eventId
            body.sportId = selectedEvent?.sportId
            body.status = action

            val requestList = arrayListOf<Long>()
            allRequests.forEach {
                if  (it.selected) {
                    // Each selected row must have a ticketRequestId, or the !! throws.
                    requestList.add(it.ticketRequestId!!)
                }
            }
            body.dordeTraRequestIds = requestList

            val response = updateRequestsStatus(body)
            if (response == null) {
                inProgress.postValue(false)
                onUpdateStatusFinished.postValue(null)
            } else {
                inProgress.postValue(false)
                val successInfo = response.successInfo
                onUpdateStatusFinished.postValue(successInfo)
            }
        }
    }

    // Leaves multi-select and refetches with the stored filters. processRequestData builds new
    // entities, so every selection flag is dropped.
    fun refreshList() {
        inMultiSelectMode.postValue(false)
        hideMultiSelectMode.postValue(true)
        fetchRequests(currentRequestType, currentRequestStatus, currentRequestSport)
    }

    companion object {
        /**
         * Means "all sports": it fills in null sport ids in fetchRequests and matches the "-1"
         * value of the first sport filter entry.
         */
        const val ALL_SPORTS_ID = -1L
    }
}

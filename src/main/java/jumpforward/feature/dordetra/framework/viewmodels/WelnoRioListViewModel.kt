/*
 * Keeps a flat list of users with their guests, built page by page from FetchGuestPersons replies,
 * and serves it to WelnoRioListAdapter as its data source and click listener. The filter option
 * lists are built at construction. performFetch or performFilterAction then load a page and the
 * matched-guest summary, and onLoadMore asks for the next page. getWelnoRioListAdapter must run
 * before any reply or selection change, because those call notifyDataSetChanged on the lateinit
 * adapter. Results reach the screen through the LiveData fields, and a generation counter discards
 * replies to requests made before the last filter reset.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import active.jfapplicationdata.GlobalAppData

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import jumpforward.feature.dordetra.domain.interactors.FetchGuestPersons
import jumpforward.feature.dordetra.domain.interactors.FetchMatchedGuestsSummary
import jumpforward.feature.dordetra.domain.interactors.ReviewGuest
import jumpforward.feature.dordetra.domain.interactors.SetApproval
import jumpforward.feature.dordetra.domain.models.GuestItem
import jumpforward.feature.dordetra.domain.models.GuestPerson
import jumpforward.feature.dordetra.domain.models.WelnoRioListFilter
import jumpforward.feature.dordetra.domain.models.ListItem
import jumpforward.feature.dordetra.domain.models.MatchedGuestsSummary
import jumpforward.feature.dordetra.domain.models.ReviewGuestInfoActionResponse
import jumpforward.feature.dordetra.domain.models.ReviewStatus
import jumpforward.feature.dordetra.domain.models.UserItem
import jumpforward.feature.dordetra.framework.adapters.WelnoRioListAdapter
import jumpforward.feature.dordetra.views.common.ButtonsGroupConfig
import jumpforward.feature.dordetra.views.common.DordeTraButtonsGroupCreator
import jumpforward.feature.dordetra.views.common.DordeTraButtonsGroupView
import jumpforward.feature.dordetra.views.welnorio.WelnoRioListView
import jumpforward.foundation.network.data.BaseModels.SelectItemModel
import jumpforward.foundation.network.data.BaseModels.SuccessInfoModel

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * isGuestsNeedToBeApproved picks the status codes used for filtering and decides whether a
 * positive action button calls setApproval or reviewGuest.
 */
class WelnoRioListViewModel(
    private val context: Context,
    private val fetchMatchedSummary: FetchMatchedGuestsSummary,
    private val fetchGuestPersons: FetchGuestPersons,
    private val setApproval: SetApproval,
    private val reviewGuest: ReviewGuest,
    private val isGuestsNeedToBeApproved: Boolean,
) : ViewModel(), WelnoRioListAdapter.DataSource,
    WelnoRioListAdapter.ItemClickListener, DordeTraButtonsGroupView.OnActionButtonClickListener,
    WelnoRioListView.LoadMoreListener {

    companion object {
        /**
         * Rows requested per page. A page counts as full, so load-more stays on, when it yields at
         * least this many list rows, headers included. For example, 40 users with 70 guests give
         * 110 rows, so more is available.
         */
        private const val PAGE_SIZE = 100L
    }

    /**
     * Flat list in which each UserItem header is followed by its GuestItems; the last guest of
     * each group carries isLastItemInGroup.
     */
    private lateinit var listItems: ArrayList<ListItem>
    var matchedGuestsSummary: MatchedGuestsSummary? = null
    var userAction: Int? = null
    /**
     * onLoadMore clears this before it requests a page. processGuestPersonData or restorePaging
     * sets it again.
     */
    private var loadMoreAvailable = true
    private var currentPage = 1L
    /**
     * resetStatus bumps this counter. Each fetch captures the value and drops its reply if the
     * counter has changed since.
     */
    private var fetchGeneration = 0
    /**
     * Read once at construction, so every request from this instance uses the same key.
     */
    private var sessionHashKey = GlobalAppData.getSessionHashKey()
    private lateinit var adapter: WelnoRioListAdapter

    var userTypeList = mutableListOf<SelectItemModel>()
    var statusList = mutableListOf<SelectItemModel>()
    var sportList = mutableListOf<SelectItemModel>()
    var currentFilter = WelnoRioListFilter()
    var isLoading = MutableLiveData<Boolean>()
    var inSearchMode = MutableLiveData<Boolean>()
    var onFetchFinished = MutableLiveData<SuccessInfoModel>()
    /**
     * Starts true, so the multi-select controls stay hidden until a fetch produces rows.
     */
    var hideMultiSelectMode = MutableLiveData(true)
    var inMultiSelectMode = MutableLiveData<Boolean>()
    var selectedCount = MutableLiveData<Int>()
    var watchlistCount = MutableLiveData<Int>()
    var selectedGuest = MutableLiveData<ListItem>()
    var showEmptyView = MutableLiveData<Boolean>()
    var inProgress = MutableLiveData<Boolean>()
    var onUpdateReviewStatusFinished = MutableLiveData<SuccessInfoModel>()

    /**
     * Keys are the status codes stored in the filter. Both maps use "4" for all statuses and "3"
     * for denied.
     */
    private val reviewStatusMap = mapOf(
        "4" to "All status",
        "5" to "Pending",
        "6" to "Reviewed",
        "3" to "Denied",
    )
    private val approvalStatusMap = mapOf(
        "4" to "All status",
        "1" to "Pending",
        "2" to "Approved",
        "3" to "Denied",
    )
    /**
     * Evaluated on each access, so the default status from initData and the entries of statusList
     * come from the same map.
     */
    private val statusMap: Map<String, String>
        get() {
            return if (isGuestsNeedToBeApproved) approvalStatusMap else reviewStatusMap
        }
    /**
     * Keys become userTypeList values, placed after the "All users" entry with value "0".
     */
    private val usersTypeMap = mapOf(
        "16" to "Student-Athlete",
        "1024" to "Academic Services User",
        "8200" to "Admissions Office",
        "8203" to "Athletic Communications",
        "8192" to "Athletics Administrator",
        "8199" to "Biz Dev User",
        "2048" to "Business Office",
        "8" to "Coach",
        "512" to "Comp Ticket Person",
        "4" to "Compliance Office",
        "2" to "Compliance Office Admin",
        "8205" to "Elevation User",
        "8196" to "Equipment User",
        "8197" to "Facilities User",
        "8193" to "Faculty Athletic Representative",
        "8202" to "Financial Aid",
        "8198" to "Marketing User",
        "8204" to "Registrar",
        "8194" to "Sports Medicine User",
        "8195" to "Strength & Conditioning Coach",
        "4096" to "Student Manager"
    )

    /**
     * Both steps run at construction, so the list, the default pending status and all option lists
     * exist before the first fetch.
     */
    init {
        initData()
        setupFilterData()
    }

    private fun initData() {
        listItems = arrayListOf()
        // Takes the key whose text contains "Pending": "5" in review mode and "1" in approval
        // mode. If no text matched, the key would be null.
        currentFilter.approvalStatus = statusMap.filter { it.value.contains("Pending") }.keys.firstOrNull()
    }

    private fun setupFilterData() {
        createUsersFilterData()
        createStatusFilterData()
        createSportFilterData()
    }

    private fun createUsersFilterData() {
        // add default selection
        userTypeList.add(
            createFilterData(
                value = "0",
                description = "All users",
                isSelected = true,
            )
        )
        // mapOf keeps insertion order, so the options appear in the order written above.
        usersTypeMap.forEach {
            userTypeList.add(
                createFilterData(
                    value = it.key,
                    description = it.value,
                    isSelected = false,
                )
            )
        }
    }

    private fun createStatusFilterData() {
        // Only the "Pending" entry starts selected, matching the default approvalStatus set in
        // initData.
        statusMap.forEach {
            statusList.add(
                createFilterData(
                    value = it.key,
                    description = it.value,
                    isSelected = it.value.contains("Pending"),
                )
            )
        }
    }

    private fun createSportFilterData() {
        // add default selection
        sportList.add(
            createFilterData(
                value = "0",
                description = "All sports",
                isSelected = true,
            )
        )
        // Sport ids become string values, alongside the "0" entry for all sports.
        GlobalAppData.getSports().forEach {
            sportList.add(
                createFilterData(
                    value = it.sportId.toString(),
                    description = it.sportName,
                    isSelected = false,
                )
            )
        }
    }

    private fun createFilterData(
        value: String,
        description: String,
        isSelected: Boolean,
    ): SelectItemModel {
        return SelectItemModel().apply {
            this.value = value
            this.description = description
            this.selected = isSelected
        }
    }

    /**
     * Each call builds a new adapter and replaces the stored one, so later refresh calls reach
     * only the most recent adapter.
     */
    internal fun getWelnoRioListAdapter(): WelnoRioListAdapter {
        adapter = WelnoRioListAdapter(
            context = context,
            dataSource = this,
            itemClickListener = this,
        )
        return adapter
    }

    /**
     * The request runs on GlobalScope, and the reply is handled in a MainScope coroutine that
     * first checks it still belongs to the current generation.
     */
    private fun fetchGuestPersonsList(page: Long, pageSize: Long, filter: WelnoRioListFilter) {
        val generation = fetchGeneration
        GlobalScope.launch {
            val response = fetchGuestPersons(
                sessionHashKey = sessionHashKey,
                page = page,
                pageSize = pageSize,
                filter = filter,
            )
            MainScope().launch {
                // A reply to a request made before resetStatus is ignored, so it cannot land in
                // the cleared list.
                if (generation != fetchGeneration) return@launch
                // With no reply, observers get null and paging is rolled back so the same page can
                // be requested again.
                if (response == null) {
                    onFetchFinished.postValue(null)
                    isLoading.postValue(false)
                    restorePaging(page)
                } else {
                    // A failed reply leaves listItems unchanged and rolls back paging like a
                    // missing reply.
                    if (response.successInfo?.isSuccess == true){
                        processGuestPersonData(response.data)
                    } else {
                        restorePaging(page)
                    }
                    isLoading.postValue(false)
                    onFetchFinished.postValue(response.successInfo)
                    // Computed after the merge, so it reflects the combined list rather than just
                    // this page.
                    showEmptyView.postValue(listItems.size == 0)
                    MainScope().launch {
                        adapter.notifyDataSetChanged()
                    }
                }
                // Runs for both null and non-null replies.
                hideMultiSelectMode.postValue(listItems.size == 0)
            }
        }
    }

    /**
     * Undoes onLoadMore only for the page currentPage still points at. For example, if onLoadMore
     * moved from 2 to 3 and page 3 fails, currentPage returns to 2 and load-more is enabled again.
     * A failed page 1 changes nothing.
     */
    private fun restorePaging(page: Long) {
        if (page > 1 && page == currentPage) {
            currentPage -= 1
            loadMoreAvailable = true
        }
    }

    /**
     * Only a successful reply updates matchedGuestsSummary and watchlistCount. A null or failed
     * reply keeps the previous values.
     */
    private fun fetchMatchedGuestsSummary(filter: WelnoRioListFilter) {
        GlobalScope.launch {
            val response = fetchMatchedSummary.invoke(
                sessionHashKey = sessionHashKey,
                filter = filter,
            )
            if ((response?.successInfo?.isSuccess) == true) {
                processMatchedGuestsSummaryData(response.data)
            }
        }
    }

    /**
     * A null data list still merges an empty list but leaves loadMoreAvailable as onLoadMore left
     * it.
     */
    private fun processGuestPersonData(data: List<GuestPerson>?) {
        val guestsList = ArrayList<ListItem>()
        data?.forEach { user ->
            convertToListItems(user, guestsList)
        }
        if (data != null) {
            loadMoreAvailable = guestsList.size >= PAGE_SIZE
        }
        mergeListItems(guestsList)
    }

    /**
     * Adds the user header, then the guests, and marks only the final guest as last in group. A
     * user with null guests contributes only the header.
     */
    private fun convertToListItems(user: GuestPerson, guestsList: ArrayList<ListItem>) {
        guestsList.add(UserItem(user))
        user.guests?.let {
            for ((index, value) in it.withIndex()) {
                guestsList.add(GuestItem(value).apply {
                    if (index + 1 == it.size) {
                        isLastItemInGroup = true
                    }
                })
            }
        }
    }

    /**
     * Joins a user whose guests are split across two pages. For example, if page 1 ends with a
     * guest of user 7 and page 2 starts with user 7's header, that header is dropped and the
     * earlier guest is no longer marked as last in its group. When the current list ends with a
     * header row, nothing is joined.
     */
    private fun mergeListItems(guestsList: ArrayList<ListItem>) {
        if (listItems.isNotEmpty() && guestsList.isNotEmpty()) {
            // Gives null when the list ends with a header row, which turns off the join below.
            val lastUserInList = (listItems.last() as? GuestItem)?.userId
            // convertToListItems always starts each group with a UserItem, so a non-empty page
            // begins with a header.
            val firstUserInList = (guestsList.first() as UserItem)
            // drop the repeated user header when a user's guests continue from the previous page
            if (lastUserInList != null && lastUserInList == firstUserInList.userId) {
                (listItems.last() as GuestItem).isLastItemInGroup = false
                guestsList.removeFirst()
            }
        }
        listItems.addAll(guestsList)
    }

    private fun processMatchedGuestsSummaryData(data: MatchedGuestsSummary?) {
        data?.let { summary ->
            matchedGuestsSummary = summary
            summary.matchedGuestCount?.let { watchlistCount.postValue(it) }
        }
    }

    /**
     * Positions past the end return null instead of throwing.
     */
    override fun getDataAt(position: Int): ListItem? {
        if (listItems.size == 0 || position >= listItems.size) return null
        return listItems[position]
    }

    override fun getDataCount(): Int {
        return listItems.size
    }

    override fun inSearchMode(): Boolean {
        return inSearchMode.value ?: false
    }

    override fun isLoadMoreAvailable(): Boolean {
        return loadMoreAvailable
    }

    /**
     * Sets the value directly instead of posting it, so this must be called on the main thread.
     */
    fun setSearchMode(enable: Boolean) {
        inSearchMode.value = enable
        adapter.notifyDataSetChanged()
    }

    /**
     * Requests whatever page currentPage holds and appends the result. performFilterAction resets
     * to page 1 first.
     */
    fun performFetch() {
        fetchGuestPersonsList(page = currentPage, pageSize = PAGE_SIZE, filter = currentFilter)
        fetchMatchedGuestsSummary(filter = currentFilter)
    }

    fun performFilterAction() {
        resetStatus()
        performFetch()
    }

    /**
     * The generation is bumped before the list is cleared, so replies still in flight are
     * discarded.
     */
    private fun resetStatus() {
        isLoading.postValue(true)
        inMultiSelectMode.postValue(false)
        hideMultiSelectMode.postValue(true)
        showEmptyView.postValue(false)
        fetchGeneration += 1
        listItems.clear()
        currentPage = 1
        loadMoreAvailable = true
    }

    /**
     * Posts the row at that position, which may be a user header or a guest.
     */
    override fun onItemClicked(position: Int) {
        selectedGuest.postValue(listItems[position])
    }

    /**
     * Toggles one guest row's selection and switches multi-select mode on the first time. The
     * count that follows includes only selected rows of type 2.
     */
    override fun onItemSelected(position: Int) {
        // Do nothing when view is in search mode
        if (inSearchMode()) return
        if (position >= listItems.size) return

        // update selection status
        if (inMultiSelectMode.value != true) {
            inMultiSelectMode.postValue(true)
        }
        (listItems[position] as GuestItem).selected = !(listItems[position] as GuestItem).selected
        // item type 2 is a guest row
        selectedCount.postValue(listItems.count { it.type == 2 && (it as GuestItem).selected })
        adapter.notifyDataSetChanged()
    }

    /**
     * Marks only guest rows. When clearing, it posts 0 without recounting.
     */
    fun updateAllSelection(selected: Boolean) {
        listItems.forEach {
            if (it.type == 2) {
                (it as GuestItem).selected = selected
            }
        }
        if (selected) {
            selectedCount.postValue(listItems.count { it.type == 2 && (it as GuestItem).selected })
        } else {
            selectedCount.postValue(0)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Counts guest rows only; user headers are excluded.
     */
    fun getAllGuestCount(): Int {
        return listItems.count { it.type == 2 }
    }

    fun createOperationButtonsGroup(isReviewProcess: Boolean): ButtonsGroupConfig {
        val buttonsCreator = DordeTraButtonsGroupCreator(context)
        return if (isReviewProcess)
            buttonsCreator.createReviewPendingProcessButtonsGroup()
        else buttonsCreator.createApprovalProcessButtonsGroup()
    }

    /**
     * Records the action, shows progress and collects the guestPersonId of each selected guest,
     * skipping null ids. The Denied ordinal calls setApproval with false. Any other action calls
     * setApproval in approval mode, passing true only for the Approved ordinal, and calls
     * reviewGuest otherwise.
     */
    override fun onActionButtonClick(action: Int) {
        userAction = action
        inProgress.postValue(true)
        GlobalScope.launch {
            val selectedGuests = listItems.filter { it.type == 2 && (it as GuestItem).selected }
            val selectedGuestIds = mutableListOf<Long>()
            selectedGuests.forEach {
                (it as GuestItem).guestPersonId?.let {
                    selectedGuestIds.add(it)
                }
            }
            when (action) {
                ReviewStatus.Denied.ordinal -> {
                        val response = setApproval(
                            sessionHashKey = sessionHashKey,
                            guestIds = selectedGuestIds,
                            approval = false)
                        handleReviewActionResponse(response)
                    }
                else -> { // Approved/Reviewed
                    when (isGuestsNeedToBeApproved) {
                        true -> {
                            // Approve
                            val response = setApproval(
                                sessionHashKey = sessionHashKey,
                                guestIds = selectedGuestIds,
                                approval = action == ReviewStatus.Approved.ordinal)
                            handleReviewActionResponse(response)
                        }
                        else -> {
                            // reviewed
                            val response = reviewGuest(
                                sessionHashKey = sessionHashKey,
                                guestIds = selectedGuestIds)
                            handleReviewActionResponse(response)
                        }
                    }
                }
            }
        }
    }

    /**
     * Both branches clear inProgress. A missing reply posts null so observers can tell it apart
     * from a reported result.
     */
    private fun handleReviewActionResponse(response: ReviewGuestInfoActionResponse?) {
        if (response == null) {
            inProgress.postValue(false)
            onUpdateReviewStatusFinished.postValue(null)
        } else {
            inProgress.postValue(false)
            onUpdateReviewStatusFinished.postValue(response.successInfo)
        }
    }

    /**
     * The flag is cleared before the request so repeated scroll callbacks do not fetch the same
     * page twice; for example, currentPage goes from 1 to 2 and a second call waits for the reply.
     */
    override fun onLoadMore() {
        if (loadMoreAvailable) {
            loadMoreAvailable = false
            currentPage += 1
            fetchGuestPersonsList(page = currentPage, pageSize = PAGE_SIZE, filter = currentFilter)
        }
    }
}

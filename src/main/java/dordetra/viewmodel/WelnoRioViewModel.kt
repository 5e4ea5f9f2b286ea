/*
 * Drives a paged, selectable list of users and their guests, and sends deny, approve or review
 * actions for the selected guests. Each fetched page of GuestPerson records is flattened into one
 * list of user rows, each followed by its guest rows. The adapter reads that list back through the
 * data-source and click-listener methods this class implements. Screen state goes out through
 * LiveData fields, while the row list, page number and hasMore flag stay private. createAdapter
 * must run before any load finishes or any selection call, because those paths notify the adapter.
 */
package dordetra.viewmodel

import dordetra.ui.CompTicketActionFactory
import app.dordetra.adapters.WelnoRioAdapter
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jumpforward.feature.dordetra.domain.models.GuestItem
import jumpforward.feature.dordetra.domain.models.GuestPerson
import jumpforward.feature.dordetra.domain.models.WelnoRioListFilter
import jumpforward.feature.dordetra.domain.models.ListItem
import jumpforward.feature.dordetra.domain.models.MatchedGuestsSummary
import jumpforward.feature.dordetra.domain.models.ReviewGuestInfoActionResponse
import jumpforward.feature.dordetra.domain.models.ReviewStatus
import jumpforward.feature.dordetra.domain.models.UserItem
import jumpforward.feature.dordetra.views.common.DordeTraButtonsGroupView
import jumpforward.feature.dordetra.views.welnorio.WelnoRioListView
import jumpforward.foundation.network.data.BaseModels
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import session.SessionStore
import domain.FetchGuestPersonsUseCase
import domain.FetchMatchedGuestsSummaryUseCase
import domain.ReviewGuestInfoUseCase
import domain.UpdateGuestListUseCase

/**
 * compMode switches the status filters to Pending/Approved/Denied and sends non-deny actions
 * through setApproval instead of reviewGuest.
 */
class WelnoRioViewModel(private val context: Context,
                           private val fetchMatchedSummary: FetchMatchedGuestsSummaryUseCase,
                           private val fetchGuestPersons: FetchGuestPersonsUseCase,
                           private val setApproval: UpdateGuestListUseCase,
                           private val reviewGuest: ReviewGuestInfoUseCase,
                           private val compMode: Boolean)
    : ViewModel(), WelnoRioAdapter.ReviewDataSource, WelnoRioAdapter.GuestClickListener,
      DordeTraButtonsGroupView.OnActionButtonClickListener, WelnoRioListView.LoadMoreListener {

  companion object {
    /**
     * Sent as the page size and also used as the row-count threshold in appendGuestPersons. That
     * threshold counts user rows plus guest rows, so 30 persons with 3 guests each give 120 rows
     * and hasMore stays true.
     */
    private const val PAGE_SIZE = 100L
  }

  /**
   * Flat display list in which each person's UserItem is followed by its GuestItems. It is created
   * in initDefaultFilter during init and is cleared, not replaced, by resetState.
   */
  private lateinit var listItems: ArrayList<ListItem>
  private lateinit var adapter: WelnoRioAdapter
  /**
   * Set on every action button click and not reset elsewhere in this class.
   */
  var reviewStatus: Int? = null
  var matchedSummary: MatchedGuestsSummary? = null
  /**
   * True while another page may exist. onLoadMore clears it before fetching, and only resetState
   * or a successful response with non-null data sets it again.
   */
  private var hasMore = true
  private var pageNumber = 1L
  /**
   * Read once at construction, so every request from this instance uses the same token.
   */
  private var authToken = SessionStore.getApiToken()
  var userOptions = mutableListOf<BaseModels.FilterOption>()
  var statusOptions = mutableListOf<BaseModels.FilterOption>()
  var sportOptions = mutableListOf<BaseModels.FilterOption>()
  var filter = WelnoRioListFilter()

  var loading = MutableLiveData<Boolean>()
  var refreshing = MutableLiveData<Boolean>()
  var guestsResultInfo = MutableLiveData<BaseModels.SuccessInfo?>()
  var showFilters = MutableLiveData(true)
  var selectionChanged = MutableLiveData<Boolean>()
  var selectedCount = MutableLiveData<Int>()
  var actionInProgress = MutableLiveData<Boolean>()
  var matchedCount = MutableLiveData<Int>()
  var clickedItem = MutableLiveData<ListItem>()
  var listEmpty = MutableLiveData<Boolean>()
  var actionLoading = MutableLiveData<Boolean>()
  var actionResultInfo = MutableLiveData<BaseModels.SuccessInfo?>()

  /**
   * Keys are the approvalStatus values sent with the filter. The single Pending entry becomes the
   * default in both maps: key 5 here and key 1 in approvalStatusFilters.
   */
  private val statusFilters = mapOf(
      "4" to "All status",
      "5" to "Pending",
      "6" to "Reviewed",
      "3" to "Denied"
  )

  private val approvalStatusFilters = mapOf(
      "4" to "All status",
      "1" to "Pending",
      "2" to "Approved",
      "3" to "Denied"
  )

  /**
   * Offered after the All users option in this map's declaration order, which mapOf keeps.
   */
  private val userRoles = mapOf(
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
   * initDefaultFilter must run first because it creates listItems; loadOptions only fills the
   * picker lists and fetches nothing.
   */
  init {
    initDefaultFilter()
    loadOptions()
  }

  /**
   * A person with null or empty guests yields only its user row. With 3 guests, the third (idx 2,
   * where idx + 1 == 3) is flagged as ending the group.
   */
  private fun appendGuestRows(person: GuestPerson,
                              targetList: ArrayList<ListItem>) {
    val userItem = UserItem(person)
    targetList.add(userItem)
    person.guests?.let sub@ { guests ->
      guests.forEachIndexed { idx, g ->
        val guestItem = GuestItem(g)
        if(idx + 1 == guests.size) {
          guestItem.isLastItemInGroup = true
        }

        targetList.add(guestItem)
      }
    }
  }

  private fun createOption(id: String, name: String, selected: Boolean): BaseModels.FilterOption {
    val option = BaseModels.FilterOption()
    option.id = id
    // The picker sheet marks the chosen row by value.
    option.value = id
    option.name = name
    option.selected = selected
    return option
  }

  private fun buildSportOptions() {
    val option = createOption("0", "All sports", true)
    sportOptions.add(option)
    SessionStore.getSportOptions().forEach { sportOption ->
      val newOption = createOption(sportOption.id.toString(), sportOption.name, false)
      sportOptions.add(newOption)
    }
  }

  /**
   * Selects the entry whose name contains Pending, which is the same entry initDefaultFilter puts
   * into filter.approvalStatus, so the sheet and the first request agree.
   */
  private fun buildStatusOptions() {
    currentStatusFilters().forEach { entry ->
      val key = entry.key
      val name = entry.value
      val isSelected = name.contains("Pending")
      val option = createOption(key, name, isSelected)
      statusOptions.add(option)
    }
  }

  private fun buildUserOptions() {
    val allOption = createOption("0", "All users", true)
    userOptions.add(allOption)
    userRoles.forEach {entry ->
      val option = createOption(entry.key, entry.value, false)
      userOptions.add(option)
    }
  }

  private fun loadOptions() {
    buildUserOptions()
    buildStatusOptions()
    buildSportOptions()
  }

  private fun loadGuestPersons(pageNumber: Long,
                               pageSize: Long,
                               filter: WelnoRioListFilter) {
    // A null response leaves listEmpty unchanged and skips the adapter refresh. A non-null
    // response that reports failure still refreshes and recomputes listEmpty from the rows already
    // held.
    viewModelScope.launch {
      val resp = fetchGuestPersons.fetchGuestPersons(authToken, pageNumber, pageSize, filter)
      if(resp == null) {
        guestsResultInfo.value = null
        loading.value = false
      } else {
        resp.successInfo?.let {
          if(it.success == true) {
            appendGuestPersons(resp.data)
          }
        }
        loading.value = false
        guestsResultInfo.value = resp.successInfo
        listEmpty.value = listItems.size == 0
        // adapter must already exist through createAdapter, or this fails on the uninitialized
        // lateinit.
        MainScope().launch {
          adapter.notifyDataSetChanged()
        }
      }

      // Filters stay visible only while no rows are loaded, whether or not the request succeeded.
      showFilters.value = listItems.size == 0
    }
  }

  private fun loadMatchedSummary(filter: WelnoRioListFilter) {
    viewModelScope.launch {
      // Null responses and failures are ignored, leaving matchedCount and matchedSummary at their
      // previous values.
      val resp = fetchMatchedSummary.fetchMatchedGuestsSummary(authToken, filter)
      if(resp != null) {
        resp.successInfo?.let {
          if(it.success == true) {
            handleMatchedSummary(resp.data)
          }
        }
      }
    }
  }

  private fun currentStatusFilters() = if(compMode) approvalStatusFilters else statusFilters

  /**
   * actionLoading ends on both paths; a null response publishes null so observers can tell that no
   * result came back.
   */
  private fun applyReviewResult(response: ReviewGuestInfoActionResponse?) {
    if(response == null) {
      actionLoading.value = false
      actionResultInfo.value = null
      return
    }

    actionLoading.value = false
    actionResultInfo.value = response.successInfo
  }

  private fun initDefaultFilter() {
    listItems = ArrayList()
    val pendingFilters = currentStatusFilters().filter { it.value.contains("Pending") }
    // Yields 5 in normal mode and 1 in compMode, matching the option preselected by
    // buildStatusOptions.
    filter.approvalStatus = pendingFilters.keys.firstOrNull()
  }

  /**
   * Joins a new page onto the list. When the page's first user is the same as the last group's
   * user, the duplicate user row is dropped and the last guest row stops ending its group, so the
   * group continues across the page break. The list may end with a user or guest row, and the
   * page is expected to start with a user row.
   */
  private fun appendListItems(data: ArrayList<ListItem>) {
    if(listItems.isNotEmpty() && data.isNotEmpty()) {
      val lastValue = listItems.last()
      val lastMsgUserId = if(lastValue is GuestItem) lastValue.userId else (lastValue as UserItem).userId

      val firstUserItem = data.first() as UserItem
      val firstNewUserId = firstUserItem.userId
      if(lastMsgUserId == firstNewUserId) {
        (listItems.last() as? GuestItem)?.isLastItemInGroup = false
        // Edits the page list passed in, which appendGuestPersons builds fresh for each call.
        data.removeAt(0)
      }
    }

    listItems.addAll(data)
  }

  private fun appendGuestPersons(data: List<GuestPerson>?) {
    val list = ArrayList<ListItem>()
    data?.let {
      it.forEach { person ->
        appendGuestRows(person, list)
      }

      // Runs only when data is non-null, so a successful response without data leaves hasMore
      // unchanged.
      hasMore = list.size >= PAGE_SIZE
    }

    appendListItems(list)
  }

  private fun handleMatchedSummary(data: MatchedGuestsSummary?) {
    if(data != null) {
      matchedSummary = data
      data.matchedGuestCount?.let {
        matchedCount.value = it.toInt()
      }
    }
  }

  /**
   * Does not notify the adapter or reset selectedCount; the view updates when the next page load
   * completes.
   */
  private fun resetState() {
    loading.value = true
    selectionChanged.value = false
    showFilters.value = true
    listEmpty.value = false
    listItems.clear()
    pageNumber = 1L
    hasMore = true
  }

  /**
   * reviewMode picks the deny-and-review button set; otherwise the deny-and-approve set is built.
   */
  fun buildActionButtons(reviewMode: Boolean) =
      CompTicketActionFactory(context).let { factory ->
        if(reviewMode) factory.buildDenyReviewActions() else factory.buildDenyApproveActions()
      }

  // item type 2 marks a guest row
  fun countSelected() =
      listItems.count { it.type == 2 }

  fun createAdapter() : WelnoRioAdapter {
    adapter = WelnoRioAdapter(context, this, this)
    return adapter
  }

  /**
   * status is matched against ReviewStatus ordinals. Denied always sends updateGuestList with
   * false. Any other status goes through updateGuestList in compMode, where only the Approved
   * ordinal sends true, and through reviewGuestInfo otherwise.
   */
  override fun onActionButtonClick(status: Int) {
    reviewStatus = status

    actionLoading.value = true

    viewModelScope.launch {
      // Selection is read when the coroutine runs, not at click time. Guests whose id is null are
      // dropped by mapNotNull.
      val selectedItems = listItems.filter { it.type == 2 &&
                                             (it as GuestItem).selected }
      val guestIds = selectedItems.mapNotNull { (it as GuestItem).guestPersonId?.toLong() }.toList()

      if(status == ReviewStatus.Denied.ordinal) {
        val resp = setApproval.updateGuestList(authToken, guestIds, false)
        applyReviewResult(resp)
      }else{
        if(compMode) {
          val approved = status == ReviewStatus.Approved.ordinal
          val resp = setApproval.updateGuestList(authToken, guestIds, approved)
          applyReviewResult(resp)
        }else{
          val resp = reviewGuest.reviewGuestInfo(authToken, guestIds)
          applyReviewResult(resp)
        }
      }
    }
  }

  override fun onRemove(position: Int) {
    // No bounds check here, so position must lie inside listItems.
    clickedItem.value = listItems[position]
  }

  override fun getCount() = listItems.size

  /**
   * Reports read-only while a refresh is in progress; an unset refreshing value counts as false.
   */
  override fun isReadOnly() = refreshing.value ?: false

  /**
   * Out-of-range positions return null instead of throwing.
   */
  override fun getItem(position: Int): ListItem? =
      if(listItems.size != 0 && position < listItems.size) listItems[position] else null

  /**
   * Returns hasMore, so the list view keeps asking for pages while another page may exist.
   */
  override fun isLoading() = hasMore

  fun loadData() {
    loadGuestPersons(pageNumber, PAGE_SIZE, filter)
    loadMatchedSummary(filter)
  }

  fun reload() {
    resetState()
    loadData()
  }

  fun setRefreshing(value: Boolean) {
    // postValue can be called from any thread but applies the value later, while the adapter is
    // notified immediately.
    refreshing.postValue(value)
    adapter.notifyDataSetChanged()
  }

  fun selectAll(value: Boolean) {
    listItems.forEach {
      if(it.type == 2) {
        val guestItem = (it as GuestItem)
        guestItem.selected = value
      }
    }

    // When selecting, the count equals every guest row; when clearing, it is set to 0 without
    // recounting.
    if(value) {
      val selectedCnt = listItems.count {
        it.type == 2 && (it as GuestItem).selected
      }
      selectedCount.value = selectedCnt
    }
    else {
      selectedCount.value = 0
    }
    adapter.notifyDataSetChanged()
  }

  /**
   * Ignored while refreshing. position must be a guest row, since that row is cast to GuestItem.
   */
  override fun onVote(position: Int) {
    if(!isReadOnly() && position < listItems.size) {
      if(selectionChanged.value != true) {
        selectionChanged.value = true
      }

      val guestItem = (listItems[position] as GuestItem)
      guestItem.selected = !guestItem.selected
      // Recounts the whole list on each toggle rather than keeping a running count.
      val selectedCnt = listItems.count {
        it.type == 2 && (it as GuestItem).selected
      }

      selectedCount.value = selectedCnt
      adapter.notifyDataSetChanged()
    }
  }

  override fun onLoadMore() {
    if(hasMore) {
      // Cleared before the request so repeated scroll callbacks cannot fetch the same page twice;
      // pageNumber stays advanced even if that request fails.
      hasMore = false
      pageNumber += 1
      loadGuestPersons(pageNumber, PAGE_SIZE, filter)
    }
  }
}

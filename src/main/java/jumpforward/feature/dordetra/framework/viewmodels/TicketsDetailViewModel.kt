package jumpforward.feature.dordetra.framework.viewmodels

import active.jfapplicationdata.GlobalAppData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import java.util.Locale
import jumpforward.feature.dordetra.domain.interactors.AddTicket
import jumpforward.feature.dordetra.domain.interactors.AssignTicket
import jumpforward.feature.dordetra.domain.interactors.FetchUserTicketsDetail
import jumpforward.feature.dordetra.domain.interactors.FetchUserTicketsHistory
import jumpforward.feature.dordetra.domain.interactors.GetTransferUserList
import jumpforward.feature.dordetra.domain.interactors.ReleaseOrRemoveTicket
import jumpforward.feature.dordetra.domain.interactors.TransferTicket
import jumpforward.feature.dordetra.domain.models.AssignTicketRequestBody
import jumpforward.feature.dordetra.domain.models.CompTicketEditData
import jumpforward.feature.dordetra.domain.models.CompTicketEditType
import jumpforward.feature.dordetra.domain.models.CompTicketListsItem
import jumpforward.feature.dordetra.domain.models.GetTransferUserListRequestBody
import jumpforward.feature.dordetra.domain.models.GuestPersonInfo
import jumpforward.feature.dordetra.domain.models.ReleaseOrRemoveTicketRequestBody
import jumpforward.feature.dordetra.domain.models.TransferTicketRequestBody
import jumpforward.feature.dordetra.domain.models.TransferUserInfo
import jumpforward.feature.dordetra.domain.models.UserCompTicket
import jumpforward.feature.dordetra.domain.models.UserDordeTraDetailData
import jumpforward.feature.dordetra.domain.models.UserDordeTraDetailModel
import jumpforward.feature.dordetra.domain.models.UserDordeTraHistoryDataModel
import jumpforward.feature.dordetra.domain.models.UserDordeTraHistoryRequestBody
import jumpforward.feature.dordetra.domain.models.UserDordeTraRequestBody
import jumpforward.feature.dordetra.domain.models.EditTicketsKt.getAllUserTypes
import jumpforward.feature.dordetra.framework.adapters.EditTicketsTicketsListAdapter
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.SingleSelectionListItem
import jumpforward.foundation.resources.widget.timeline.TimelineListAdapter
import jumpforward.foundation.resources.widget.timeline.TimelineRow
import kotlinx.coroutines.launch

/************ View Model Specific Interface **********************************************************/
class TicketsDetailViewModel(
    private val eventId: Long,
    private val selectedUserId: Long, //User Id of the user that the ticket detail belongs to.
    private val sportId: Long,
    private val fetchUserTicketsDetail: FetchUserTicketsDetail,
    private val fetchUserTicketsHistory: FetchUserTicketsHistory,
    private val addTicket: AddTicket,
    private val releaseOrRemoveTicket: ReleaseOrRemoveTicket,
    private val getTransferUserList: GetTransferUserList,
    private val transferTicket: TransferTicket,
    private val assignTicket: AssignTicket
) : ViewModel(),
    EditTicketsTicketsListAdapter.DataSource,
    EditTicketsTicketsListAdapter.EditTicketActionListener,
    TimelineListAdapter.DataSource
{
    /************ Session Data ***************************************************************************************/
    private var sessionHashKey = GlobalAppData.getSessionHashKey()

    /****************** Fetch Ticket (User Detail and Comp Ticket list) Data/Callback/Listener  *******************/
    //Set whenever the ticket info is fetched again, so that the history is fetched again as well.
    private var historyRefreshRequired = true

    //UserGuestPerson data of currently selected "Guests" user
    lateinit var userGuestPersonList: List<GuestPersonInfo>

    //Data request
    fun fetchTicketsInfo(successListener: (()->Unit)? = null) {
        // Set before the request starts, so the next fetchTicketsHistory call fetches again even
        // if this fetch fails.
        historyRefreshRequired = true

        viewModelScope.launch {
            val requestBody = UserDordeTraRequestBody(sessionHashKey, eventId, selectedUserId)
            val response = fetchUserTicketsDetail.invoke(requestBody)

            if (response == null) {
                onFetchFinished.postValue(null)
                _onLoadingStatus.postValue(false)
                return@launch
            }

            onFetchFinished.postValue(response.successInfo)
            _onLoadingStatus.postValue(false)

            // The detail, list and privileges are only replaced on success, but successListener
            // below still runs for any non-null response, even a failed one. A null response
            // returns early and never calls it.
            if (response.successInfo?.isSuccess == true) {
                //request successful
                response.data?.let {
                    processTicketsDetailData(it)
                }
            }

            //Notify the caller that a response was received
            successListener?.invoke()
        }
    }

    /**
     * Comp Tickets Detail data request callback.
     *
     * Updates summary section, comp ticket list, and user privileges.
     */
    private fun processTicketsDetailData(data: UserDordeTraDetailData) {
        processSummaryData(data)
        processDordeTraListData(data)
        processDordeTraPrivileges(data)
        userGuestPersonList = processUserGuestsListData(data.guestPersonList)
    }

    private fun processSummaryData(data: UserDordeTraDetailData) {
        //Player's name
        val playerName = "${data.firstName?.trim()} ${data.lastName?.trim()}"

        //Player's sports - split by comma
        val sportList = if (data.sportNames.isNullOrEmpty()) {
            null
        } else {
            // For example, "A,B,C" gives 3 entries and shows "Participate: 3 sports". A single
            // entry shows sportNames unchanged.
            data.sportNames.split(",")
        }

        val sportListSize = sportList?.size ?: 0

        //Player's sports - display sport names if there is 1, "Participate: # sports" if there are more than 1
        val participateSports =
            when (sportListSize) {
                // split always returns at least one element, so 0 only happens when sportNames is
                // null or empty.
                0 -> null
                1 -> {
                    data.sportNames
                }
                else -> {
                    "Participate: $sportListSize sports"
                }
            }

        val detailData = UserDordeTraDetailModel(
            playerName,
            data.userType, //Player's user type
            participateSports,
            data.originalTickets, //Player's original comp ticket amount
            data.currentTicketsAvailable, //Player's current comp ticket amount (some of these can be assigned to guest)
            data.ticketsTransferred, //Player's comp ticket amount transferred to other users
            data.guestAssigned, //Player's comp ticket amount assigned to self-added guest user
            data.isActive,
            data.isRevoked
        )

        _userDordeTraDetail.postValue(detailData)
    }

    private fun processDordeTraListData(data: UserDordeTraDetailData) {
        val ticketListsItemList = mutableListOf<CompTicketListsItem>()

        data.userCompTicketList?.let {tickets ->
            if (tickets.isNotEmpty()) {
                tickets.forEach {
                    val row = CompTicketListsItem(it)
                    ticketListsItemList.add(row)
                }            }
        }

        //After adding all available comp tickets, add one empty ticket row per unclaimed ticket.
        for (i in 0 until data.unClaimedTicketsAmount) {
            val row = CompTicketListsItem(UserCompTicket())
            ticketListsItemList.add(row)
        }

        // postValue delivers later on the main thread. Until then ticketDataAt and ticketCount
        // still read the previous list.
        _userDordeTraList.postValue(ticketListsItemList)
    }

    var isRevoked: Boolean = false
    var isPracticePlayer: Boolean = false
    private fun processDordeTraPrivileges(data: UserDordeTraDetailData) {
        isRevoked = data.isRevoked
        isPracticePlayer = data.isPracticePlayer
    }

    /**
     * Adds Guest Person default info (Select person - pending) to the list
     */
    private fun processUserGuestsListData(guestList: List<GuestPersonInfo>?): List<GuestPersonInfo> {
        // Put first so that index 0 always means "pending". getSelectedPersonIndex returns 0 for
        // that case, and real guests start at index 1.
        val pendingItem = GuestPersonInfo(null, "Select person - pending", "", false)
        val processedGuestList = mutableListOf<GuestPersonInfo>()
        processedGuestList.add(pendingItem)

        guestList?.let {
            processedGuestList.addAll(it)
        }

        return processedGuestList
    }

    /****************** Fetch Ticket History Data/Callback/Listener  *******************/
    //Fetch the comp ticket history info
    fun fetchTicketsHistory() {
        //Prevent fetch history from happening more than once unless something has changed in the comp ticket history.
        if (!historyRefreshRequired) {
            return
        }

        viewModelScope.launch {
            val requestBody = UserDordeTraHistoryRequestBody(sessionHashKey, eventId, selectedUserId, getTimezoneOffset())
            val response = fetchUserTicketsHistory.invoke(requestBody)

            if (response == null) {
                onFetchHistory.postValue(null)
                return@launch
            }

            // Only a success clears the flag. After a failure or null response the next call
            // requests the history again.
            if (response.successInfo?.isSuccess == true) {
                //History fetched successful no need to call api again until something has changed.
                historyRefreshRequired = false

                //Processes and updates Recycler View list
                processHistoryData(response.data)
            }

            //No matter successful or failed, tell fragment how to display info to user.
            onFetchHistory.postValue(response.successInfo)
        }
    }

    //Fetch History callback processing
    private fun processHistoryData(data: List<UserDordeTraHistoryDataModel>?) {
        // Replaced, not appended, so a refetch never duplicates rows. The adapter reads through
        // dataAt and dataCount.
        ticketsHistory = arrayListOf()

        data?.forEach {
            val actionMessage = it.actionMessage ?: ""
            val actionTime = it.actionTime ?: ""
            val row = TimelineRow(actionMessage, actionTime)
            ticketsHistory.add(row)
        }
    }

    private var ticketsHistory = arrayListOf<TimelineRow>()

    private var historyListAdapter: TimelineListAdapter? = null
    fun getHistoryListAdapter(): TimelineListAdapter {
        val adapter = TimelineListAdapter(this)
        this.historyListAdapter = adapter
        return adapter
    }

    //Timezone offset is required for fetching history of comp tickets.
    private fun getTimezoneOffset(): Int {
        //Get Offset of User's Timezone
        val calendar = Calendar.getInstance(Locale.getDefault())

        //Get time difference between UTC time (in ms)
        val offsetTimeDiff = calendar[Calendar.ZONE_OFFSET] + calendar[Calendar.DST_OFFSET]

        //Get UTC offset (in minutes) with the sign inverted
        return -offsetTimeDiff / 60000
    }


    /****************** Add Ticket Data/Callback/Listener  *******************/
    fun addTicket() {
        // On success the loading status is left true here. Only the null and failure paths turn it
        // off. Assign, transfer, release and remove work the same way.
        _onLoadingStatus.postValue(true)

        viewModelScope.launch {
            val requestBody = UserDordeTraRequestBody(sessionHashKey, eventId, selectedUserId)
            val response = addTicket.invoke(requestBody)

            if (response == null) {
                //Request timeout / failed.
                _onLoadingStatus.postValue(false)
                onAddTicketFinished.postValue(null)
                return@launch
            }

            if (response.successInfo?.isSuccess != true) {
                _onLoadingStatus.postValue(false)
            }

            //Request finished, pass the result on.
            onAddTicketFinished.postValue(response.successInfo)
        }
    }

    private var assignTicketListener: ((Int)->Unit)? = null

    fun setAssignTicketListener(assignTicketListener: (Int)->Unit) {
        this.assignTicketListener = assignTicketListener
    }

    /****************** Assign Ticket Data/Callback/Listener  *******************/
    fun assignTicket(position: Int, guestId: Long?) {
        // A position outside the current list sends nothing.
        val data = ticketDataAt(position) ?: return

        // Both null means the selection stays "pending", so nothing is sent.
        if (data.data.assignToGuestPersonId == null && guestId == null) {
            //Both old and new selections are "pending" (null), no need to send the request.
            return
        }

        //A null guest person id is sent as 0.
        val requestBody = AssignTicketRequestBody(sessionHashKey, eventId, data.data.compTicketId, selectedUserId, guestId ?: 0)
        assignTicket(requestBody)
    }

    private fun assignTicket(requestBody: AssignTicketRequestBody) {
        _onLoadingStatus.postValue(true)

        viewModelScope.launch {
            val response = assignTicket.invoke(requestBody)

            if (response == null) {
                //Request timeout / failed.
                _onLoadingStatus.postValue(false)
                onAssignTicketFinished.postValue(null)
                return@launch
            }

            if (response.successInfo?.isSuccess != true) {
                _onLoadingStatus.postValue(false)
            }

            //Request finished, pass the result on.
            onAssignTicketFinished.postValue(response.successInfo)
        }
    }


    /****************** Transfer Ticket Data/Callback/Listener  *******************/
    private var transferTicketListener: ((Int)->Unit)? = null

    fun setTransferTicketListener(transferTicketListener: (Int)->Unit) {
        this.transferTicketListener = transferTicketListener
    }

    fun transferTicket(position: Int, toUserId: Long?) {
        // With no target user there is nothing to transfer, so no request is made.
        toUserId ?: return //Empty target user id is invalid request.
        val data = ticketDataAt(position) ?: return
        val requestBody = TransferTicketRequestBody(sessionHashKey, eventId, selectedUserId, toUserId, data.data.compTicketId)

        transferTicket(requestBody)
    }

    private fun transferTicket(requestBody: TransferTicketRequestBody) {
        _onLoadingStatus.postValue(true)

        viewModelScope.launch {
            val response = transferTicket.invoke(requestBody)

            if (response == null) {
                //Request timeout / failed.
                _onLoadingStatus.postValue(false)
                onTransferTicketFinished.postValue(null)
                return@launch
            }

            if (response.successInfo?.isSuccess != true) {
                _onLoadingStatus.postValue(false)
            }

            //Request finished, pass the result on.
            onTransferTicketFinished.postValue(response.successInfo)
        }
    }


    /****************** Release/Remove Ticket Data/Callback/Listener  *******************/
    private fun releaseTicket(userId: Long, fromUserId: Long, compTicketId: Long) {
        // fromUserId is not sent in the request. It is only handed back as the first value of the
        // onReleaseTicketFinished pair.
        _onLoadingStatus.postValue(true)

        viewModelScope.launch {
            val data = CompTicketEditData(
                eventId,
                CompTicketEditType.ReleaseTicket.value, //Release ticket
                compTicketId,
                true,
                userId
            )

            val requestBody = ReleaseOrRemoveTicketRequestBody(data, sessionHashKey, sportId)
            val response = releaseOrRemoveTicket.invoke(requestBody)

            if (response == null) {
                //Request timeout / failed.
                _onLoadingStatus.postValue(false)
                onReleaseTicketFinished.postValue(null)
                return@launch
            }

            if (response.successInfo?.isSuccess != true) {
                _onLoadingStatus.postValue(false)
            }

            //Request finished, pass the result on.
            onReleaseTicketFinished.postValue(fromUserId to response.successInfo)
        }
    }

    private fun removeTicket(compTicketId: Long) {
        _onLoadingStatus.postValue(true)

        viewModelScope.launch {
            val data = CompTicketEditData(
                eventId,
                CompTicketEditType.DeleteTicket.value, //Remove ticket
                compTicketId,
                false,
                selectedUserId
            )

            val requestBody = ReleaseOrRemoveTicketRequestBody(data, sessionHashKey, sportId)
            val response = releaseOrRemoveTicket.invoke(requestBody)

            if (response == null) {
                //Request timeout / failed.
                _onLoadingStatus.postValue(false)
                onRemoveTicketFinished.postValue(null)
                return@launch
            }

            if (response.successInfo?.isSuccess != true) {
                _onLoadingStatus.postValue(false)
            }

            //Request finished, pass the result on.
            onRemoveTicketFinished.postValue(response.successInfo)
        }
    }


    /****************** Comp Ticket List Navigation  *******************/
    private var ticketsListAdapter: EditTicketsTicketsListAdapter? = null

    fun getTicketsListAdapter(): EditTicketsTicketsListAdapter {
        val adapter = EditTicketsTicketsListAdapter(this, this)
        this.ticketsListAdapter = adapter
        return adapter
    }

    override fun ticketDataAt(position: Int): CompTicketListsItem? {
        val currentList = _userDordeTraList.value ?:return null

        // Out-of-range and negative positions give null instead of throwing, so adapter and click
        // callers can bail out on null.
        return if (position < currentList.size && position >= 0) {
            currentList[position]
        } else {
            null
        }
    }

    override fun ticketCount(): Int {
        val currentList = _userDordeTraList.value ?: return 0

        return currentList.size
    }

    override fun dataAt(position: Int): TimelineRow? {
        return if (position < ticketsHistory.size && position >= 0) {
            ticketsHistory[position]
        } else {
            null
        }

    }

    override fun dataCount(): Int {
        return ticketsHistory.size
    }


    //************ EditTicketActionListener Implementation *****************//
    /**
     * Show bottom sheet dialog for choosing who to assign this ticket to, with the current ticket position
     *
     */
    override fun selectPersonClicked(position: Int) {
        //If this position is not within the user comp ticket list data array range, then do nothing.
        ticketDataAt(position) ?: return

        assignTicketListener?.invoke(position)
    }

    var transferUserList: ArrayList<SingleSelectionListItem>? = null

    override fun transferButtonClicked(position: Int) {
        transferUserList?.let {
            // The list always starts with the "Select person - pending" placeholder, so a size of
            // 1 means the request returned no users; only more than one entry counts as loaded,
            // and a placeholder-only list is fetched again.
            if (it.isNotEmpty() && it.size != 1) {
                //Transfer user list is already loaded
                val transferTicketListener = this.transferTicketListener ?: return
                transferTicketListener(position)
                return
            }
        }

        viewModelScope.launch {
            //UserList not ready, get data
            _onLoadingStatus.postValue(true)

            val requestBody = GetTransferUserListRequestBody(sessionHashKey, selectedUserId, sportId, eventId)
            val response = getTransferUserList.invoke(requestBody)

            if (response == null) {
                _onLoadingStatus.postValue(false)
                onGetTransferUserFinished.postValue(null)
                return@launch
            }

            // Unlike the edit requests, loading is turned off for any non-null response,
            // successful or not.
            _onLoadingStatus.postValue(false)

            if (response.successInfo?.isSuccess == true) {
                //Only process when request was successful; the finish event is fired either way.
                processTransferUserListData(response.data)

                // The listener runs before onGetTransferUserFinished is posted, and only when the
                // list was rebuilt.
                transferTicketListener?.invoke(position)
            }

            onGetTransferUserFinished.postValue(response.successInfo)
        }
    }

    override fun releaseButtonClicked(position: Int) {
        // The action is stored and runs only once the user confirms. The ticket is looked up by
        // position at that time, so the list may have changed since the click.
        onRequireUserConfirm.postValue("Release" to {
            //If this position is not within the user comp ticket list data array range, then do nothing.
            val ticket = ticketDataAt(position)
            val transferredFromUserId = ticket?.data?.transferredFromUserId
            // Only tickets with a transferredFromUserId can be released. Others do nothing on
            // confirm.
            if (ticket != null && transferredFromUserId != null) {
                releaseTicket(selectedUserId, transferredFromUserId, ticket.data.compTicketId)
            }
        })
    }

    override fun removeButtonClicked(position: Int) {
        onRequireUserConfirm.postValue("Remove" to {
            //If this position is not within the user comp ticket list data array range, then do nothing.
            val ticket = ticketDataAt(position)
            if (ticket != null) {
                removeTicket(ticket.data.compTicketId)
            }
        })
    }

    private var reviewListener: ((Long)->Unit)? = null
    fun setReviewListener(reviewListener: ((Long)->Unit)) {
        this.reviewListener = reviewListener
    }

    //Passes transferredToUserId of the ticket to the review listener
    override fun reviewButtonClicked(position: Int) {
        //If this position is not within the user comp ticket list data array range, then do nothing.
        val ticket = ticketDataAt(position)
        if (ticket != null) {
            ticket.data.transferredToUserId?.let { reviewListener?.invoke(it) }
        }
    }

    private fun processTransferUserListData(transferUserList: List<TransferUserInfo>?) {
        val list = arrayListOf<SingleSelectionListItem>()
        // Assigned before filling, so the field holds the new list even while it only has the
        // placeholder.
        this.transferUserList = list

        // The placeholder sits at index 0, matching the "pending" position used by the guest list.
        val item = TransferUserInfo(null, null, "Select person - pending", "", false, false, false)

        list.add(SingleSelectionListItem(null, item))

        transferUserList?.let {
            list.addAll(groupTransferUsers(it))
        }
    }

    private fun groupTransferUsers(transferUserList: List<TransferUserInfo>): List<SingleSelectionListItem> {
        //Group users by the user types defined in allUserTypes
        val list = arrayListOf<SingleSelectionListItem>()

        // Groups follow the order of allUserTypes. A user whose type code matches no group, except
        // code 2 taken by group 4, is left out.
        for (type in getAllUserTypes()) {
            val selectedTypeCode = type.second

            // Code 0 is never used as a group.
            if (selectedTypeCode == 0) {
                continue
            }

            //Get this type of users from the transfer user list.
            val users =  transferUserList.filter {
                return@filter if (it.userTypeCode == selectedTypeCode) {
                    //Same type code as the target group code
                    true
                } else if (selectedTypeCode == 4) {
                    //Group with type code 4 also takes users with type code 2
                    it.userTypeCode == 2
                } else {
                    //Filtered out this user type
                    false
                }
            }

            if (users.isNotEmpty()) {
                //Add an item that contains just the header name for this group
                list.add(SingleSelectionListItem(type.first))

                //Add users to the list, skipping the user whose tickets are shown.
                users.forEach {
                    // The user whose tickets are shown is never offered as a transfer target. The
                    // group header is still added before this check.
                    if (it.userID != selectedUserId) {
                        list.add(SingleSelectionListItem(null, it))
                    }
                }
            }
        }

        return list
    }

    //Filter index for displaying on the select user view
    fun getSelectedPersonIndex(position: Int): Int {
        val data = ticketDataAt(position)

        // Index 0 is the pending placeholder that processUserGuestsListData puts first.
        // userGuestPersonList must have been set by a successful fetch before a ticket with an
        // assigned guest reaches the else branch.
        if (data == null || data.data.assignToGuestPersonId == null) {
            return 0 //Means nothing selected / pending
        } else {
            // The assigned guest id must be in userGuestPersonList, or first throws. The result is
            // always 1 or more, because index 0 is the pending item with a null id.
            val guestPersonInfo = userGuestPersonList.first {guestPerson ->
                guestPerson.guestPersonId != null && guestPerson.guestPersonId == data.data.assignToGuestPersonId
            }

            return userGuestPersonList.indexOf(guestPersonInfo)
        }
    }






    /***************** View Model's MutableLiveData View Communication ****************************************************/
    private var _onLoadingStatus = MutableLiveData<Boolean>()
    // Assigning replaces the backing LiveData. Observers of the old instance stop getting updates
    // posted by this view model. The other settable LiveData properties work the same way.
    var onLoadingStatus: MutableLiveData<Boolean> //True while a request is in progress, False once it ended, so release the loading circle.
        get() = _onLoadingStatus
        set(value) {
            _onLoadingStatus = value
        }

    private var _onFetchFinished = MutableLiveData<BaseModels.SuccessInfoModel?>()
    var onFetchFinished: MutableLiveData<BaseModels.SuccessInfoModel?>
        get() = _onFetchFinished
        set(value) {
            _onFetchFinished = value
        }

    private var _hideAddTicketMenu = MutableLiveData<Boolean>()
    var hideAddTicketMenu: MutableLiveData<Boolean>
        get() = _hideAddTicketMenu
        set(value) {
            _hideAddTicketMenu = value
        }

    private var _onFetchHistory = MutableLiveData<BaseModels.SuccessInfoModel?>()
    var onFetchHistory: MutableLiveData<BaseModels.SuccessInfoModel?>
        get() = _onFetchHistory
        set(value) {
            _onFetchHistory = value
        }

    //UI
    var onPagerPageSelected = MutableLiveData<Boolean>()
    var onAddTicketFinished = MutableLiveData<BaseModels.SuccessInfoModel?>()
    var onAssignTicketFinished = MutableLiveData<BaseModels.SuccessInfoModel?>()
    var onTransferTicketFinished = MutableLiveData<BaseModels.SuccessInfoModel?>()
    // first is the id of the user the released ticket came from.
    var onReleaseTicketFinished = MutableLiveData<Pair<Long, BaseModels.SuccessInfoModel?>?>()
    var onRemoveTicketFinished = MutableLiveData<BaseModels.SuccessInfoModel?>()
    var onGetTransferUserFinished = MutableLiveData<BaseModels.SuccessInfoModel?>()

    //DATA
    private var _userDordeTraDetail = MutableLiveData<UserDordeTraDetailModel>()
    var userDordeTraDetail: MutableLiveData<UserDordeTraDetailModel>
        get() = _userDordeTraDetail
        set(value) {
            _userDordeTraDetail = value
        }

    private var _userDordeTraList = MutableLiveData<List<CompTicketListsItem>>()
    var userDordeTraList: MutableLiveData<List<CompTicketListsItem>>
        get() = _userDordeTraList
        set(value) {
            _userDordeTraList = value
        }


    // first is the action label shown for confirmation ("Release" or "Remove"). second is the
    // action to run once the user confirms.
    var onRequireUserConfirm = MutableLiveData<Pair<String, (()->Unit)>>()
}

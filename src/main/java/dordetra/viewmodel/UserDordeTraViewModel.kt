/*
 * Backs a screen that shows one user's tickets for an event and team: it loads the user's detail,
 * ticket list, guest list and history through use cases, and runs revoke, add, transfer, assign,
 * release and remove requests. Each request runs in viewModelScope, toggles loading, and reports
 * its SuccessInfo (or null when no response came back) through its own MutableLiveValue. The view
 * model is also the data source and action listener for DordeTraAdapter and the data source for
 * TimelineListAdapter, so both adapters read ticketList and historyItems directly. Most actions
 * return early until a successful detail load has set isActive, and guest lookups need that load
 * to have filled userGuestPersonList.
 */
package dordetra.viewmodel

import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.viewModelScope
import app.dordetra.adapters.DordeTraAdapter
import app.dialogs.LabeledValue
import session.SessionStore
import jumpforward.feature.dordetra.domain.models.AssignTicketRequestBody
import jumpforward.feature.dordetra.domain.models.CompTicketEditData
import jumpforward.feature.dordetra.domain.models.CompTicketEditType
import jumpforward.feature.dordetra.domain.models.CompTicketListsItem
import jumpforward.feature.dordetra.domain.models.GetTransferUserListRequestBody
import jumpforward.feature.dordetra.domain.models.GuestPersonInfo
import jumpforward.feature.dordetra.domain.models.ReleaseOrRemoveTicketRequestBody
import jumpforward.feature.dordetra.domain.models.RevokeUserTicketsRequestBody
import jumpforward.feature.dordetra.domain.models.TransferTicketRequestBody
import jumpforward.feature.dordetra.domain.models.TransferUserInfo
import jumpforward.feature.dordetra.domain.models.UserCompTicket
import jumpforward.feature.dordetra.domain.models.UserDordeTraDetailData
import jumpforward.feature.dordetra.domain.models.UserDordeTraDetailModel
import jumpforward.feature.dordetra.domain.models.UserDordeTraHistoryDataModel
import jumpforward.feature.dordetra.domain.models.UserDordeTraHistoryRequestBody
import jumpforward.feature.dordetra.domain.models.UserDordeTraRequestBody
import jumpforward.feature.dordetra.domain.models.EditTicketsKt.getAllUserTypes
import jumpforward.foundation.network.data.BaseModels.SuccessInfo
import jumpforward.foundation.resources.widget.timeline.TimelineListAdapter
import jumpforward.foundation.resources.widget.timeline.TimelineRow
import domain.AssignTicketUseCase
import domain.GetTransferUserListUseCase
import domain.GetUserDordeTraDetailUseCase
import domain.GetUserDordeTraHistoryUseCase
import domain.GetUserDordeTraUseCase
import domain.ReleaseOrRemoveTicketUseCase
import domain.RevokeUserTicketsUseCase
import domain.TransferTicketUseCase

import kotlinx.coroutines.launch

import java.util.Calendar
import java.util.Locale

class UserDordeTraViewModel(
    private val userId: Long,
    private val eventId: Long,
    private val teamId: Long,
    private val fetchUserTicketsDetail: GetUserDordeTraDetailUseCase,
    private val fetchUserTicketsHistory: GetUserDordeTraHistoryUseCase,
    private val addTicket: GetUserDordeTraUseCase,
    private val revokeUserTickets: RevokeUserTicketsUseCase,
    private val releaseOrRemoveTicket: ReleaseOrRemoveTicketUseCase,
    private val getTransferUserList: GetTransferUserListUseCase,
    private val transferTicket: TransferTicketUseCase,
    private val assignTicket: AssignTicketUseCase
) : BaseViewModel(), DordeTraAdapter.CompTicketDataSource, DordeTraAdapter.CompTicketActionListener,
    TimelineListAdapter.DataSource {

    /**
     * Read once when the view model is built and sent with every request; a missing token becomes
     * an empty string.
     */
    private var sessionToken: String = SessionStore.getSessionToken().orEmpty()
    // Detail
    var detailResult = MutableLiveValue<SuccessInfo?>()
    /**
     * Null until the first successful detail load; buildDetailModel compares against it to detect
     * a change in assigned guests.
     */
    var ticketDetail = MutableLiveValue<UserDordeTraDetailModel?>()
    /**
     * Backs getItem and getItemCount for the ticket adapter. Claimed tickets come first, then one
     * blank entry per unclaimed ticket.
     */
    var ticketList = MutableLiveValue<List<CompTicketListsItem>?>()
    /**
     * Becomes true only when a reload reports a different assigned count from the model already
     * shown. Nothing in this class sets it back to false.
     */
    var assignedChanged = false

    // Global
    var loading = MutableLiveValue<Boolean>()
    var refreshing = MutableLiveValue<Boolean>()
    var canTransfer = MutableLiveValue<Boolean>()

    // History
    var historyResult = MutableLiveValue<SuccessInfo?>()
    /**
     * Keeps the adapter most recently returned by getHistoryAdapter.
     */
    private var historyAdapter: TimelineListAdapter? = null

    // Revoke
    var revokeResult = MutableLiveValue<Pair<Boolean, SuccessInfo?>?>()

    /**
     * Keeps the adapter most recently returned by getCompTicketAdapter.
     */
    private var compTicketAdapter: DordeTraAdapter? = null
    /**
     * Carries a menu label with the action to run if the user picks it. The action looks up the
     * item by position when it runs, not when the menu is offered.
     */
    var contextMenuItems = MutableLiveValue<Pair<String, () -> Unit>?>()
    /**
     * The Long is the transferredFromUserId of the released ticket, passed so the observer knows
     * whose ticket was released.
     */
    var releaseResult = MutableLiveValue<Pair<Long, SuccessInfo?>?>()
    var deleteResult = MutableLiveValue<SuccessInfo?>()
    var transferUserListResult = MutableLiveValue<SuccessInfo?>()
    var transferResult = MutableLiveValue<SuccessInfo?>()
    var assignResult = MutableLiveValue<SuccessInfo?>()
    var addTicketResult = MutableLiveValue<SuccessInfo?>()

    /**
     * Set by applyDetail. Reading it before a successful detail load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userGuestPersonList: List<GuestPersonInfo>
    /**
     * Null until the first successful transfer-user fetch. Index 0 is always the pending
     * placeholder.
     */
    var transferUsers: ArrayList<LabeledValue>? = null

    var isRevoked = false
    var isPracticePlayer = false
    var isActive = false
    private var historyItems = ArrayList<TimelineRow>()
    /**
     * Keeps loadHistoryData from refetching after a success; loadDetailData turns it back on.
     */
    private var shouldLoadHistory = true

    /**
     * Each register call replaces the earlier listener; only one listener of each kind is held.
     */
    private var selectionListener: ((Int) -> Unit)? = null
    private var positionListener: ((Int) -> Unit)? = null
    private var transferListener: ((Long?) -> Unit)? = null

    private fun buildDetailModel(data: UserDordeTraDetailData) {
        // Trims each part and joins them with a single space.
        val normalizedName = "${data.firstName?.trim()} ${data.lastName?.trim()}"
        // Null or empty names give null. A single entry keeps the original string: "Soccer" stays
        // "Soccer", while "Soccer,Tennis,Golf" splits into 3 and becomes "Participate: 3 sports".
        val sportsText = data.sportNames
            ?.takeIf { it.isNotEmpty() }
            ?.split(",")
            ?.let { sports ->
                when (sports.size) {
                    1 -> data.sportNames
                    else -> "Participate: ${sports.size} sports"
                }
            }
        val previousTicketDetail = ticketDetail.getValue()
        // On the first load there is no previous model, so assignedChanged stays unchanged.
        if (previousTicketDetail != null && previousTicketDetail.assignedTickets != data.guestAssigned) {
            this.assignedChanged = true
        }

        ticketDetail.setValue(
            UserDordeTraDetailModel(
                userName = normalizedName,
                userType = data.userType,
                userSports = sportsText,
                originalTickets = data.originalTickets,
                availableTickets = data.currentTicketsAvailable,
                transferredTickets = data.ticketsTransferred,
                assignedTickets = data.guestAssigned,
                isActive = data.isActive,
                isRevoked = data.isRevoked
            )
        )
    }

    private fun buildTicketList(data: UserDordeTraDetailData) {
        val tickets = mutableListOf<CompTicketListsItem>()
        val userCompTicketList = data.userCompTicketList
        if (!userCompTicketList.isNullOrEmpty()) {
            userCompTicketList.forEach { ticket ->
                tickets.add(CompTicketListsItem(ticket))
            }
        }
        // Unclaimed tickets are shown as empty entries
        repeat(data.unClaimedTicketsAmount) {
            // repeat adds nothing when unClaimedTicketsAmount is zero or negative.
            tickets.add(CompTicketListsItem(UserCompTicket()))
        }
        this.ticketList.setValue(tickets)
    }

    /**
     * Builds a new adapter on each call, with this view model as both its data source and its
     * action listener.
     */
    fun getCompTicketAdapter(): DordeTraAdapter {
        val adapter = DordeTraAdapter(this, this)
        this.compTicketAdapter = adapter
        return adapter
    }

    override fun getItem(position: Int): CompTicketListsItem? {
        val list = ticketList.getValue()
        // Returns null for any position outside the current list, including while the list is
        // still null.
        if (list == null || position >= list.size || position < 0) return null
        return list[position]
    }

    override fun getItemCount(): Int {
        return ticketList.getValue()?.size ?: 0
    }

    override fun onTransfer(position: Int) {
        if (!isActive) return
        // A size of 1 means only the pending placeholder is present, so the user list is fetched
        // again. Example: the first call has a null list and fetches; after a fetch with three
        // users, later calls skip the request and go straight to positionListener.
        if (transferUsers.isNullOrEmpty() || transferUsers!!.size == 1) {
            viewModelScope.launch {
                loading.setValue(true)
                val requestBody = GetTransferUserListRequestBody(sessionToken , eventId, teamId, userId)
                val response = getTransferUserList.getTransferUserList(requestBody)
                if (response == null) {
                    loading.setValue(false)
                    transferUserListResult.setValue(null)
                } else {
                    loading.setValue(false)
                    if (response.successInfo?.success == true) {
                        applyTransferUserList(response.data)
                        // The picker opens only after a successful fetch. The result is posted in
                        // every case so the observer can show errors.
                        positionListener?.invoke(position)
                    }
                    transferUserListResult.setValue(response.successInfo)
                }
            }
        } else {
            positionListener?.invoke(position)
        }
    }

    override fun onReview(position: Int) {
        // Passes transferredToUserId, which may be null, so the listener can show who received the
        // ticket.
        getItem(position)?.let { ticketListItem ->
            transferListener?.invoke(ticketListItem.data.transferredToUserId)
        }
    }

    override fun onRelease(position: Int) {
        if (!isActive) return
        contextMenuItems.setValue(Pair("Release") {
            getItem(position)?.let {
                // Tickets with no transferredFromUserId are skipped silently when the action runs.
                it.data.transferredFromUserId?.let { releaseId ->
                    launchRelease(this.eventId, releaseId, it.data.compTicketId)
                }
            }
        })
    }

    override fun onRemove(position: Int) {
        if (!isActive) return
        contextMenuItems.setValue(Pair("Remove") {
            getItem(position)?.let {
                launchRemove(compTicketId = it.data.compTicketId)
            }
        })
    }

    override fun onSelectPerson(position: Int) {
        if (!isActive) return
        getItem(position)?.let { selectionListener?.invoke(position) }
    }

    fun registerSelectionListener(listener: (Int) -> Unit) {
        selectionListener = listener
    }

    fun registerPositionListener(listener: (Int) -> Unit) {
        positionListener = listener
    }

    fun registerTransferListener(listener: (Long?) -> Unit) {
        transferListener = listener
    }

    /**
     * The result pair echoes the requested revoke flag, so the observer can tell revoke from
     * restore even when the request fails.
     */
    fun revokeUserTickets(revoke: Boolean) {
        loading.setValue(true)
        viewModelScope.launch {
            val requestBody = RevokeUserTicketsRequestBody(sessionToken, eventId, userId, revoke)
            val response = revokeUserTickets.revokeUserTickets(requestBody)
            if (response == null) {
                loading.setValue(false)
                revokeResult.setValue(Pair(revoke, null))
            } else {
                loading.setValue(false)
                // The local flag follows the server only on confirmed success.
                if (response.successInfo?.success == true) isRevoked = revoke
                revokeResult.setValue(Pair(revoke, response.successInfo))
            }
        }
    }

    /**
     * Sends the same request body type as the detail load. Only SuccessInfo is reported; the
     * ticket list is not refreshed here.
     */
    fun addTicket() {
        if (!isActive) return
        loading.setValue(true)
        viewModelScope.launch {
            val requestBody = UserDordeTraRequestBody(sessionToken, userId, eventId)
            val response = addTicket.getUserDordeTra(requestBody)
            if (response == null) {
                loading.setValue(false)
                addTicketResult.setValue(null)
            } else {
                loading.setValue(false)
                addTicketResult.setValue(response.successInfo)
            }
        }
    }

    fun loadHistoryData() {
        if (!shouldLoadHistory) return
        viewModelScope.launch {
            // Computed on each call, so a zone or DST change is picked up on the next fetch.
            val offset = computeTimezoneOffset()
            val requestBody = UserDordeTraHistoryRequestBody(sessionToken, userId, eventId, offset)
            val response = fetchUserTicketsHistory.getUserDordeTraHistory(requestBody)
            if (response == null) { historyResult.setValue(null) }
            else {
                if (response.successInfo?.success == true) {
                    // History is fetched once per detail load. A failed or missing response leaves
                    // the gate open for a retry.
                    shouldLoadHistory = false
                    updateHistoryItems(response.data)
                }
                historyResult.setValue(response.successInfo)
            }
        }
    }

    /**
     * Builds a new timeline adapter on each call; it reads historyItems through dataCount and
     * dataAt.
     */
    fun getHistoryAdapter(): TimelineListAdapter {
        val adapter = TimelineListAdapter(this)
        this.historyAdapter = adapter
        return adapter
    }

    override fun dataCount(): Int {
        return historyItems.size
    }

    override fun dataAt(position: Int): TimelineRow? {
        if (position >= historyItems.size || position < 0) return null
        return historyItems[position]
    }

    /**
     * Re-enables history loading first, so history is fetched again after any detail reload.
     */
    fun loadDetailData(onReload : (() -> Unit)? = null) {
        shouldLoadHistory = true
        viewModelScope.launch {
            val requestBody = UserDordeTraRequestBody(sessionToken, userId, eventId)
            val response = fetchUserTicketsDetail.getUserDordeTraDetail(requestBody)
            // Clears loading on both paths. The mutation requests below leave loading set on
            // success, and this request clears it when it returns.
            if (response == null) { detailResult.setValue(null); loading.setValue(false) }
            else {
                detailResult.setValue(response.successInfo)
                loading.setValue(false)
                if (response.successInfo?.success == true) {
                    // applyDetail runs only on success with non-null data; otherwise the previous
                    // detail, list and flags stay.
                    response.data?.let { applyDetail(it) }
                }
                // Called whenever a response arrives, whether or not it succeeded, but not when
                // the response is null.
                if (onReload != null) onReload()
            }
        }
    }

    /**
     * The userId parameter is the recipient and shadows the field, so this.userId is the sender in
     * the request body.
     */
    fun transferTicket(position: Int, userId: Long?) {
        if (userId == null) return
        getItem(position)?.let {
            val requestBody = TransferTicketRequestBody(sessionToken, this.userId, eventId, userId, it.data.compTicketId)
            launchTransfer(requestBody)
        }
    }

    fun assignGuest(position: Int, guestPersonId: Long?) {
        getItem(position)?.let { ticketVM ->
            if (ticketVM.data.assignToGuestPersonId == null && guestPersonId == null) return
            val requestBody = AssignTicketRequestBody(sessionToken, userId, ticketVM.data.compTicketId, eventId, guestPersonId ?: 0L)
            launchAssign(requestBody)
        }
    }

    /**
     * Returns an index into userGuestPersonList, where 0 is the pending placeholder. Unassigned
     * tickets and out-of-range positions therefore give 0. first throws NoSuchElementException if
     * no listed guest has the assigned id.
     */
    fun indexOfGuest(position: Int): Int {
        val itemData = getItem(position)
        return if (itemData?.data?.assignToGuestPersonId != null) {
            userGuestPersonList.indexOf(userGuestPersonList.first { it.guestPersonId != null && it.guestPersonId == itemData.data.assignToGuestPersonId })
        } else 0
    }

    /**
     * Puts a placeholder at index 0 so spinner positions line up with indexOfGuest. A null list
     * gives a one-item list.
     */
    private fun withPendingGuest(guestList: List<GuestPersonInfo>?): List<GuestPersonInfo> {
        return mutableListOf<GuestPersonInfo>().apply {
            add(GuestPersonInfo(null, "Select person - pending", ""))
            guestList?.let { addAll(it) }
        }
    }

    private fun applyDetail(data: UserDordeTraDetailData) {
        // Flags are set first so that isActive and isRevoked already match the new data when
        // observers react to ticketDetail and ticketList.
        applyFlags(data)
        buildDetailModel(data)
        buildTicketList(data)
        userGuestPersonList = withPendingGuest(data.guestPersonList)
    }

    private fun applyFlags(data: UserDordeTraDetailData) {
        isRevoked = data.isRevoked
        isPracticePlayer = data.isPracticePlayer
        isActive = data.isActive
    }

    private fun applyTransferUserList(list: List<TransferUserInfo>?) {
        // Replaces the whole list on each successful fetch; the placeholder is always first.
        transferUsers = ArrayList()
        transferUsers?.add(LabeledValue(null, TransferUserInfo(null, null, "Select person - pending", "")))
        list?.let { transferUsers?.addAll(buildTransferItems(it)) }
    }

    // Groups users under a header per user type; type 4 also lists users of type 2
    private fun buildTransferItems(list: List<TransferUserInfo>): List<LabeledValue> {
        val items = mutableListOf<LabeledValue>()
        getAllUserTypes().forEach { userTypeModel ->
            val code = userTypeModel.second
            // Type code 0 is never used as a group.
            if (code != 0) {
                val filtered = list
                    .filter { it.userTypeCode == code || (code == 4 && it.userTypeCode == 2) }
                if (filtered.isNotEmpty()) {
                    // The header is added when any user matches the code, even if the only match
                    // is the current user, who is then left out.
                    items.add(LabeledValue(userTypeModel.first))
                    filtered.forEach { trUser ->
                        if (trUser.userID != userId) items.add(LabeledValue(null, trUser))
                    }
                }
            }
        }
        return items
    }

    private fun updateHistoryItems(list: List<UserDordeTraHistoryDataModel>?) {
        // Replaces rather than appends, so a refetch does not duplicate rows. Null message or time
        // fields become empty strings.
        historyItems = ArrayList()
        list?.forEach {
            historyItems.add(TimelineRow(it.actionMessage ?: "", it.actionTime ?: ""))
        }
    }

    // Local time zone offset in minutes, sign inverted
    private fun computeTimezoneOffset(): Int {
        val calendar = Calendar.getInstance(Locale.getDefault())
        // ZONE_OFFSET and DST_OFFSET are in milliseconds and are divided by 60000. Example: UTC+2
        // with no DST gives -(7200000 + 0) / 60000 = -120; UTC-5 gives 300.
        return -(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 60000
    }

    private fun launchTransfer(body: TransferTicketRequestBody) {
        loading.setValue(true)
        viewModelScope.launch {
            val response = transferTicket.transferTickets(body)
            if (response == null) {
                loading.setValue(false)
                transferResult.setValue(null)
            } else {
                // On success loading stays true; it is cleared when loadDetailData gets its
                // response.
                if (response.successInfo?.success != true) loading.setValue(false)
                transferResult.setValue(response.successInfo)
            }
        }
    }

    private fun launchAssign(body: AssignTicketRequestBody) {
        loading.setValue(true)
        viewModelScope.launch {
            val response = assignTicket.assignTicket(body)
            if (response == null) { loading.setValue(false); assignResult.setValue(null) }
            else {
                // Same loading handling as launchTransfer: cleared here only on failure.
                if (response.successInfo?.success != true) loading.setValue(false)
                assignResult.setValue(response.successInfo)
            }
        }
    }

    /**
     * fromUserId is not sent to the server; it is only echoed back in releaseResult.
     */
    private fun launchRelease(eventId: Long, fromUserId: Long, compTicketId: Long) {
        loading.setValue(true)
        viewModelScope.launch {
            // Release and remove share a request type and differ in the edit type and
            // IsTransferTicket.
            val editData = CompTicketEditData(userId, CompTicketEditType.ReleaseTicket.value, compTicketId, IsTransferTicket = true, UserId = eventId)
            val requestBody = ReleaseOrRemoveTicketRequestBody(editData, sessionToken, teamId)
            val response = releaseOrRemoveTicket.releaseOrRemoveTicket(requestBody)
            if (response == null) {
                loading.setValue(false)
                releaseResult.setValue(null)
            } else {
                if (response.successInfo?.success != true) loading.setValue(false)
                // A null response posts null rather than a pair, so observers must handle both
                // shapes.
                releaseResult.setValue(Pair(fromUserId, response.successInfo))
            }
        }
    }

    private fun launchRemove(compTicketId: Long) {
        loading.setValue(true)
        viewModelScope.launch {
            // Same body as launchRelease with DeleteTicket and IsTransferTicket false.
            val editData = CompTicketEditData(userId, CompTicketEditType.DeleteTicket.value, compTicketId, IsTransferTicket = false, UserId = eventId)
            val requestBody = ReleaseOrRemoveTicketRequestBody(editData, sessionToken, teamId)
            val response = releaseOrRemoveTicket.releaseOrRemoveTicket(requestBody)
            if (response == null) {
                loading.setValue(false)
                deleteResult.setValue(null)
            } else {
                // As in the other mutations, loading is cleared here only on failure; success
                // leaves it for a following detail load.
                if (response.successInfo?.success != true) loading.setValue(false)
                deleteResult.setValue(response.successInfo)
            }
        }
    }

}

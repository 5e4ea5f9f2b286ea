/*
 * Holds one comp ticket request for a screen and runs its load, edit and save calls. _ref must run
 * first: it stores the session key and the request, sport and event ids that every request body
 * reads. _initConsole fetches the request, maps it into a RequestInfoEntity published through
 * _requestInfoState, and sets the guest limit on the GuestLimitController. The edit methods change
 * that entity in place without setting the LiveData again. _consoleEntry saves the entity, and
 * after a successful save it sends any status queued in _pendingStatus through _consoleExit, with
 * _loadingState true during each call.
 */
package dordetra.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dordetra.network.RequestInfoMapper
import app.dordetra.network.RequestInfoEntityMapper
import domain.FetchRequestInfoUseCase
import domain.GuestLimitController
import domain.UpdateRequestInfoUseCase
import domain.UpdateRequestsStatusUseCase
import jumpforward.feature.dordetra.domain.models.FetchRequestInfoBody
import jumpforward.feature.dordetra.domain.models.GuestEntity
import jumpforward.feature.dordetra.domain.models.InfoEntity
import jumpforward.feature.dordetra.domain.models.Questionnaire
import jumpforward.feature.dordetra.domain.models.RequestInfoData
import jumpforward.feature.dordetra.domain.models.RequestInfoEntity
import jumpforward.feature.dordetra.domain.models.RequestInfoItem
import jumpforward.feature.dordetra.domain.models.UpdateRequestInfoBody
import jumpforward.feature.dordetra.domain.models.UpdateRequestsStatusBody
import jumpforward.foundation.network.data.BaseModels.SuccessInfo
import kotlinx.coroutines.launch

/* Loads a comp ticket request, edits its guests and field passes, and saves the request or its status. */
class DashboardViewModel(private val context: Context,
                         private val fetchRequestInfo: FetchRequestInfoUseCase,
                         private val updateRequestInfo: UpdateRequestInfoUseCase,
                         private val updateRequestsStatus: UpdateRequestsStatusUseCase,  /* Use case for updating request status. */
                         private val ticketRequestCountManager: GuestLimitController) : ViewModel() {

    /**
     * Set only after a successful fetch; _consoleEntry dereferences it with !!, so saving before a
     * load throws.
     */
    var _requestInfoExtra: RequestInfoData? = null  // Raw request info data as last fetched.
    /**
     * Counter handed out by _profile, starting at 0.
     */
    private var _guestSequence = 0
    /**
     * These four ids stay null until _ref runs; _consoleExit dereferences _requestId with !!.
     */
    private var _sessionKey: String? = null
    private var _requestId: Long? = null
    private var _sportId: Long? = null
    private var _eventId: Long? = null
    var _loadingState = MutableLiveData<Boolean>()
    var _requestInfoState = MutableLiveData<RequestInfoEntity>() // LiveData for request info entity.
    var _dataChanged = MutableLiveData<SuccessInfo>()
    var _saveResult = MutableLiveData<SuccessInfo>()  // LiveData for update (save) result.
    var _infoResult = MutableLiveData<SuccessInfo>()
    /**
     * Set by _consoleExit itself, and cleared only when a save or status call returns null or the
     * status call reports failure.
     */
    var _pendingStatus: Int? = null  // Status to send once the request info has been saved.
    /**
     * Filled from outside this class, then scanned by _checkChange, _isRequired and _errorFocus.
     */
    var _guillotine : MutableList<RequestInfoItem> = mutableListOf()  // List of request info items.

    /**
     * Null data is ignored; a null maxGuestNumber sets a limit of 0, and the limit is set before
     * observers receive the entity.
     */
    private fun _onLoaded(data: RequestInfoData?) {

        if (data != null) {
            val entity = RequestInfoEntityMapper(context).mapRequestInfo(data)
            ticketRequestCountManager.maxGuests = (entity.maxGuestNumber ?: 0)

            _requestInfoState.setValue(entity)
        }
    }

    /**
     * Returns null when nothing is loaded or the entity has no field pass list; observers are not
     * notified.
     */
    fun _execFieldEnter(fieldPassEntity: InfoEntity): Boolean? {
        return _requestInfoState.value?.fieldPassesEntities?.add(fieldPassEntity)
    }

    /**
     * An empty list gives false.
     */
    fun _checkChange(): Boolean {
        for (item in _guillotine) if (item.isValueChanged) return true
        return false
    }

    /**
     * True when no required item is left unfulfilled, so an empty list gives true.
     */
    fun _isRequired(): Boolean {
        for (item in _guillotine) {
            if (item.isRequired && !item.isFulfilled) return false
        }
        return true
    }

    /**
     * Null means no entity is loaded yet; Unit means repop was passed on to the limit controller.
     */
    fun _execRequestChange(repop: Boolean = false) : Unit? {

        val entity = _requestInfoState.value

        if (entity == null) return null
        ticketRequestCountManager.applyGuestLimit(entity, repop)

        return Unit
    }

    /**
     * Same contract as _execRequestChange, but refresh defaults to true.
     */
    fun _execTicketChange(refresh: Boolean = true) : Unit? {

        val entity = _requestInfoState.value

        if (entity == null) return null
        ticketRequestCountManager.handleVisitChange(entity, refresh)

        return Unit
    }

    /**
     * Walks in order, clearing the flag on valid items until the first invalid one, which is
     * flagged and returns its yLocation; items after it keep their old flag, and -1 means every
     * item was valid.
     */
    fun _errorFocus(): Int {

        for (item in _guillotine) {
            if (!item.isValidInput) {
                item.setInvalidInput(true)
                return item.yLocation
            } else item.setInvalidInput(false)
        }

        return -1
    }

    // Resets the guest and moves it to the end of the list.
    fun _execGuestDelete(localId: Long) {

        val entity = _requestInfoState.value

        if (entity == null) return
        if (entity.guests == null) return

        val guest = entity.guests?.find { it.localId == localId }
        if (guest == null) return

        // The reset guest goes to the end of the list: [A, B, C] with A deleted becomes [B, C, A],
        // and a guest already last stays put.
        guest.reset()
        
        val index = (entity.guests?.indexOf(guest))
        val last = (entity.guests?.size ?: 0) - 1

        if (last != index) {
            (entity.guests?.remove(guest))
            (entity.guests?.add(guest))
        }
    }

    fun _initConsole() {
        // Loading is set to true before the coroutine starts, so every path below must set it back
        // to false.
        _loadingState.setValue(true)
        viewModelScope.launch {

            val request = FetchRequestInfoBody().apply {
                compTicketRequestId = _requestId
                sessionHashKey = _sessionKey
                sportId = _sportId
            }

            val result = fetchRequestInfo.fetchRequestInfo(request)
            // A null result posts null to _infoResult, and a reported failure posts its
            // SuccessInfo; a success posts nothing there and publishes the entity instead.
            if (result == null) {
                _loadingState.setValue(false)
                _infoResult.setValue(null)

                return@launch
            }

            _loadingState.setValue(false)

            if (result.successInfo?.isSuccess == true)  {
                _requestInfoExtra = result.data
                _onLoaded(result.data)
            } else _infoResult.setValue(result.successInfo)
        }
    }

    /**
     * 0 when nothing is loaded.
     */
    fun _opFetchCount(): Int =
        _requestInfoState.value?.let { ticketRequestCountManager.countVisibleGuests(it) } ?: 0

    /**
     * 1 when nothing is loaded.
     */
    fun _opFetchLimit(): Int =
        _requestInfoState.value?.let { ticketRequestCountManager.countTicketedGuests(it) } ?: 1

    fun _fetchGuestEntity(localId: Long): GuestEntity? =
        _requestInfoState.value?.guests?.find { it.localId == localId }

    /**
     * Postfix increment, so successive calls return 0, 1, 2 and so on.
     */
    fun _profile(): Int = _guestSequence++

    fun _execGuestPromotion(localId: Long): Questionnaire? {

        val extra = _requestInfoExtra
        val entity: GuestEntity? = _requestInfoState.value?.guests?.find { localId == it.localId }

        val personTypes = extra?.compTicketPersonTypeOptions
        val ada = extra?.adaSeatingOptions

        // A Questionnaire is built only when the raw data, the guest and both option lists are
        // present.
        if (extra == null || entity == null || personTypes == null || ada == null) return null

        return Questionnaire.fromGuest(localId, entity, personTypes, ada)
    }

    fun _ref(sessionHashKey: String, requestId: Long, sportId: Long, eventId: Long) {
        _sessionKey = sessionHashKey
        _requestId = requestId
        _sportId = sportId
        _eventId = eventId
    }

    fun _execFieldDeletion(id: Long): Boolean {

        // False for missing state, a missing field pass list or an unknown id.
        val state = _requestInfoState.value ?: return false
        val fieldItems = state.fieldPassesEntities ?: return false

        val fieldItem = fieldItems.find { it.id == id}

        if (fieldItem == null) return false
        else state.fieldPassesEntities?.remove(fieldItem)

        return true
    }

    /**
     * The first guest whose visible flag is false, or null.
     */
    fun _fetchGuestEntityWild(): GuestEntity? =
        _requestInfoState.value?.guests?.find { !it.visible }

    fun _consoleEntry() {
        _loadingState.setValue(true)
        viewModelScope.launch {
            val request = UpdateRequestInfoBody().apply {
                sessionHashKey = _sessionKey
                sportId = _sportId
                // Both the loaded entity and the raw data must be present here or !! throws; they
                // go to populate before the raw data becomes the body.
                RequestInfoMapper().populate(_requestInfoState.value!!, _requestInfoExtra!!)
                data = _requestInfoExtra
            }

            val result = updateRequestInfo.updateRequestInfo(request)
            // A null result also drops any queued status, so it is not sent later.
            if (result == null) {
                _loadingState.setValue(false)
                _pendingStatus = null
                _saveResult.setValue(null)

                return@launch
            }

            _loadingState.setValue(false)
            _saveResult.setValue(result.successInfo)
            result.successInfo?.let {
                // The queued status is sent only after a save that reports success.
                if (it.isSuccess && _pendingStatus != null) {
                    _consoleExit(_pendingStatus!!)
                }
            }
        }
    }

    fun _consoleExit(input: Int) {
        // Recorded before the call so a failure below can clear it.
        _pendingStatus = input
        _loadingState.setValue(true)
        viewModelScope.launch {
            val updateRequestsStatusBody = UpdateRequestsStatusBody().apply {
                sessionHashKey = _sessionKey
                sportingEventId = _eventId
                sportId = _sportId
                status = input
                val requests = ArrayList<Long>()
                // The status call always targets only the one request set by _ref.
                requests.add(_requestId!!)
                dordeTraRequestIds = requests
            }
            val result = updateRequestsStatus.updateRequestsStatus(updateRequestsStatusBody)
            if (result == null) {
                _loadingState.setValue(false)
                _pendingStatus = null
                _dataChanged.setValue(null)
                return@launch
            }
            _loadingState.setValue(false)
            // A missing successInfo leaves the pending status set; observers then receive it, or
            // null.
            result.successInfo?.let {
                if (!it.isSuccess) {
                    _pendingStatus = null
                }
            }
            _dataChanged.setValue(result.successInfo)
        }
    }
}

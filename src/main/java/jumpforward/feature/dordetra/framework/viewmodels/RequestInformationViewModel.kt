/*
 * Holds the state for one request-information screen. initRequestParameters must run first,
 * because every network body is built from the stored session key and ids. fetchRequestInfoData
 * loads the request and keeps the raw data. It converts that data to a RequestInfoEntity that the
 * screen edits in place. updateRequestInfoData merges those edits back into the raw data, sends
 * it, and can then resend a queued status. Each call toggles inProgress and reports to its own
 * LiveData: null when the interactor returned nothing, otherwise its success info; counting and
 * option checks are delegated to ticketRequestCountManager.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import jumpforward.feature.dordetra.domain.interactors.FetchRequestInfo
import jumpforward.feature.dordetra.domain.interactors.TicketRequestCountManager
import jumpforward.feature.dordetra.domain.interactors.UpdateRequestInfo
import jumpforward.feature.dordetra.domain.interactors.UpdateRequestsStatus
import jumpforward.feature.dordetra.domain.models.FetchRequestInfoBody
import jumpforward.feature.dordetra.domain.models.GuestEntity
import jumpforward.feature.dordetra.domain.models.InfoEntity
import jumpforward.feature.dordetra.domain.models.Questionnaire
import jumpforward.feature.dordetra.domain.models.RequestInfoData
import jumpforward.feature.dordetra.domain.models.RequestInfoEntity
import jumpforward.feature.dordetra.domain.models.RequestInfoItem
import jumpforward.feature.dordetra.domain.models.UpdateRequestInfoBody
import jumpforward.feature.dordetra.domain.models.UpdateRequestsStatusBody
import jumpforward.feature.dordetra.framework.RequestInfoDataUpdater
import jumpforward.feature.dordetra.framework.RequestInfoEntityConverter
import jumpforward.foundation.network.data.BaseModels

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RequestInformationViewModel(
    private val context: Context,
    private val fetchRequestInfo: FetchRequestInfo,
    private val updateRequestInfo: UpdateRequestInfo,
    private val updateRequestsStatus: UpdateRequestsStatus,
    private val ticketRequestCountManager: TicketRequestCountManager
) : ViewModel() {

    var inProgress = MutableLiveData<Boolean>()
    var requestInfoEntity = MutableLiveData<RequestInfoEntity>()
    var onFetchRequestDataFinished = MutableLiveData<BaseModels.SuccessInfoModel?>()
    var onUpdateRequestDataFinished = MutableLiveData<BaseModels.SuccessInfoModel?>()
    var onUpdateStatusFinished = MutableLiveData<BaseModels.SuccessInfoModel?>()
    /**
     * Raw response kept from the last successful fetch. updateRequestInfoData writes edits into
     * this same object and sends it, so it throws if no fetch has succeeded.
     */
    var data: RequestInfoData? = null
    /**
     * Read by the validation checks below but never filled here, so it must be assigned from
     * outside; with an empty list, nothing counts as changed and everything counts as fulfilled.
     */
    var viewItems: List<RequestInfoItem> = mutableListOf()

    private var sessionHashKey: String? = null
    private var ticketRequestId: Long? = null
    private var sportId: Long? = null
    private var eventId: Long? = null
    private var countOfNewVisibleGuests = 0

    /**
     * Last status action, kept after a successful status call so that a later successful save
     * sends it again; cleared whenever a status or save call fails.
     */
    var requestsStatus: Int? = null

    fun initRequestParameters(
        sessionHashKey: String,
        ticketRequestId: Long,
        sportId: Long,
        eventId: Long
    ) {
        this.sessionHashKey = sessionHashKey
        this.ticketRequestId = ticketRequestId
        this.sportId = sportId
        this.eventId = eventId
    }

    fun fetchRequestInfoData() {
        // postValue is used everywhere because the coroutine bodies run on GlobalScope's default
        // dispatcher, off the main thread.
        inProgress.postValue(true)

        GlobalScope.launch {
            val fetchRequestInfoBody = FetchRequestInfoBody()
            fetchRequestInfoBody.compTicketRequestId = ticketRequestId
            fetchRequestInfoBody.sessionHashKey = sessionHashKey
            fetchRequestInfoBody.sportId = sportId

            val requestInfo = fetchRequestInfo(fetchRequestInfoBody)
            if (requestInfo == null) {
                inProgress.postValue(false)
                onFetchRequestDataFinished.postValue(null)
            } else {
                inProgress.postValue(false)

                // On success nothing is posted to onFetchRequestDataFinished; observers learn of
                // success only through requestInfoEntity.
                if (requestInfo.successInfo?.isSuccess == true) {
                    data = requestInfo.data
                    processRequestData(requestInfo.data)
                } else {
                    onFetchRequestDataFinished.postValue(requestInfo.successInfo)
                }

            }
        }
    }

    fun updateRequestInfoData() {
        inProgress.postValue(true)

        GlobalScope.launch {
            val updateRequestInfoBody = UpdateRequestInfoBody()
            updateRequestInfoBody.sessionHashKey = sessionHashKey
            updateRequestInfoBody.sportId = sportId

            // Both `!!` need a completed fetch: the entity's posted value must already be applied
            // and data must be set; the updater copies the edited entity into data before data
            // goes into the body.
            RequestInfoDataUpdater().updateToRequestInfoData(requestInfoEntity.value!!, data!!)
            updateRequestInfoBody.data = data

            val requestInfoResponse = updateRequestInfo(updateRequestInfoBody)
            if (requestInfoResponse == null) {
                inProgress.postValue(false)
                // Dropping the queued status keeps a failed save from later resending it.
                requestsStatus = null
                onUpdateRequestDataFinished.postValue(null)
            } else {
                inProgress.postValue(false)
                onUpdateRequestDataFinished.postValue(requestInfoResponse.successInfo)

                requestInfoResponse.successInfo?.let {
                    // Example: after updateRequestStatus(3) succeeds, requestsStatus stays 3, so a
                    // following successful save calls updateRequestStatus(3) again.
                    if (it.isSuccess && requestsStatus != null) {
                        updateRequestStatus(requestsStatus!!)
                    }
                }
            }
        }
    }

    fun checkAllInfoValueBeenChanged() = viewItems.any { it.isValueChanged }

    fun checkAllRequiredInfoBeenFulfilled() = viewItems.none { it.isRequired && !it.isFulfilled }

    /**
     * Items are checked in order. The first invalid one is flagged and its yLocation is returned.
     * Earlier items are unflagged and later ones are left untouched. Returns -1 when all items are
     * valid or the list is empty.
     */
    fun containsInvalidInput() : Int {
        viewItems.forEach {
            if (!it.isValidInput()) {
                it.setInvalidInput(true)
                return it.yLocation
            } else
                it.setInvalidInput(false)
        }

        return -1
    }

    /**
     * Null data does nothing; a null maxGuestNumber is stored as 0.
     */
    private fun processRequestData(data: RequestInfoData?) {
        data?.let {
            val requestInfoEntity = RequestInfoEntityConverter(context).convertToRequestInfoEntity(data)
            // Store maxGuestNumber to ticketRequestCountManager
            ticketRequestCountManager.remoteMaxGuestsNumber = requestInfoEntity.maxGuestNumber ?: 0

            this.requestInfoEntity.postValue(requestInfoEntity)
        }
    }

    fun getNewGuestOrder() : Int {
        // Post-increment: the first call returns 0, the next 1, and so on for the lifetime of this
        // view model.
        val order = countOfNewVisibleGuests++
        return order
    }

    fun updateRequestStatus(action: Int) {
        // Stored before the request so a successful save can resend it; it stays set when the
        // response has no successInfo at all.
        this.requestsStatus = action
        inProgress.postValue(true)

        GlobalScope.launch {
            val updateRequestsStatusBody = UpdateRequestsStatusBody()
            updateRequestsStatusBody.sessionHashKey = sessionHashKey
            updateRequestsStatusBody.sportingEventId = eventId
            updateRequestsStatusBody.sportId = sportId
            updateRequestsStatusBody.status = action
            updateRequestsStatusBody.dordeTraRequestIds = arrayListOf(ticketRequestId!!)

            val successResponse = updateRequestsStatus(updateRequestsStatusBody)
            if (successResponse == null) {
                inProgress.postValue(false)
                requestsStatus = null
                onUpdateStatusFinished.postValue(null)
            } else {
                inProgress.postValue(false)

                successResponse.successInfo?.let {
                    if (!it.isSuccess) requestsStatus = null
                }

                onUpdateStatusFinished.postValue(successResponse.successInfo)
            }

        }
    }

    /**
     * Evaluates to null until an entity has been loaded; otherwise returns the manager's result.
     */
    fun checkVisitOptions(needsUpdate: Boolean = true) =
        requestInfoEntity.value?.let {
            ticketRequestCountManager.visitHasChanged(it, needsUpdate)
        }

    fun checkNonTraditionalOptions(isLinkedWithVisit: Boolean = false) =
        requestInfoEntity.value?.let {
            ticketRequestCountManager.nonTraditionalHasChanged(it, isLinkedWithVisit)
        }

    fun retrieveRawGuest() : GuestEntity? {
        // Picks the first guest whose visible flag is false, or null when none exists or nothing
        // is loaded.
        return requestInfoEntity.value?.guests?.firstOrNull { !it.visible }
    }

    fun getQuestionnaireFromGuest(guestId: Long) : Questionnaire? {
        // Returns null unless the raw data has person-type options and ADA seating options and a
        // guest with this localId exists.
        val compTicketPersonTypeOptions = data?.compTicketPersonTypeOptions ?: return null

        requestInfoEntity.value?.guests?.let {
            it.firstOrNull { guest -> guest.localId == guestId }?.apply {
                val guestEntity = this
                data?.let { requestInfoData ->
                    requestInfoData.adaSeatingOptions?.let { adaSeatingOptions ->
                        return Questionnaire.fromGuest(guestId, guestEntity, compTicketPersonTypeOptions, adaSeatingOptions)
                    }
                }
            }
        }

        return null
    }

    /**
     * Mutates the loaded entity in place without posting it, so observers are not notified.
     */
    fun eraseGuest(localId: Long) {
        requestInfoEntity.value?.guests?.let {
            it.firstOrNull { guest -> guest.localId == localId }?.apply {

                this.reset()

                val guestEntity = this

                // Move the reset guest to the end of the list
                if (requestInfoEntity.value?.guests?.lastIndex != requestInfoEntity.value?.guests?.indexOf(
                        guestEntity
                    )
                ) {
                    requestInfoEntity.value?.guests?.remove(this)
                    requestInfoEntity.value?.guests?.add(this)
                }

            }
        }
    }

    /**
     * Falls back to 1 ticket before anything is loaded, while the guest count below falls back to
     * 0.
     */
    fun getCountOfRequestedTickets() : Int {
        return requestInfoEntity.value?.let {
            ticketRequestCountManager.calTheCountOfRequestedTickets(it)
        } ?: 1
    }

    fun getCountOfRequestedGuests() : Int {
        return requestInfoEntity.value?.let {
            ticketRequestCountManager.calTheCountOfRequestedGuests(it)
        } ?: 0
    }

    /**
     * Removes only the first pass with a matching id and returns true; returns false when none
     * matches or nothing is loaded.
     */
    fun removeFieldPass(itemId: Long) : Boolean {
        requestInfoEntity.value?.fieldPassesEntities?.let {
            it.firstOrNull { pass -> pass.id == itemId }?.apply {
                val itemEntity = this
                requestInfoEntity.value?.fieldPassesEntities?.remove(itemEntity)
                return true
            }
        }

        return false
    }

    fun getGuest(localId: Long) : GuestEntity? = requestInfoEntity.value?.guests?.firstOrNull { it.localId == localId }

    /**
     * Evaluates to null, adding nothing, when no entity or pass list is loaded.
     */
    fun addFieldPass(fieldPassEntity: InfoEntity) = requestInfoEntity.value?.fieldPassesEntities?.add(fieldPassEntity)
}

/*
 * Loads one order's ticket allocation from the repository, publishes the event details, people
 * lists and tickets through LiveData, lets the screen change the allocation locally and then saves
 * it. assignDordeTra starts an asynchronous request, and its callback posts every result and, on
 * success, builds the TicketAllocation held in assignment. The try* methods each change assignment
 * through one TicketAllocation method and repost its ticket list to dordeTra. saveAssignment sends
 * that list with the sportId and eventId kept from the load, so a successful assignDordeTra must
 * come first. Until then the try* methods return false and saveAssignment sends nothing.
 */
package dordetra.viewmodel

import android.content.Context
import app.dordetra.network.TicketAllocation
import app.dordetra.data.DordeTraAssignmentApi
import app.download.ResponseCallback
import jumpforward.feature.dordetra.domain.models.DordeTraModels.AssignDordeTraResponse
import jumpforward.feature.dordetra.domain.models.DordeTraModels.CompTicket
import jumpforward.feature.dordetra.domain.models.DordeTraModels.CompTicketPerson
import jumpforward.feature.dordetra.domain.models.DordeTraModels.CustomQuestion
import jumpforward.feature.dordetra.domain.models.DordeTraModels.SaveAssignDordeTraResponse
import jumpforward.feature.dordetra.domain.models.DordeTraModels.TransferPerson
import jumpforward.foundation.network.data.BaseModels.SuccessInfo
import liveevent.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Date

class DordeTraViewModel : ViewModel() {

    /**
     * Built lazily, so no repository object exists until the first load or save request.
     */
    private val repository by lazy { DordeTraAssignmentApi() }

    /**
     * sportId is set from the caller before the request and eventId from the response;
     * saveAssignment needs both.
     */
    private var sportId: Int? = null
    private var eventId: Int? = null

    var assignment: TicketAllocation? = null

    /**
     * Reads the current allocation each time it is accessed and gives 0 until an allocation has
     * been built.
     */
    val availableCount: Int
        get() = assignment?.countUnassigned() ?: 0

    val eventDateInfo: MutableLiveData<EventDate> by lazy { MutableLiveData() }
    val windowCloseDate: MutableLiveData<Date> by lazy { MutableLiveData() }
    val opponent: MutableLiveData<String> by lazy { MutableLiveData() }
    val eventDetails: MutableLiveData<String> by lazy { MutableLiveData() }
    val reviewMessage: MutableLiveData<String> by lazy { MutableLiveData() }
    val availableTickets: MutableLiveData<Int> by lazy { MutableLiveData() }
    val assignResult: SingleLiveEvent<SuccessInfo> by lazy { SingleLiveEvent() }

    fun assignDordeTra(context: Context, sportId: Int, userId: Int, orderId: Int) {
        // -1 marks a missing id, and the method then returns without a request and without posting
        // to assignResult, so observers get no signal at all.
        if (userId == -1 || orderId == -1 || sportId == -1) {
            return
        }
        this.sportId = sportId

        repository.assignDordeTra(context, sportId, userId, orderId, object : ResponseCallback<AssignDordeTraResponse> {
            override fun onResponse(e: Exception?, result: AssignDordeTraResponse?) {

                // A failed request posts null, so observers of assignResult must treat null as
                // failure.
                if (null != e) {
                    assignResult.postValue(null)
                    return
                }

                val response = result?.successInfo

                if (null == result || null == response) {
                    assignResult.postValue(null)
                    return
                }

                // The SuccessInfo is posted even when isSuccess is false, while the other LiveData
                // keep their earlier values in that case.
                assignResult.postValue(response)

                if (!response.isSuccess) {
                    return
                }

                // A successful response without data ends here, after assignResult has already
                // been posted.
                val innerData = result.data ?: return

                innerData.sportEventViewModel?.let {
                    eventId = it.eventId
                    eventDateInfo.postValue(EventDate(it.eventMonthString, it.eventDayNumber))
                    // Date(Long) reads the value as milliseconds since the epoch; nothing is
                    // posted when the field is null.
                    it.windowCloseTicks?.let { windowCloseTicks ->
                        windowCloseDate.postValue(Date(windowCloseTicks))
                    }
                    opponent.postValue(it.opponent)

                    // Only non-empty parts are kept, and the time needs a time zone too: site
                    // "Arena", empty facility, time "7:00 PM", zone "ET" gives "Arena | 7:00 PM
                    // ET", and no parts gives "".
                    val details = ArrayList<CharSequence>()
                    if (null != it.eventSite && it.eventSite!!.isNotEmpty()) {
                        details.add(it.eventSite!!)
                    }
                    if (null != it.eventFacility && it.eventFacility!!.isNotEmpty()) {
                        details.add(it.eventFacility!!)
                    }
                    if (null != it.eventTime && it.eventTime!!.isNotEmpty() && null != it.eventTimeZone) {
                        details.add("${it.eventTime} ${it.eventTimeZone}")
                    }

                    // The joined text goes to eventDetails; eventSiteInfo holds the guest search.
                    eventDetails.postValue(details.joinToString(" | "))

                }

                // These are posted even when sportEventViewModel is null, so the lists can update
                // without the event fields.
                reviewMessage.postValue(innerData.reviewMessage)

                compTicketPersons.postValue(innerData.compTicketPersons)
                transferPersons.postValue(innerData.transferPersons)
                customQuestions.postValue(innerData.customQuestions)

                // A new allocation replaces the old one only when both fields are present;
                // otherwise the previous assignment and dordeTra stay as they were.
                if (null != innerData.dordeTra && null != innerData.availableTickets) {
                    assignment = TicketAllocation(innerData.availableTickets!!.toInt(), innerData.dordeTra!!)
                    // postValue applies on the main thread later, so dordeTra.value, which
                    // saveAssignment reads, shows this list only after that dispatch.
                    dordeTra.postValue(assignment?.getTickets())
                }
            }

        })
    }

    val compTicketPersons: MutableLiveData<List<CompTicketPerson>> by lazy { MutableLiveData() }
    val transferPersons: MutableLiveData<List<TransferPerson>> by lazy { MutableLiveData() }
    val customQuestions: MutableLiveData<List<CustomQuestion>> by lazy { MutableLiveData() }
    val dordeTra: MutableLiveData<List<CompTicket>> by lazy { MutableLiveData() }
    val eventSiteInfo: MutableLiveData<String> by lazy { MutableLiveData() }


    /**
     * Returns false when nothing is loaded yet or the allocation refuses the change. dordeTra
     * is updated only when the change succeeds.
     */
    fun tryToggleTicket(personId: Int, assign: Boolean): Boolean {
        if (null != assignment) {
            if (assign) {
                if (assignment?.assignPersonId(personId) == true) {
                    dordeTra.postValue(assignment?.getTickets())
                    return true
                }
            } else {
                if (assignment?.clearPersonId(personId) == true) {
                    dordeTra.postValue(assignment?.getTickets())
                    return true
                }
            }

        }

        // If we got here, we weren't able to toggle the ticket for that person
        return false

    }

    /**
     * Uses the same pattern as tryToggleTicket, with trimTransfers as the call: the ticket list is
     * reposted and true returned only when that call returns true.
     */
    fun tryAddTicket(personId: Int): Boolean {

        if (null != assignment) {
            if (assignment?.trimTransfers(personId) == true) {
                dordeTra.postValue(assignment?.getTickets())
                return true
            }
        }

        return false

    }

    /**
     * The same pattern, delegating to addTransfer for the given person.
     */
    fun tryReleaseTicket(personId: Int): Boolean {

        if (null != assignment) {
            if (assignment?.addTransfer(personId) == true) {
                dordeTra.postValue(assignment?.getTickets())
                return true
            }
        }

        return false
    }

    /**
     * The same pattern, delegating to removeTransfer for the given person.
     */
    fun tryUpdateTicket(personId: Int): Boolean {

        if (null != assignment) {
            if (assignment?.removeTransfer(personId) == true) {
                dordeTra.postValue(assignment?.getTickets())
                return true
            }
        }

        return false
    }

    /**
     * The same pattern, passing both the person and transferTo to setTransferCount.
     */
    fun tryTransferTicket(personId: Int, transferTo: Int): Boolean {

        if (null != assignment) {
            if (assignment?.setTransferCount(personId, transferTo) == true) {
                dordeTra.postValue(assignment?.getTickets())
                return true
            }
        }

        return false
    }

    val saveResult: SingleLiveEvent<SuccessInfo> by lazy { SingleLiveEvent() }

    /**
     * Returns true once the request is sent, not when it is saved; the outcome arrives through
     * saveResult. It needs sportId, eventId and dordeTra from an earlier successful
     * assignDordeTra.
     */
    fun saveAssignment(context: Context): Boolean {

        if (null != sportId && null != eventId && null != dordeTra.value) {

            repository.saveAssignDordeTra(context, sportId!!, eventId!!, dordeTra.value!!, object : ResponseCallback<SaveAssignDordeTraResponse> {
                override fun onResponse(e: Exception?, result: SaveAssignDordeTraResponse?) {

                    // An exception and a missing response both post null, so observers cannot tell
                    // them apart.
                    if (null != e) {
                        saveResult.postValue(null)
                        return
                    }

                    if (null == result) {
                        saveResult.postValue(null)
                        return
                    }

                    // successInfo is forwarded as received, and the caller must check isSuccess
                    // itself.
                    saveResult.postValue(result.successInfo)
                }
            })

            return true
        }

        return false
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Returns countTransferredTo for the person, or 0 when no allocation has been loaded.
     */
    fun getTicketStatus(personId: Int): Int {
        return assignment?.countTransferredTo(personId) ?: 0
    }
}
